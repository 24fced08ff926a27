/*
 * Declares the abstract binding for the main screen: a drawer layout, a content layout, two frame
 * layouts, a navigation view and two nested bindings, one for the toolbar and one for the
 * navigation header. Each field is final and set once by the constructor, which a concrete
 * subclass calls with views it has already located.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout frameRootFull;

    @NonNull
    public final FrameLayout frameRootTab;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final NavHeaderMainBinding navHeaderMain;

    @NonNull
    public final MainToolbarBinding layoutToolbar;

    @NonNull
    public final NavigationView navigationView;

    /**
     * Parameters run in a different order from the field declarations, so a subclass must pass
     * them by this signature; toolbarBinding lands in layoutToolbar and navigationHeaderMain in
     * navHeaderMain.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout, FrameLayout frameRootFull, FrameLayout frameRootTab, ConstraintLayout contentLayout, MainToolbarBinding toolbarBinding, NavHeaderMainBinding navigationHeaderMain, NavigationView navigationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.frameRootFull = frameRootFull;
        this.frameRootTab = frameRootTab;
        this.contentLayout = contentLayout;
        this.layoutToolbar = toolbarBinding;
        this.navHeaderMain = navigationHeaderMain;
        this.navigationView = navigationView;
    }

}
