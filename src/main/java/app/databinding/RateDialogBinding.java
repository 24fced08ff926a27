/*
 * Binds the rate dialog, which has no variables. The one-argument constructor maps eleven slots
 * through viewsWithIds, and the array constructor casts them into RateDialogBindingBase and keeps
 * the root. mDirtyFlags is the only state and is read and written under the binding's lock:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RateDialogBinding extends RateDialogBindingBase {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final android.util.SparseIntArray viewsWithIds;

  static {
    // Slot 0 is the root, so the ten ids take slots 1 to 10 and mapBindings is given 11.
    viewsWithIds = new android.util.SparseIntArray();
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.ic_dialog_rate, 1);
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.ic_cancel_rate, 2);
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.textView, 3);
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.textView2, 4);
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.ic_star_on_1, 5);
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.ic_star_on_2, 6);
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.ic_star_on_3, 7);
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.ic_star_on_4, 8);
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.ic_star_off, 9);
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.btn_rate, 10);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public RateDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
  }

  public RateDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: the button from slot 10 comes
    // first and the dialog image from slot 1 comes third. Seven ImageViews in a row can be swapped
    // without a compile error.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[10],
        (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[1],
        (android.widget.ImageView) bindings[9], (android.widget.ImageView) bindings[5],
        (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[7],
        (android.widget.ImageView) bindings[8], (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[4]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
   * Declared last, but Java runs field initializers right after the super call, so before
   * invalidateAll it already holds all 64 bits set, which is -1 as a long; invalidateAll then sets
   * it to 1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
