/*
 * Holds typed references to the tutorial screen's views: the pager and its circle indicator, the
 * next and skip buttons, the shimmer layout, the ad containers and the root layout. The
 * constructor sets each field once from views a subclass finds in the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;

import me.relex.circleindicator.CircleIndicator3;

public abstract class TutorialActivityBaseBinding extends ViewDataBinding {

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final TextView nextButton;
    @NonNull
    public final TextView btnSkip;
    @NonNull
    public final CircleIndicator3 pageIndicator;
    @NonNull
    public final RelativeLayout buttonLayout;
    @NonNull
    public final LinearLayout lnlActivityTutorialNativeAdContainer;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout adContainer;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The subclass passes the root twice, as view for ViewDataBinding and from slot 0 as
     * rootLayout. nextButton and btnSkip are both TextViews, so only the caller checks their
     * order.
     */
    public TutorialActivityBaseBinding(Object bindingComponent, View view, int localFieldCount, ShimmerFrameLayout shimmerLayout, TextView nextButton, TextView btnSkip, CircleIndicator3 pageIndicator, RelativeLayout buttonLayout, LinearLayout lnlActivityTutorialNativeAdContainer, RelativeLayout rootLayout, RelativeLayout adContainer, ViewPager2 viewPager) {
        super(bindingComponent, view, localFieldCount);
        this.shimmerLayout = shimmerLayout;
        this.nextButton = nextButton;
        this.btnSkip = btnSkip;
        this.pageIndicator = pageIndicator;
        this.buttonLayout = buttonLayout;
        this.lnlActivityTutorialNativeAdContainer = lnlActivityTutorialNativeAdContainer;
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.viewPager = viewPager;
    }
}
