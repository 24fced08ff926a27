/*
 * Holds the 28 views of the booster screen as final fields, each filled once from the constructor
 * argument of the same name after the data binding base receives the component, root and observed
 * field count. Nothing here reads or changes the views. A subclass finds them and passes them up,
 * and callers then use the public fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.draromex.sound.booster.views.custom.BoostVolumeButton;
import com.draromex.sound.booster.views.custom.SpectrumView;
import com.draromex.sound.booster.views.custom.widget.KBubbleSeekBar;

/**
 * Holds the booster screen views. The constructor takes them in its own fixed order, which differs
 * from the field order, so subclasses must match the parameter list exactly.
 */
public abstract class FragmentBoosterBindingBase extends ViewDataBinding {
  /**
   * One of three RelativeLayout fields, with effectsLayout and btnPlay; btnPlay is declared as a
   * RelativeLayout, not a Button.
   */
  @NonNull
  public final RelativeLayout layoutAds;

  @NonNull
  public final RelativeLayout btnPlay;

  @NonNull
  public final RelativeLayout effectsLayout;

  /**
   * Lottie animation view; it is passed near the end of the constructor list, between footerLayout
   * and btnPlay.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final BoostVolumeButton imgBtnBooster;

  /**
   * boostLayout, mainLayout and volumeLayout are all ConstraintLayouts, so their constructor slots
   * can be swapped without a compile error.
   */
  @NonNull
  public final ConstraintLayout boostLayout;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout lnlEqualizer;

  @NonNull
  public final ImageView imgBoosterLedVisualizerLeftOff;

  @NonNull
  public final ImageView imgBoosterLedVisualizerRightOff;

  @NonNull
  public final ConstraintLayout volumeLayout;

  /**
   * The four numbered icons are not adjacent in the constructor: the order there is ic25,
   * icNextMusic, ic50, ic100, then three music icons, then ic75.
   */
  @NonNull
  public final ImageView ic100;

  @NonNull
  public final ImageView ic25;

  @NonNull
  public final ImageView ic50;

  @NonNull
  public final ImageView ic75;

  @NonNull
  public final ImageView icNextBackMusic;

  @NonNull
  public final ImageView icNextMusic;

  @NonNull
  public final ImageView icPauseMusic;

  @NonNull
  public final ImageView icVolumeMusic;

  @NonNull
  public final TextView subtitleLabel;

  /**
   * Each SpectrumView meter has an ImageView with the same name plus Off; in the constructor every
   * meter comes immediately before its Off image.
   */
  @NonNull
  public final SpectrumView imgBoosterLedVisualizerLeft;

  @NonNull
  public final KBubbleSeekBar seekBar;

  @NonNull
  public final SpectrumView imgBoosterLedVisualizerRight;

  /**
   * titleText, titleLabel and subtitleLabel are the three TextViews: titleText is the first view
   * argument of the constructor, and the other two are the last.
   */
  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout themeLayout;

  /**
   * All views are passed positionally, in this order: title, layouts, the boost and music icons,
   * LED meters and their off images, the boost controls, the footer and the seek bar. Since many
   * parameters share a type, swapping two of the same type compiles without error but binds the
   * wrong view.
   */
  public FragmentBoosterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView titleText, ConstraintLayout mainLayout, RelativeLayout layoutAds, ImageView ic25,
                                    ImageView icNextMusic, ImageView ic50, ImageView ic100, ImageView icVolumeMusic,
                                    ImageView icNextBackMusic, ImageView icPauseMusic, ImageView ic75, SpectrumView imgBoosterLedVisualizerLeft,
                                    ImageView imgBoosterLedVisualizerLeftOff, SpectrumView imgBoosterLedVisualizerRight, ImageView imgBoosterLedVisualizerRightOff,
                                    BoostVolumeButton imgBtnBooster, ConstraintLayout boostLayout, LinearLayout controlsLayout,
                                    RelativeLayout effectsLayout, ConstraintLayout volumeLayout, LinearLayout lnlEqualizer,
                                    LinearLayout themeLayout, LinearLayout footerLayout, LottieAnimationView animationView,
                                    RelativeLayout btnPlay, KBubbleSeekBar seekBar, TextView titleLabel, TextView subtitleLabel) {
    // Java requires the base call first; the ViewDataBinding base keeps the root view and
    // component before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one argument to its same-named field in parameter order, so a field
    // holds exactly what the caller put in that slot, including a null if one was passed.
    this.titleText = titleText;
    this.mainLayout = mainLayout;
    this.layoutAds = layoutAds;
    this.ic25 = ic25;
    this.icNextMusic = icNextMusic;
    this.ic50 = ic50;
    this.ic100 = ic100;
    this.icVolumeMusic = icVolumeMusic;
    this.icNextBackMusic = icNextBackMusic;
    this.icPauseMusic = icPauseMusic;
    this.ic75 = ic75;
    this.imgBoosterLedVisualizerLeft = imgBoosterLedVisualizerLeft;
    this.imgBoosterLedVisualizerLeftOff = imgBoosterLedVisualizerLeftOff;
    this.imgBoosterLedVisualizerRight = imgBoosterLedVisualizerRight;
    this.imgBoosterLedVisualizerRightOff = imgBoosterLedVisualizerRightOff;
    this.imgBtnBooster = imgBtnBooster;
    this.boostLayout = boostLayout;
    this.controlsLayout = controlsLayout;
    this.effectsLayout = effectsLayout;
    this.volumeLayout = volumeLayout;
    this.lnlEqualizer = lnlEqualizer;
    this.themeLayout = themeLayout;
    this.footerLayout = footerLayout;
    this.animationView = animationView;
    this.btnPlay = btnPlay;
    this.seekBar = seekBar;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
  }
}
