package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Loading dialog: one message text.
 */
public abstract class LoadingTextBinding extends StaticBinding {

    @NonNull
    public final TextView textView;

    /**
     * textView comes from slot 1 of the Impl's bindings array.
     */
    public LoadingTextBinding(Object bindingComponent, View root, TextView textView) {
        super(bindingComponent, root);
        this.textView = textView;
    }
}
