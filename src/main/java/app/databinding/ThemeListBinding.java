package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Free themes page: the theme list.
 */
public abstract class ThemeListBinding extends StaticBinding {

    @NonNull
    public final RecyclerView themeList;

    public ThemeListBinding(Object bindingComponent, View root, RecyclerView themeList) {
        super(bindingComponent, root);
        this.themeList = themeList;
    }
}
