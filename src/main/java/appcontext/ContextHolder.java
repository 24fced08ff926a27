package appcontext;

import android.content.Context;

/** Holds the application context for code that has no Context of its own. */
public final class ContextHolder {

    private static Context context;

    private ContextHolder() {
    }

    public static void set(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
