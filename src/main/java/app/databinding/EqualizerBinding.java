/*
 * Declares the abstract binding for an equalizer screen: two custom boost buttons, three
 * ConstraintLayout containers, three images, a clickable LinearLayout, a banner LinearLayout, five
 * LinearLayout band rows and five vertical seek bars named by the same five frequencies, a switch
 * and a preset name text. Each view is a final, non-null field set once by the constructor; the
 * class holds the views and adds no behavior of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.draromex.sound.booster.views.custom.BoostVolumeButton;

public abstract class EqualizerBinding extends ViewDataBinding {

    /**
     * Both boost controls share the BoostVolumeButton type and differ only by field name, so the
     * compiler cannot catch them being passed in swapped order.
     */
    @NonNull
    public final BoostVolumeButton boostVolumeButtonBassBoost;

    @NonNull
    public final BoostVolumeButton boostVolumeButtonVirtualizer;

    /**
     * The pop music control is held as a LinearLayout container rather than a button type.
     */
    @NonNull
    public final LinearLayout btnPopMusic;

    /**
     * contentLayout, bottomLayout and headerLayout are all ConstraintLayout; the constructor takes
     * bottomLayout right after contentLayout but headerLayout only after the three image views.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ImageView icBack;

    @NonNull
    public final ImageView icDirectionPop;

    @NonNull
    public final ImageView icPopMusic;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final LinearLayout layoutBannerAd;

    /**
     * Band rows are declared, and taken by the constructor, in the order 3600, 910, 14000, 230 and
     * 60 Hz rather than by rising frequency.
     */
    @NonNull
    public final LinearLayout bandRow3600Hz;

    @NonNull
    public final LinearLayout bandRow910Hz;

    @NonNull
    public final LinearLayout bandRow14000Hz;

    @NonNull
    public final LinearLayout bandRow230Hz;

    @NonNull
    public final LinearLayout bandRow60Hz;

    /**
     * Vertical seek bars from the h6ah4i verticalseekbar library, named by band frequency.
     */
    @NonNull
    public final VerticalSeekBar seekBar14000Hz;

    @NonNull
    public final VerticalSeekBar seekBar230Hz;

    @NonNull
    public final VerticalSeekBar seekBar3600Hz;

    @NonNull
    public final VerticalSeekBar seekBar60Hz;

    @NonNull
    public final VerticalSeekBar seekBar910Hz;

    @NonNull
    public final SwitchCompat switchEqualizer;

    @NonNull
    public final TextView tvPresetName;

    /**
     * Arguments are positional and several share a type: band rows arrive as 3600, 910, 14000,
     * 230, 60 Hz but seek bars as 14000, 230, 3600, 60, 910 Hz, so pairing rows and bars by
     * position would put the 3600 Hz row with the 14000 Hz bar; each view must go in the slot
     * whose parameter name matches it.
     */
    public EqualizerBinding(Object _bindingComponent, View _root, int _localFieldCount, BoostVolumeButton boostVolumeButtonBassBoost, BoostVolumeButton boostVolumeButtonVirtualizer, LinearLayout btnPopMusic, ConstraintLayout contentLayout, ConstraintLayout bottomLayout, ImageView icBack, ImageView icDirectionPop, ImageView icPopMusic, ConstraintLayout headerLayout, LinearLayout layoutBannerAd, LinearLayout bandRow3600Hz, LinearLayout bandRow910Hz, LinearLayout bandRow14000Hz, LinearLayout bandRow230Hz, LinearLayout bandRow60Hz, VerticalSeekBar seekBar14000Hz, VerticalSeekBar seekBar230Hz, VerticalSeekBar seekBar3600Hz, VerticalSeekBar seekBar60Hz, VerticalSeekBar seekBar910Hz, SwitchCompat switchEqualizer, TextView tvPresetName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boostVolumeButtonBassBoost = boostVolumeButtonBassBoost;
        this.boostVolumeButtonVirtualizer = boostVolumeButtonVirtualizer;
        this.btnPopMusic = btnPopMusic;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.icBack = icBack;
        this.icDirectionPop = icDirectionPop;
        this.icPopMusic = icPopMusic;
        this.headerLayout = headerLayout;
        this.layoutBannerAd = layoutBannerAd;
        this.bandRow3600Hz = bandRow3600Hz;
        this.bandRow910Hz = bandRow910Hz;
        this.bandRow14000Hz = bandRow14000Hz;
        this.bandRow230Hz = bandRow230Hz;
        this.bandRow60Hz = bandRow60Hz;
        this.seekBar14000Hz = seekBar14000Hz;
        this.seekBar230Hz = seekBar230Hz;
        this.seekBar3600Hz = seekBar3600Hz;
        this.seekBar60Hz = seekBar60Hz;
        this.seekBar910Hz = seekBar910Hz;
        this.switchEqualizer = switchEqualizer;
        this.tvPresetName = tvPresetName;
    }

}
