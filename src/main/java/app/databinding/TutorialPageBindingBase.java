package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the tutorial page views; note that the constructor takes the body before the title.
 */
public abstract class TutorialPageBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order is picture, body, title, which is not the order the fields are declared in;
   * subclasses must follow it.
   */
  public TutorialPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPicture, TextView bodyText, TextView titleText) {
    // _localFieldCount passes through unchanged; TutorialPageBinding gives 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
    // Body and title are both TextView, so swapping the last two arguments compiles and exchanges
    // the texts.
    this.titleText = titleText;
    this.bodyText = bodyText;
  }
}
