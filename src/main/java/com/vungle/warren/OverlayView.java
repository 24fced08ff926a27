package com.vungle.warren;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vungle.warren.utility.ViewUtility;

/**
 * Small overlay container that holds one centred image and attaches itself to a caller-supplied
 * content view.
 */
public class OverlayView extends FrameLayout {

    public ImageView imageView;

    public OverlayView(@NonNull Context context) {
        super(context);
        addImageView(context);
    }

    /**
     * Clears the child image and detaches from any parent; calling it while unattached only
     * removes the children.
     */
    public void detach() {
        removeAllViews();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Builds the single centred child image; the constructor calls this, so field imageView is non-null
     * once construction finishes.
     */
    public final void addImageView(@NonNull Context context) {
        imageView = new ImageView(context);
        LayoutParams imageLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageLayoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageLayoutParams);
        addView(imageView);
    }

    /**
     * Detaching from any current parent first is required because addView throws when a view
     * already has a parent.
     */
    public void attachTo(@NonNull AdPresenter adPresenter, @NonNull FrameLayout contentView, int position) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        contentView.addView(this);

        // Runs after the view is attached, so the presenter receives an image that is already in
        // the hierarchy.
        adPresenter.loadImage(adPresenter.getOverlayUrl(), imageView);

        adPresenter.registerView(this, 2);

        // adjust position in layout: 0 top start, 2 bottom start, 3 bottom end, otherwise top end
        int widthInPixels = ViewUtility.dpToPx(getContext(), 20);
        // Square of 20 units converted by ViewUtility.dpToPx; any position value other than 0, 2 or 3
        // falls through to top end.
        LayoutParams layoutParams = new LayoutParams(widthInPixels, widthInPixels);
        switch (position) {
            case 3:
                layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                break;
            case 2:
                layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                break;
            case 0:
                layoutParams.gravity = Gravity.START | Gravity.TOP;
                break;
            default:
                layoutParams.gravity = Gravity.END | Gravity.TOP;
        }
        setLayoutParams(layoutParams);
        contentView.requestLayout();
    }
}
