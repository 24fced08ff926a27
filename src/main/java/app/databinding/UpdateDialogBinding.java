/*
 * Binds the update dialog, a LinearLayout root with four id-mapped TextViews and no variables. The
 * first constructor maps the view tree into a five-slot array. The second casts slots 3, 4, 1 and
 * 2 into the later, ok, version name and what's-new fields, tags the root with this binding and
 * marks a rebind pending, which executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UpdateDialogBinding extends UpdateDialogBindingBase {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final android.util.SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new android.util.SparseIntArray();
    // The slot number given to each id is the array index the second constructor reads, so
    // changing one here requires changing the matching cast there too.
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.txv_dialog_update_app__versionName, 1);
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.txv_dialog_update_app__whatNews, 2);
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.txv_dialog_update_app__later, 3);
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.txv_dialog_update_app__ok, 4);
  }

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public UpdateDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  public UpdateDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[2]);
    // Slot 0 is the root LinearLayout; a different root type fails this cast.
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
   * All ones until the constructor's invalidateAll sets 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
