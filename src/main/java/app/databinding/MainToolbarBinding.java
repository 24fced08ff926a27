package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draromex.soundbooster.volumeboost.R;

/**
 * View binding for the main toolbar; bind looks up every required child by id and fails if any is
 * missing.
 */
public final class MainToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView removeAdsIcon;

  @NonNull
  public final ImageView bannerToolbarImage;

  @NonNull
  public final ImageView menuLeftImage;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout searchLayout;

  public MainToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView removeAdsIcon,
                            @NonNull ImageView bannerToolbarImage, @NonNull ImageView menuLeftImage,
                            @NonNull ImageView themeImage, @NonNull LinearLayout rootLayout,
                            @NonNull LinearLayout firstLayout, @NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.removeAdsIcon = removeAdsIcon;
    this.bannerToolbarImage = bannerToolbarImage;
    this.menuLeftImage = menuLeftImage;
    this.themeImage = themeImage;
    this.rootLayout = rootLayout;
    this.firstLayout = firstLayout;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id that was not found, so the error
    // can name it.
    missingId: {
      id = R.ViewIds.ic_remove_ads;
      ImageView removeAdsIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsIcon == null) {
        break missingId;
      }

      id = R.ViewIds.imgBannerToolbar;
      ImageView bannerToolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerToolbarImage == null) {
        break missingId;
      }

      id = R.ViewIds.imgMenuLeft;
      ImageView menuLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (menuLeftImage == null) {
        break missingId;
      }

      id = R.ViewIds.imgTheme;
      ImageView themeImage = ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      // The root itself serves as rootLayout; this cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.ViewIds.lnFirst;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.ViewIds.lnSearch;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // rootLayout is passed twice because the same view fills both the rootView and the
      // rootLayout fields.
      return new MainToolbarBinding(rootLayout, removeAdsIcon, bannerToolbarImage, menuLeftImage,
              themeImage, rootLayout, firstLayout, searchLayout);
    }
    // Turns the missing id into its resource name for the message; this is reached only from a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
