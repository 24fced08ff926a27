package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.SplashActivityBinding;

/**
 * The splash binding under the name SplashActivity uses (activity_splash).
 */
public class ActivitySplashBinding extends SplashActivityBinding {

    public ActivitySplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
