/*
 * Binds the slide layout, a LinearLayout root with one id-mapped ImageView and no variables. The
 * first constructor maps the view tree into a two-slot array, with the root at 0 and imgSlide at
 * 1. The second casts them, tags the root with this binding and marks a rebind pending, which
 * executeBindings clears without touching views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SlideBinding extends SlideBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.imgSlide, 1);

    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public SlideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    public SlideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the imgSlide entry from viewsWithIds; a view of any other type there fails
        // this cast.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones and is set to 0x1 by the constructor's invalidateAll; hasPendingBindings
     * stays true until executeBindings zeroes it.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
