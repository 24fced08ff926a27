package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * VIP themes page: the theme list.
 */
public abstract class VipThemeFragmentBaseBinding extends StaticBinding {

    @NonNull
    public final RecyclerView themeList;

    public VipThemeFragmentBaseBinding(Object bindingComponent, View root, RecyclerView themeList) {
        // StaticBinding clears the root tag and marks the binding dirty before themeList is set.
        super(bindingComponent, root);
        this.themeList = themeList;
    }
}
