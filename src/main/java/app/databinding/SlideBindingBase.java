/*
 * Holds the single slide image view, set once by the constructor after the data binding base
 * receives the component, root and observed field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SlideBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView imgSlide;

  public SlideBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSlide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSlide = imgSlide;
  }
}
