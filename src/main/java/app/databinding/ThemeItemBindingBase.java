/*
 * Holds the theme image and its downloaded icon, set once by the constructor, which takes the
 * downloaded icon first; both are ImageViews, so swapped arguments still compile.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThemeItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView downloadedIcon;

    @NonNull
    public final ImageView themeImage;

    public ThemeItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView downloadedIcon, ImageView themeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadedIcon = downloadedIcon;
        this.themeImage = themeImage;
    }
}
