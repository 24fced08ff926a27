package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the permission dialog (dialog_permission); PermissionDialogBinding passes them in this
 * constructor order.
 */
public abstract class PermissionDialogBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnTextButtonOk;

    @NonNull
    public final ImageView icDialogOverload;

    /**
     * layout is not the root; the subclass keeps the root separately as rootLayout.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView txtWarning;

    /**
     * Three TextViews are told apart only by position: the OK button comes first, then
     * messageText, and txtWarning last.
     */
    public PermissionDialogBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView btnTextButtonOk, ImageView icDialogOverload, ConstraintLayout layout, TextView messageText, TextView txtWarning) {
        super(bindingComponent, root, localFieldCount);
        this.btnTextButtonOk = btnTextButtonOk;
        this.icDialogOverload = icDialogOverload;
        this.layout = layout;
        this.messageText = messageText;
        this.txtWarning = txtWarning;
    }
}
