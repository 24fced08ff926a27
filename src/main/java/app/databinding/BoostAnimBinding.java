/*
 * Binds the boost animation layout, a root LinearLayout holding a progress bar and a text view,
 * with no variables or expressions. The two-argument constructor has the library map the view tree
 * into a three-slot array with the root at slot 0, and the second constructor casts those slots
 * into fields. mDirtyFlags marks a pending rebind, and executeBindings only clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BoostAnimBinding extends BoostAnimBindingBase {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final android.util.SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new android.util.SparseIntArray();
    // Values are slots in the mapped array: slot 1 is cast to the ProgressBar and slot 2 to the
    // TextView.
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.prb_fragment_boost_anim__progress, 1);
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.txv_fragment_boost_anim__text, 2);
  }

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public BoostAnimBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  public BoostAnimBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ProgressBar) bindings[1],
        (android.widget.TextView) bindings[2]);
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
   * Initialized right after super returns, so the constructor's invalidateAll then narrows it from
   * all ones to 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
