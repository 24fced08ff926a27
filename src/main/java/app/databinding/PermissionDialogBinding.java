/*
 * Binds the permission dialog, which has no variables. The first constructor maps the view tree
 * into a six-slot array, with the root at 0 and five id-mapped views at 1 to 5. The second casts
 * them in the base parameter order, tags the root and marks a rebind pending, which
 * executeBindings clears without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binding for the permission dialog (dialog_permission), whose root is a ConstraintLayout; it
 * fills the five view fields of PermissionDialogBaseBinding.
 */
public class PermissionDialogBinding extends PermissionDialogBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the mapped array; the base is passed slot 5, then 2, 1, 4 and 3, so
        // the ok button text comes first and the warning text last.
        viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.layout, 1);
        viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.ic_dialog_overload, 2);
        viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.txt_warning, 3);
        viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.textView5, 4);
        viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.btn_text_button_ok, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PermissionDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    public PermissionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 holds the root; its tag is cleared after mapping, and setRootTag then attaches
        // this binding to the root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Set to all ones when the instance is created, just after super returns; invalidateAll in the
     * constructor then sets it to 0x1, and any nonzero value reports pending bindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
