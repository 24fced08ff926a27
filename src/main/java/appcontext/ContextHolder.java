package appcontext;

import android.content.Context;

import com.draromex.sound.booster.base.GlobalApp;

/** Gives code that has no Context of its own the application context that GlobalApp holds. */
public final class ContextHolder {

    private ContextHolder() {
    }

    public static Context get() {
        return GlobalApp.context;
    }
}
