package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Overload warning dialog: picture, OK and Cancel.
 */
public abstract class OverloadDialogBinding extends StaticBinding {

    @NonNull
    public final TextView okButton;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final ImageView icDialogOverload;

    /**
     * okButton and cancelButton share a type; swapping them compiles but wires OK and Cancel the
     * wrong way round.
     */
    public OverloadDialogBinding(Object bindingComponent, View root, TextView okButton, TextView cancelButton, ImageView icDialogOverload) {
        super(bindingComponent, root);
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.icDialogOverload = icDialogOverload;
    }
}
