/*
 * Wraps another Annotations and exposes only the annotations whose name the predicate accepts.
 * Lookups consult the predicate first and reach the source only when it passes. isEmpty and
 * iterator walk the source, apply the same test to each annotation's fqName, and skip annotations
 * whose name is null. The predicate's result is cast to Boolean, so it must return one.
 */
package annotations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import b5.FqName;
import p4.Intrinsics;
import s5.Predicate;

public final class FilteredAnnotations implements Annotations {
    public final Annotations source;
    public final Predicate predicate;

    public FilteredAnnotations(Annotations source, Predicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final boolean hasAnnotation(FqName fqName) {
        Intrinsics.e("fqName", fqName);
        // The && short-circuits, so the source is never queried for a name the predicate rejects.
        return ((Boolean) this.predicate.invoke(fqName)).booleanValue() && this.source.hasAnnotation(fqName);
    }

    @Override
    public final Annotation findAnnotation(FqName fqName) {
        Intrinsics.e("fqName", fqName);
        if (((Boolean) this.predicate.invoke(fqName)).booleanValue()) {
            return this.source.findAnnotation(fqName);
        }
        return null;
    }

    // Returns false as soon as one annotation with a name passes the predicate.
    @Override
    public final boolean isEmpty() {
        Annotations source = this.source;
        // A source that is itself an empty Collection answers at once, without creating an
        // iterator.
        if (!(!(source instanceof Collection) || !((Collection) source).isEmpty())) {
            return true;
        }
        Iterator it = source.iterator();
        while (it.hasNext()) {
            FqName fqName = ((Annotation) it.next()).fqName();
            if (fqName != null && ((Boolean) this.predicate.invoke(fqName)).booleanValue()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        // Builds a fresh list on each call, so later changes to the source do not affect an
        // iterator already returned.
        ArrayList filtered = new ArrayList();
        Iterator it = this.source.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            FqName fqName = ((Annotation) element).fqName();
            if (fqName != null) {
                ArrayList target = filtered;
                if (((Boolean) this.predicate.invoke(fqName)).booleanValue()) {
                    target.add(element);
                }
            }
        }
        return filtered.iterator();
    }
}
