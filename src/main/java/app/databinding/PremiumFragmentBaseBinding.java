/*
 * Holds typed references to the premium screen's views for a subclass that finds them in the
 * inflated layout and passes them up. These are a pager, a remove-ads button, eight images, two
 * relative layouts, a constraint layout and a title text. ViewDataBinding receives the component,
 * root view and local field count unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Base binding for the premium screen; every view field is final and set only by the constructor.
 */
public abstract class PremiumFragmentBaseBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final TextView btnRemoveAds;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView icAds;
    @NonNull
    public final ImageView icBack;
    @NonNull
    public final ImageView icBannerToolbar;
    @NonNull
    public final ImageView icDoneAds;
    @NonNull
    public final ImageView icDoneAds1;
    @NonNull
    public final ImageView icThemeAds;
    @NonNull
    public final ImageView icVipAds;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final RelativeLayout contentContainer;
    @NonNull
    public final RelativeLayout themeContainer;
    @NonNull
    public final TextView titleText;

    /**
     * Eight ImageView parameters run in a row, from icAds to bannerImage, so swapping two of them
     * still compiles but puts the wrong image in each field. The two TextViews and the two
     * RelativeLayouts carry the same risk.
     */
    public PremiumFragmentBaseBinding(Object bindingComponent, View view, int localFieldCount, ViewPager2 viewPager, TextView btnRemoveAds, ConstraintLayout contentLayout, ImageView icAds, ImageView icBack, ImageView icBannerToolbar, ImageView icDoneAds, ImageView icDoneAds1, ImageView icThemeAds, ImageView icVipAds, ImageView bannerImage, RelativeLayout contentContainer, RelativeLayout themeContainer, TextView titleText) {
        // Subclasses with no observed fields pass 0 for localFieldCount.
        super(bindingComponent, view, localFieldCount);
        this.viewPager = viewPager;
        this.btnRemoveAds = btnRemoveAds;
        this.contentLayout = contentLayout;
        this.icAds = icAds;
        this.icBack = icBack;
        this.icBannerToolbar = icBannerToolbar;
        this.icDoneAds = icDoneAds;
        this.icDoneAds1 = icDoneAds1;
        this.icThemeAds = icThemeAds;
        this.icVipAds = icVipAds;
        this.bannerImage = bannerImage;
        this.contentContainer = contentContainer;
        this.themeContainer = themeContainer;
        this.titleText = titleText;
    }
}
