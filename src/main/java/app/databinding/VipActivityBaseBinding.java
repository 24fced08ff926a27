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
 * Base binding for the VIP screen; every view field is final and set only by the constructor.
 */
public abstract class VipActivityBaseBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final TextView removeAdsButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView adsIcon;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView bannerToolbarIcon;
    @NonNull
    public final ImageView doneAdsIcon;
    @NonNull
    public final ImageView doneAdsIcon2;
    @NonNull
    public final ImageView themeAdsIcon;
    @NonNull
    public final ImageView vipAdsIcon;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final RelativeLayout contentContainer;
    @NonNull
    public final RelativeLayout themeContainer;
    @NonNull
    public final TextView titleText;

    /**
     * Eleven of the parameters share the types ImageView and RelativeLayout, so a subclass must
     * pass them in exactly this order, because a swap still compiles.
     */
    public VipActivityBaseBinding(Object bindingComponent, View view, int localFieldCount, ViewPager2 viewPager, TextView removeAdsButton, ConstraintLayout contentLayout, ImageView adsIcon, ImageView backIcon, ImageView bannerToolbarIcon, ImageView doneAdsIcon, ImageView doneAdsIcon2, ImageView themeAdsIcon, ImageView vipAdsIcon, ImageView bannerImage, RelativeLayout contentContainer, RelativeLayout themeContainer, TextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.viewPager = viewPager;
        this.removeAdsButton = removeAdsButton;
        this.contentLayout = contentLayout;
        this.adsIcon = adsIcon;
        this.backIcon = backIcon;
        this.bannerToolbarIcon = bannerToolbarIcon;
        this.doneAdsIcon = doneAdsIcon;
        this.doneAdsIcon2 = doneAdsIcon2;
        this.themeAdsIcon = themeAdsIcon;
        this.vipAdsIcon = vipAdsIcon;
        this.bannerImage = bannerImage;
        this.contentContainer = contentContainer;
        this.themeContainer = themeContainer;
        this.titleText = titleText;
    }
}
