package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Theme store: back icon, the VIP / Free tab buttons, tabs, pager and banner area.
 */
public abstract class ThemeFragmentBaseBinding extends StaticBinding {

    @NonNull
    public final TextView btnFree;

    @NonNull
    public final TextView btnVipMembers;

    @NonNull
    public final ImageView icBack;

    @NonNull
    public final LinearLayout layoutBannerAd;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TabLayout tabs;

    /**
     * btnFree and btnVipMembers are both TextView, so a call that swaps them still compiles.
     */
    public ThemeFragmentBaseBinding(Object bindingComponent, View root, TextView btnFree, TextView btnVipMembers, ImageView icBack, LinearLayout layoutBannerAd, ViewPager2 viewPager, TabLayout tabs) {
        // StaticBinding clears the root tag and requests a rebind before these fields are set.
        super(bindingComponent, root);
        this.btnFree = btnFree;
        this.btnVipMembers = btnVipMembers;
        this.icBack = icBack;
        this.layoutBannerAd = layoutBannerAd;
        this.viewPager = viewPager;
        this.tabs = tabs;
    }
}
