/*
 * Declares no views of its own and passes the component, root view and field count straight to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NativeAdLayoutBaseBinding extends ViewDataBinding {

    public NativeAdLayoutBaseBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
