// Stand-in for the Vungle SDK's ad presenter (SDK not served): the members x_2 calls.
package com.vungle.warren;

import android.view.View;
import android.widget.ImageView;

public interface u_2 {

    /** Address of the overlay image. */
    String s();

    /** Loads the image at url into view. */
    void l(String url, ImageView view);

    /** Registers view with the presenter under the given kind. */
    void v(View view, int kind);
}
