/*
 * Declares an abstract binding with four final views, an AppCompat button, a FrameLayout, an
 * ImageView and a LinearLayout, each set once by a subclass through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the splash screen layout.
 */
public abstract class SplashActivityBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView ivLogoSplash;

    @NonNull
    public final LinearLayout logoLayout;

    /**
     * Arguments map one to one onto the same-named fields, in the order button, frame, logo image,
     * logo layout.
     */
    public SplashActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton actionButton, FrameLayout frame, ImageView ivLogoSplash, LinearLayout logoLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.frame = frame;
        this.ivLogoSplash = ivLogoSplash;
        this.logoLayout = logoLayout;
    }

}
