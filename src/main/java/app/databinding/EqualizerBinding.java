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

/**
 * The constructor's parameter order is a contract with whatever Impl class passes the bound views
 * in. Reordering parameters silently swaps views of the same type.
 */
public abstract class EqualizerBinding extends ViewDataBinding {

    @NonNull
    public final BoostVolumeButton volumeBoostLeft;

    @NonNull
    public final BoostVolumeButton volumeBoostRight;

    @NonNull
    public final LinearLayout presetRowTop;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconCenter;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * Six band rows are declared but only five seek bars, so there is no one-to-one pairing by
     * number.
     */
    @NonNull
    public final LinearLayout bandRow1;

    @NonNull
    public final LinearLayout bandRow2;

    @NonNull
    public final LinearLayout bandRow3;

    @NonNull
    public final LinearLayout bandRow4;

    @NonNull
    public final LinearLayout bandRow5;

    @NonNull
    public final LinearLayout bandRow6;

    /**
     * Vertical seek bars from the h6ah4i verticalseekbar library. The numbering follows the
     * constructor order, not screen position.
     */
    @NonNull
    public final VerticalSeekBar seekBar1;

    @NonNull
    public final VerticalSeekBar seekBar2;

    @NonNull
    public final VerticalSeekBar seekBar3;

    @NonNull
    public final VerticalSeekBar seekBar4;

    @NonNull
    public final VerticalSeekBar seekBar5;

    /**
     * The toggle that enables the equalizer.
     */
    @NonNull
    public final SwitchCompat enableSwitch;

    @NonNull
    public final TextView titleText;

    /**
     * Many parameters share a type (LinearLayout, ConstraintLayout, ImageView), so the compiler
     * cannot catch arguments passed in the wrong order.
     */
    public EqualizerBinding(Object _bindingComponent, View _root, int _localFieldCount, BoostVolumeButton volumeBoostLeft, BoostVolumeButton volumeBoostRight, LinearLayout presetRowTop, ConstraintLayout contentLayout, ConstraintLayout bottomLayout, ImageView iconLeft, ImageView iconCenter, ImageView iconRight, ConstraintLayout headerLayout, LinearLayout bandRow1, LinearLayout bandRow2, LinearLayout bandRow3, LinearLayout bandRow4, LinearLayout bandRow5, LinearLayout bandRow6, VerticalSeekBar seekBar1, VerticalSeekBar seekBar2, VerticalSeekBar seekBar3, VerticalSeekBar seekBar4, VerticalSeekBar seekBar5, SwitchCompat enableSwitch, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.volumeBoostLeft = volumeBoostLeft;
        this.volumeBoostRight = volumeBoostRight;
        this.presetRowTop = presetRowTop;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconRight = iconRight;
        this.headerLayout = headerLayout;
        this.bandRow1 = bandRow1;
        this.bandRow2 = bandRow2;
        this.bandRow3 = bandRow3;
        this.bandRow4 = bandRow4;
        this.bandRow5 = bandRow5;
        this.bandRow6 = bandRow6;
        this.seekBar1 = seekBar1;
        this.seekBar2 = seekBar2;
        this.seekBar3 = seekBar3;
        this.seekBar4 = seekBar4;
        this.seekBar5 = seekBar5;
        this.enableSwitch = enableSwitch;
        this.titleText = titleText;
    }

}
