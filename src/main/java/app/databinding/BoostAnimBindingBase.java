/*
 * Holds the progress bar and status text of the boost animation layout, set once by the
 * constructor after the library base receives the root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BoostAnimBindingBase extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView statusText;

    public BoostAnimBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                   ProgressBar progressBar, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.statusText = statusText;
    }
}
