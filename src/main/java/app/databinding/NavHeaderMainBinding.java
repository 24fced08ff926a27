/*
 * Holds the navigation header views as final fields, each set once from the constructor after the
 * data binding base takes the component, root and observed field count. A subclass maps the views
 * and passes them in, and callers read the public fields. This class sets no listeners or values.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the navigation header: the root row (rootLayout), nine menu rows and ten icons.
 */
public abstract class NavHeaderMainBinding extends ViewDataBinding {
  /**
   * Field order differs from constructor order: here icEdgeLightning and sideNavBar come first,
   * but sideNavBar is the last constructor argument.
   */
  @NonNull
  public final ImageView icEdgeLightning;

  @NonNull
  public final ImageView sideNavBar;

  /**
   * The icons are passed in alphabetical name order, icEdgeLightning through icShare, with
   * sideNavBar after them.
   */
  @NonNull
  public final ImageView icEqualizer;

  @NonNull
  public final ImageView icLanguageSettings;

  @NonNull
  public final ImageView icMoreApps;

  @NonNull
  public final ImageView icNavTheme;

  @NonNull
  public final ImageView icPremium;

  @NonNull
  public final ImageView icPrivacyPolicy;

  @NonNull
  public final ImageView icRateUs;

  @NonNull
  public final ImageView icShare;

  /**
   * Listed first of the layouts in the constructor; the nine nav rows follow it in alphabetical
   * name order, which puts navTheme last even though it is declared first here.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout navTheme;

  @NonNull
  public final LinearLayout navBecome;

  @NonNull
  public final LinearLayout navEdgeLightning;

  @NonNull
  public final LinearLayout navEqualizer;

  @NonNull
  public final LinearLayout navLanguage;

  @NonNull
  public final LinearLayout navMoreApps;

  @NonNull
  public final LinearLayout navPrivacyPolicy;

  @NonNull
  public final LinearLayout navRateUs;

  @NonNull
  public final LinearLayout navShare;

  /**
   * All ten layouts come first and then all ten icons. Since every layout has the same type and
   * every icon has the same type, a misordered argument compiles but binds the wrong row.
   */
  public NavHeaderMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            LinearLayout rootLayout, LinearLayout navBecome, LinearLayout navEdgeLightning,
                            LinearLayout navEqualizer, LinearLayout navLanguage, LinearLayout navMoreApps,
                            LinearLayout navPrivacyPolicy, LinearLayout navRateUs, LinearLayout navShare,
                            LinearLayout navTheme, ImageView icEdgeLightning, ImageView icEqualizer, ImageView icLanguageSettings,
                            ImageView icMoreApps, ImageView icNavTheme, ImageView icPremium, ImageView icPrivacyPolicy,
                            ImageView icRateUs, ImageView icShare, ImageView sideNavBar) {
    // The base call must come first; afterwards each argument is copied to its same-named field in
    // parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.navBecome = navBecome;
    this.navEdgeLightning = navEdgeLightning;
    this.navEqualizer = navEqualizer;
    this.navLanguage = navLanguage;
    this.navMoreApps = navMoreApps;
    this.navPrivacyPolicy = navPrivacyPolicy;
    this.navRateUs = navRateUs;
    this.navShare = navShare;
    this.navTheme = navTheme;
    this.icEdgeLightning = icEdgeLightning;
    this.icEqualizer = icEqualizer;
    this.icLanguageSettings = icLanguageSettings;
    this.icMoreApps = icMoreApps;
    this.icNavTheme = icNavTheme;
    this.icPremium = icPremium;
    this.icPrivacyPolicy = icPrivacyPolicy;
    this.icRateUs = icRateUs;
    this.icShare = icShare;
    this.sideNavBar = sideNavBar;
  }
}
