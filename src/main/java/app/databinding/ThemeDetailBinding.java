/*
 * Declares the abstract binding for a theme detail screen with sixteen final views: one
 * ProgressBar, three ConstraintLayouts, four ImageViews and eight TextViews. The constructor only
 * stores what a subclass passes in, so the subclass alone decides which located view fills which
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ThemeDetailBinding extends ViewDataBinding {

    /**
     * circularProgressBar is the only ProgressBar; the similarly named progressBar field is a
     * ConstraintLayout.
     */
    @NonNull
    public final ProgressBar circularProgressBar;

    /**
     * Declared Info before Main, but the constructor takes constraintLayoutMain first, so swapping
     * the two arguments would still compile and silently exchange the layouts.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutInfo;

    @NonNull
    public final ConstraintLayout constraintLayoutMain;

    @NonNull
    public final ImageView icBack;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView icNotDownloaded;

    @NonNull
    public final ImageView icOkTheme;

    @NonNull
    public final TextView nameTheme;

    @NonNull
    public final TextView nembersTheme;

    /**
     * A ConstraintLayout container, not a progress widget; progressText is a separate TextView.
     */
    @NonNull
    public final ConstraintLayout progressBar;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final ImageView thumbTheme;

    @NonNull
    public final TextView txtApply;

    @NonNull
    public final TextView txtDownloading;

    @NonNull
    public final TextView txtGoForPro;

    @NonNull
    public final TextView txtUnlockByWatchAds;

    /**
     * A subclass must follow this argument order, not the field order; three ConstraintLayout
     * parameters and eight TextView parameters share types, so the compiler cannot catch a
     * misplaced argument among them.
     */
    public ThemeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar circularProgressBar, ConstraintLayout constraintLayoutMain, ConstraintLayout constraintLayoutInfo, ImageView icBack, TextView titleText, ImageView icNotDownloaded, ImageView icOkTheme, TextView nameTheme, TextView nembersTheme, ConstraintLayout progressBar, TextView progressText, ImageView thumbTheme, TextView txtApply, TextView txtDownloading, TextView txtGoForPro, TextView txtUnlockByWatchAds) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circularProgressBar = circularProgressBar;
        this.constraintLayoutMain = constraintLayoutMain;
        this.constraintLayoutInfo = constraintLayoutInfo;
        this.icBack = icBack;
        this.titleText = titleText;
        this.icNotDownloaded = icNotDownloaded;
        this.icOkTheme = icOkTheme;
        this.nameTheme = nameTheme;
        this.nembersTheme = nembersTheme;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.thumbTheme = thumbTheme;
        this.txtApply = txtApply;
        this.txtDownloading = txtDownloading;
        this.txtGoForPro = txtGoForPro;
        this.txtUnlockByWatchAds = txtUnlockByWatchAds;
    }

}
