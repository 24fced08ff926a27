package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Exit dialog: native ad area with its shimmer placeholder, a thanks image and OK / Cancel.
 */
public abstract class ExitDialogBinding extends StaticBinding {

    @NonNull
    public final TextView textButtonOk;

    @NonNull
    public final TextView textButtonCancel;

    @NonNull
    public final LinearLayout lnlDialogExitNativeAdContainer;

    @NonNull
    public final ShimmerFrameLayout shimmerNativeAd;

    @NonNull
    public final ImageView thanksImage;

    /**
     * Fields are stored in parameter order; ExitDialogBindingImpl passes slots 1 to 5 in this same
     * order, so both lists must stay aligned.
     */
    public ExitDialogBinding(Object bindingComponent, View root, TextView textButtonOk, TextView textButtonCancel, LinearLayout lnlDialogExitNativeAdContainer, ShimmerFrameLayout shimmerNativeAd, ImageView thanksImage) {
        super(bindingComponent, root);
        this.textButtonOk = textButtonOk;
        this.textButtonCancel = textButtonCancel;
        this.lnlDialogExitNativeAdContainer = lnlDialogExitNativeAdContainer;
        this.shimmerNativeAd = shimmerNativeAd;
        this.thanksImage = thanksImage;
    }
}
