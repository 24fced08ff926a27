package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Error dialog: a message and an OK button.
 */
public abstract class DialogErrorBinding extends StaticBinding {

    @NonNull
    public final TextView okButton;

    @NonNull
    public final TextView messageText;

    /**
     * Views are stored as passed; the Impl gives slot 1 as okButton and slot 2 as messageText.
     */
    public DialogErrorBinding(Object bindingComponent, View root, TextView okButton, TextView messageText) {
        super(bindingComponent, root);
        this.okButton = okButton;
        this.messageText = messageText;
    }
}
