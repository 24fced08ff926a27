/*
 * Binds a theme item, a RelativeLayout root with two id-mapped ImageViews and no variables. The
 * first constructor maps the view tree into a three-slot array, which the second casts into fields
 * before tagging the root and marking a rebind pending. executeBindings only clears that mark.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ThemeItemBinding extends ThemeItemBindingBase {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final android.util.SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new android.util.SparseIntArray();
    // iv_theme fills slot 1 and ic_downloaded fills slot 2; the base takes slot 2 first, as
    // downloadedIcon, then slot 1 as themeImage.
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.iv_theme, 1);
    viewsWithIds.put(com.draromex.soundbooster.volumeboost.R.id.ic_downloaded, 2);
  }

  @NonNull
  public final android.widget.RelativeLayout rootLayout;

  public ThemeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  public ThemeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2],
        (android.widget.ImageView) bindings[1]);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This sets 0x2 rather than 0x1, but hasPendingBindings only tests for nonzero and
      // executeBindings clears every bit, so it behaves the same.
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
  public long mDirtyFlags = 0xffffffffffffffffL;
}
