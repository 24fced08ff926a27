package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds ten menu rows and their icons; the index in each name ties a row to its icon.
 */
public abstract class MenuBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView iconItem1;

  @NonNull
  public final ImageView iconItem10;

  @NonNull
  public final ImageView iconItem2;

  @NonNull
  public final ImageView iconItem3;

  @NonNull
  public final ImageView iconItem4;

  @NonNull
  public final ImageView iconItem5;

  @NonNull
  public final ImageView iconItem6;

  @NonNull
  public final ImageView iconItem7;

  @NonNull
  public final ImageView iconItem8;

  @NonNull
  public final ImageView iconItem9;

  @NonNull
  public final LinearLayout layoutItem1;

  @NonNull
  public final LinearLayout layoutItem10;

  @NonNull
  public final LinearLayout layoutItem2;

  @NonNull
  public final LinearLayout layoutItem3;

  @NonNull
  public final LinearLayout layoutItem4;

  @NonNull
  public final LinearLayout layoutItem5;

  @NonNull
  public final LinearLayout layoutItem6;

  @NonNull
  public final LinearLayout layoutItem7;

  @NonNull
  public final LinearLayout layoutItem8;

  @NonNull
  public final LinearLayout layoutItem9;

  /**
   * All ten layouts come first and then all ten icons, each in order 1 to 10. Since every layout
   * has the same type and every icon has the same type, a misordered argument compiles but binds
   * the wrong row.
   */
  public MenuBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                            LinearLayout layoutItem1, LinearLayout layoutItem2, LinearLayout layoutItem3,
                            LinearLayout layoutItem4, LinearLayout layoutItem5, LinearLayout layoutItem6,
                            LinearLayout layoutItem7, LinearLayout layoutItem8, LinearLayout layoutItem9,
                            LinearLayout layoutItem10, ImageView iconItem1, ImageView iconItem2, ImageView iconItem3,
                            ImageView iconItem4, ImageView iconItem5, ImageView iconItem6, ImageView iconItem7,
                            ImageView iconItem8, ImageView iconItem9, ImageView iconItem10) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutItem1 = layoutItem1;
    this.layoutItem2 = layoutItem2;
    this.layoutItem3 = layoutItem3;
    this.layoutItem4 = layoutItem4;
    this.layoutItem5 = layoutItem5;
    this.layoutItem6 = layoutItem6;
    this.layoutItem7 = layoutItem7;
    this.layoutItem8 = layoutItem8;
    this.layoutItem9 = layoutItem9;
    this.layoutItem10 = layoutItem10;
    this.iconItem1 = iconItem1;
    this.iconItem2 = iconItem2;
    this.iconItem3 = iconItem3;
    this.iconItem4 = iconItem4;
    this.iconItem5 = iconItem5;
    this.iconItem6 = iconItem6;
    this.iconItem7 = iconItem7;
    this.iconItem8 = iconItem8;
    this.iconItem9 = iconItem9;
    this.iconItem10 = iconItem10;
  }
}
