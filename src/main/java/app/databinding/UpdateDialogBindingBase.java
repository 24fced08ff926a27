/*
 * Holds the four text views of the update dialog, set once by the constructor; all share the
 * TextView type, so only argument order decides which field gets which view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class UpdateDialogBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView laterText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView versionNameText;

  @NonNull
  public final TextView whatsNewText;

  /**
   * The order is later, ok, version name, then what's new.
   */
  public UpdateDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView laterText, TextView okText, TextView versionNameText, TextView whatsNewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laterText = laterText;
    this.okText = okText;
    this.versionNameText = versionNameText;
    this.whatsNewText = whatsNewText;
  }
}
