package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the rate dialog; the five views are fixed once in the constructor.
 */
public abstract class RateDialogBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final TextView congratsText;
    @NonNull
    public final TextView successText;
    @NonNull
    public final TextView okButton;

    /**
     * The three TextViews are told apart only by their position here, so callers must keep this
     * order.
     */
    public RateDialogBaseBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout contentLayout, ImageView backgroundImage, TextView congratsText, TextView successText, TextView okButton) {
        super(bindingComponent, view, localFieldCount);
        this.contentLayout = contentLayout;
        this.backgroundImage = backgroundImage;
        this.congratsText = congratsText;
        this.successText = successText;
        this.okButton = okButton;
    }
}
