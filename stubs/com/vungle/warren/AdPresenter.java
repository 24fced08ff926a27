// Stand-in for the Vungle SDK's ad presenter (SDK not served): the members OverlayView calls.
package com.vungle.warren;

import android.view.View;
import android.widget.ImageView;

public interface AdPresenter {

    /** Address of the overlay image. */
    String getOverlayUrl();

    /** Loads the image at url into view. */
    void loadImage(String url, ImageView view);

    /** Registers view with the presenter under the given kind. */
    void registerView(View view, int kind);
}
