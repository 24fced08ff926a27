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
 * Holds the main screen views. The constructor takes them in its own fixed order, which differs
 * from the field order, so subclasses must match the parameter list exactly.
 */
public abstract class MainActivityBindingBase extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout effectsLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final BoostVolumeButton boostButton;

  @NonNull
  public final ConstraintLayout boostLayout;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout presetLayout;

  @NonNull
  public final ImageView spectrumLeftIcon;

  @NonNull
  public final ImageView spectrumRightIcon;

  @NonNull
  public final ConstraintLayout volumeLayout;

  @NonNull
  public final ImageView bassImage;

  @NonNull
  public final ImageView boostImage;

  @NonNull
  public final ImageView equalizerImage;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final ImageView reverbImage;

  @NonNull
  public final ImageView soundImage;

  @NonNull
  public final ImageView trebleImage;

  @NonNull
  public final ImageView virtualizerImage;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final SpectrumView spectrumLeft;

  @NonNull
  public final KBubbleSeekBar seekBar;

  @NonNull
  public final SpectrumView spectrumRight;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout themeLayout;

  /**
   * All views are passed positionally, in this order: title, layouts, the effect images, spectrum
   * views and icons, the boost controls, the footer and the seek bar. Since many parameters share
   * a type, swapping two of the same type compiles without error but binds the wrong view.
   */
  public MainActivityBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView titleText, ConstraintLayout mainLayout, RelativeLayout bannerLayout, ImageView boostImage,
                                    ImageView soundImage, ImageView equalizerImage, ImageView bassImage, ImageView virtualizerImage,
                                    ImageView reverbImage, ImageView trebleImage, ImageView menuImage, SpectrumView spectrumLeft,
                                    ImageView spectrumLeftIcon, SpectrumView spectrumRight, ImageView spectrumRightIcon,
                                    BoostVolumeButton boostButton, ConstraintLayout boostLayout, LinearLayout controlsLayout,
                                    RelativeLayout effectsLayout, ConstraintLayout volumeLayout, LinearLayout presetLayout,
                                    LinearLayout themeLayout, LinearLayout footerLayout, LottieAnimationView animationView,
                                    RelativeLayout bottomLayout, KBubbleSeekBar seekBar, TextView titleLabel, TextView subtitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.mainLayout = mainLayout;
    this.bannerLayout = bannerLayout;
    this.boostImage = boostImage;
    this.soundImage = soundImage;
    this.equalizerImage = equalizerImage;
    this.bassImage = bassImage;
    this.virtualizerImage = virtualizerImage;
    this.reverbImage = reverbImage;
    this.trebleImage = trebleImage;
    this.menuImage = menuImage;
    this.spectrumLeft = spectrumLeft;
    this.spectrumLeftIcon = spectrumLeftIcon;
    this.spectrumRight = spectrumRight;
    this.spectrumRightIcon = spectrumRightIcon;
    this.boostButton = boostButton;
    this.boostLayout = boostLayout;
    this.controlsLayout = controlsLayout;
    this.effectsLayout = effectsLayout;
    this.volumeLayout = volumeLayout;
    this.presetLayout = presetLayout;
    this.themeLayout = themeLayout;
    this.footerLayout = footerLayout;
    this.animationView = animationView;
    this.bottomLayout = bottomLayout;
    this.seekBar = seekBar;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
  }
}
