/*
 * Wires a tutorial page with no variables. The first constructor maps the view tree into a
 * four-slot array, and the second casts the slots into the base class's picture, body and title
 * fields, tags the root with this binding and marks a rebind pending. executeBindings only clears
 * that mark, so no view values are set here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a tutorial page with a LinearLayout root and three mapped views.
 */
public class TutorialPageBinding extends TutorialPageBindingBase {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final android.util.SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new android.util.SparseIntArray();
    // Slot numbers are picture 1, title 2 and body 3; the constructor passes them as 1, 3, 2 to
    // match the base parameter list.
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.iv_picture, 1);
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.tv_title, 2);
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.tv_body, 3);
  }

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public TutorialPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  public TutorialPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1],
        (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value marks bindings pending, so 0x2 here acts the same as the 0x1 that other
      // bindings use.
      mDirtyFlags = 0x2L;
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
   * Initialized after super returns but before the constructor body, so invalidateAll overwrites
   * it.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
