package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for a layout whose only view is its root; with viewIdMap null, mapBindings maps no child
 * views.
 */
public class NativeAdLayoutBinding extends NativeAdLayoutBaseBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;

        // No child views carry ids that need binding, so there is no map.
        viewIdMap = null;
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    public NativeAdLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 1 covers only the root, which sits in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }

    public NativeAdLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass is requested from here; parent bindings that include this layout also
        // invalidate it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param localFieldId The generated layout variable ID.
     */
    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    /**
     * <p>Rebinds all the variables and requests a rebind of child views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * <p>
     * This method is automatically called for binding variable invalidations.
     * It needs to be overridden for the variables it listens to.</p>
     *
     * @param localFieldId The generated layout variable ID.
     * @param object       The variable object.
     * @param fieldId      The field state to be handled.
     * @return whether the processing of the variable has succeeded.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Execute data binding.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
