// Stand-in for the data binding compiler's DataBindingComponent: the type the bindings pass around.
package androidx.databinding;

/**
 * Supplies instance binding adapters to the bindings. The compiler would list a getter per class
 * that declares non-static @BindingAdapter methods; every adapter the bindings of this app call is
 * static, so the interface has no members and the default component is null.
 */
public interface DataBindingComponent {
}
