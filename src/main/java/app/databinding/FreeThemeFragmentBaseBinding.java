package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Free themes page: the theme list.
 */
public abstract class FreeThemeFragmentBaseBinding extends StaticBinding {

    @NonNull
    public final RecyclerView themeList;

    /**
     * themeList is final, so the list view stays the same for the binding's lifetime.
     */
    public FreeThemeFragmentBaseBinding(Object bindingComponent, View root, RecyclerView themeList) {
        super(bindingComponent, root);
        this.themeList = themeList;
    }
}
