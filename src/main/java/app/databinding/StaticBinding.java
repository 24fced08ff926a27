package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that only hold views (no layout variables): the subclass constructor passes
 * the views found by mapBindings, this clears the root's layout tag and marks the binding bound.
 */
public abstract class StaticBinding extends ViewDataBinding {

    /**
     * -1 keeps a rebind pending from construction until executeBindings sets it to 0.
     */
    public long dirtyFlags = -1;

    public StaticBinding(Object bindingComponent, View root) {
        // Zero local fields, which matches onFieldChange handling nothing.
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        // This runs before any subclass field is assigned; it only touches dirtyFlags and requests
        // a rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
