package display;

import android.content.Context;

/** Conversions between pixels and density-independent pixels, rounded to the nearest whole unit. */
public final class DisplayUnits {

    private DisplayUnits() {
    }

    public static int pxToDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
