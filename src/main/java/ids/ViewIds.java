package ids;

import android.view.View;

/** View ids assigned at run time. */
public final class ViewIds {

    private ViewIds() {
    }

    /** Id of the view whose bounds are the touch area of a tap-or-swipe gesture. */
    public static final int touchArea = View.generateViewId();
}
