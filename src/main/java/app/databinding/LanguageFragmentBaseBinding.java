/*
 * Holds typed references to the language screen's views: the list, the back and change buttons,
 * the title and ad containers, and the shimmer layout. Each field is final and is assigned once by
 * the constructor from views a subclass finds in the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class LanguageFragmentBaseBinding extends ViewDataBinding {

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton changeButton;
    @NonNull
    public final LinearLayout lnlFragmentLanguageNativeAdContainer;
    @NonNull
    public final RecyclerView languageList;
    @NonNull
    public final RelativeLayout adContainer;
    @NonNull
    public final RelativeLayout titleContainer;

    /**
     * Both ImageButtons and both RelativeLayouts share a type, so only the caller checks the order
     * of those arguments; localFieldCount goes to ViewDataBinding unchanged.
     */
    public LanguageFragmentBaseBinding(Object bindingComponent, View view, int localFieldCount, ShimmerFrameLayout shimmerLayout, ImageButton backButton, ImageButton changeButton, LinearLayout lnlFragmentLanguageNativeAdContainer, RecyclerView languageList, RelativeLayout adContainer, RelativeLayout titleContainer) {
        super(bindingComponent, view, localFieldCount);
        this.shimmerLayout = shimmerLayout;
        this.backButton = backButton;
        this.changeButton = changeButton;
        this.lnlFragmentLanguageNativeAdContainer = lnlFragmentLanguageNativeAdContainer;
        this.languageList = languageList;
        this.adContainer = adContainer;
        this.titleContainer = titleContainer;
    }
}
