// Stand-in for the Vungle SDK's view helper (SDK not served): dp to px conversion.
package com.vungle.warren.utility;

import android.content.Context;
import android.util.TypedValue;

public class ViewUtility {

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
