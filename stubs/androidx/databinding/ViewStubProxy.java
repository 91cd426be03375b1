// Stand-in for the data binding runtime's ViewStubProxy: a layout's ViewStub, bound when it inflates.
package androidx.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;

/**
 * Wraps a ViewStub of a binding layout. When the stub inflates, a binding layout gets its own
 * binding (getBinding), and the containing binding rebinds so the new views get their values.
 * getParent, getLayoutParams and inflate reach the stub, for callers written against the ViewStub.
 */
public class ViewStubProxy {
    private final ViewStub mStub;
    private ViewStub mViewStub;
    private ViewDataBinding mViewDataBinding;
    private View mRoot;
    private ViewStub.OnInflateListener mOnInflateListener;
    private ViewDataBinding mContainingBinding;

    private final ViewStub.OnInflateListener mProxyListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            mRoot = inflated;
            DataBindingComponent component = mContainingBinding == null ? null : mContainingBinding.mBindingComponent;
            mViewDataBinding = DataBindingUtil.bind(component, inflated, stub.getLayoutResource());
            mViewStub = null;
            if (mOnInflateListener != null) {
                mOnInflateListener.onInflate(stub, inflated);
                mOnInflateListener = null;
            }
            if (mContainingBinding != null) {
                mContainingBinding.invalidateAll();
                // The runtime forces executeBindings on the containing binding directly;
                // executePendingBindings here goes to an outer container and, mid-pass, only
                // schedules a rebind.
                mContainingBinding.executePendingBindings();
            }
        }
    };

    public ViewStubProxy(ViewStub viewStub) {
        mStub = viewStub;
        mViewStub = viewStub;
        mViewStub.setOnInflateListener(mProxyListener);
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    public boolean isInflated() {
        return mRoot != null;
    }

    /** The inflated layout's root, or null before inflation. */
    public View getRoot() {
        return mRoot;
    }

    /** The inflated layout's binding; null before inflation or when the layout is not a binding layout. */
    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }

    /** The stub, or null once it has inflated. */
    public ViewStub getViewStub() {
        return mViewStub;
    }

    /** Called after the proxy has bound the inflated layout. */
    public void setOnInflateListener(ViewStub.OnInflateListener listener) {
        if (mViewStub != null) {
            mOnInflateListener = listener;
        }
    }

    /** The stub's parent; null once it has inflated (the stub leaves the tree). */
    public ViewParent getParent() {
        // getParent, getLayoutParams and inflate exist only in this stub; the runtime's
        // ViewStubProxy has none of them.
        return mStub.getParent();
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return mStub.getLayoutParams();
    }

    /** Inflates the stub and returns the inflated root. */
    public View inflate() {
        return mStub.inflate();
    }
}
