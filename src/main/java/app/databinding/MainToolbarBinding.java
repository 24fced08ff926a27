/*
 * Binds the main toolbar with view binding: bind looks up six child views by id under a
 * LinearLayout root and wraps them, with the root, in an immutable holder. A lookup that finds
 * nothing aborts construction with the resource name of the missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draromex.soundbooster.volumeboost.R;

public final class MainToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icRemoveAds;

  @NonNull
  public final ImageView imgBannerToolbar;

  @NonNull
  public final ImageView imgMenuLeft;

  @NonNull
  public final ImageView imgTheme;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout searchLayout;

  public MainToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView icRemoveAds,
                            @NonNull ImageView imgBannerToolbar, @NonNull ImageView imgMenuLeft,
                            @NonNull ImageView imgTheme, @NonNull LinearLayout rootLayout,
                            @NonNull LinearLayout firstLayout, @NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.icRemoveAds = icRemoveAds;
    this.imgBannerToolbar = imgBannerToolbar;
    this.imgMenuLeft = imgMenuLeft;
    this.imgTheme = imgTheme;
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
    // Each step stores its id before the lookup, so leaving this block early leaves id naming the
    // view that failed, while finishing the block returns instead.
    missingId: {
      id = R.id.ic_remove_ads;
      ImageView icRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (icRemoveAds == null) {
        break missingId;
      }

      id = R.id.imgBannerToolbar;
      ImageView imgBannerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerToolbar == null) {
        break missingId;
      }

      id = R.id.imgMenuLeft;
      ImageView imgMenuLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuLeft == null) {
        break missingId;
      }

      id = R.id.imgTheme;
      ImageView imgTheme = ViewBindings.findChildViewById(rootView, id);
      if (imgTheme == null) {
        break missingId;
      }

      // The root itself is not looked up; this cast runs after four lookups and throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.lnFirst;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.lnSearch;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no argument here is null.
      return new MainToolbarBinding(rootLayout, icRemoveAds, imgBannerToolbar, imgMenuLeft,
              imgTheme, rootLayout, firstLayout, searchLayout);
    }
    // Example: if imgTheme is absent, id still holds R.id.imgTheme, and its resource name is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
