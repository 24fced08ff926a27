package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Language row: flag, name and selection mark.
 */
public abstract class LanguageItemBinding extends StaticBinding {

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView flagImage;

    @NonNull
    public final ImageView selectImage;

    /**
     * flagImage and selectImage share a type, so swapping them compiles but binds the wrong view.
     */
    public LanguageItemBinding(Object bindingComponent, View root, TextView nameText, ImageView flagImage, ImageView selectImage) {
        super(bindingComponent, root);
        this.nameText = nameText;
        this.flagImage = flagImage;
        this.selectImage = selectImage;
    }
}
