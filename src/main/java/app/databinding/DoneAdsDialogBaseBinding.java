/*
 * Gives typed access to the done-ads dialog's content layout, image and three text views. A
 * subclass looks these views up in the inflated dialog and passes them in, while the component,
 * root and field count go straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the done-ads dialog; the five views are fixed once in the constructor.
 */
public abstract class DoneAdsDialogBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textButtonOk;
    @NonNull
    public final TextView successText;
    @NonNull
    public final TextView congratsText;

    /**
     * The three TextView parameters share a type, so swapping two of them still compiles but puts
     * the wrong view in each field.
     */
    public DoneAdsDialogBaseBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout contentLayout, ImageView imageView, TextView textButtonOk, TextView successText, TextView congratsText) {
        super(bindingComponent, view, localFieldCount);
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.textButtonOk = textButtonOk;
        this.successText = successText;
        this.congratsText = congratsText;
    }
}
