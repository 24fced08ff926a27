/*
 * Holds the rating dialog views, three TextViews and seven ImageViews, each set once from the
 * constructor. Four of the ImageViews are numbered star-on images and one is a star-off image.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RateDialogBindingBase extends ViewDataBinding {
  /**
   * btnRate is a TextView, not a Button, and shares that type with titleText and messageText, the
   * last two constructor arguments.
   */
  @NonNull
  public final TextView btnRate;

  @NonNull
  public final ImageView icCancelRate;

  @NonNull
  public final ImageView icDialogRate;

  @NonNull
  public final ImageView icStarOff;

  @NonNull
  public final ImageView icStarOn1;

  @NonNull
  public final ImageView icStarOn2;

  @NonNull
  public final ImageView icStarOn3;

  @NonNull
  public final ImageView icStarOn4;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Parameters come in alphabetical order of the view ids, so a subclass must pass each slot view
   * in this exact order and not in slot order.
   */
  public RateDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRate, ImageView icCancelRate, ImageView icDialogRate, ImageView icStarOff,
      ImageView icStarOn1, ImageView icStarOn2, ImageView icStarOn3, ImageView icStarOn4,
      TextView titleText, TextView messageText) {
    // After the base call each argument goes to its same-named field in parameter order; the seven
    // ImageViews are adjacent, so their slots can be swapped without a compile error.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRate = btnRate;
    this.icCancelRate = icCancelRate;
    this.icDialogRate = icDialogRate;
    this.icStarOff = icStarOff;
    this.icStarOn1 = icStarOn1;
    this.icStarOn2 = icStarOn2;
    this.icStarOn3 = icStarOn3;
    this.icStarOn4 = icStarOn4;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
