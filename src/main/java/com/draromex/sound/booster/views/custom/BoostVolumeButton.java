/*
 * Builds the volume knob by inflating a layout that holds an inner rotating knob and an outer arc,
 * and keeps both at the same angle. Dragging the inner knob copies its angle to the arc and turns
 * it into a 0–100 progress. That progress goes to the callback on each move and again on release.
 * setValueProgress runs the same mapping backwards to set both views from a volume. The callback
 * must be set before the first drag, because the listener calls it without a null check.
 */
package com.draromex.sound.booster.views.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.draromex.soundbooster.volumeboost.R;

public class BoostVolumeButton extends RelativeLayout {
    public static String TAG = BoostVolumeButton.class.getName();
    /**
     * Last progress computed from a drag; onTouchReleased reports this stored value rather than
     * recomputing it.
     */
    public int progress = 0;
    public Context context;
    public InnerCircleBar innerCircleBar;
    public OutterCircleBar outerCircleBar;
    public ImageView backgroundImage;
    public ImageView outerOffImage;
    public BoostVolumeButtonCallback callback;

    public BoostVolumeButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public interface BoostVolumeButtonCallback {
        void onVolumeChanged(int newVolume);

        void onVolumeReleased(int newVolume);
    }

    public void setCallback(BoostVolumeButtonCallback callback) {
        this.callback = callback;
    }

    public final void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children to this RelativeLayout,
        // so the findViewById calls below search them.
        View view = inflater.inflate(R.layout.boost_volume_button, this);

        outerCircleBar = view.findViewById(R.id.ocb_fg_boost);
        innerCircleBar = view.findViewById(R.id.in_boost);
        outerOffImage = view.findViewById(R.id.imv_boost_volume_button__out_off);
        backgroundImage = view.findViewById(R.id.imv_boost_volume_button__background);
        innerCircleBar.setOnChangeListener(new InnerCircleBar.OnChangeListener() {
            @Override
            public void onAngleChanged() {
                //set out button angle
                outerCircleBar.setDegree(innerCircleBar.getDegree());
                // Maps the knob's 45–315 degree range onto 0–100: at 180 degrees, (180-45)/270*100
                // gives 50. The 1f factor forces float division before the int cast truncates.
                progress = (int) (1f * (innerCircleBar.getDegree() - 45) / 270 * 100);
                callback.onVolumeChanged(progress);
            }

            @Override
            public void onTouchReleased() {
                callback.onVolumeReleased(progress);
            }
        });
    }

    public void setBitmaps(Bitmap btmIn,
                           Bitmap btmOut,
                           Bitmap btmOuterOffImage,
                           Bitmap btmBackground) {
        // Returns without changing anything if any of the first three bitmaps is null; the
        // background bitmap is not checked.
        if (btmIn == null || btmOut == null || btmOuterOffImage == null) {
            return;
        }

        innerCircleBar.setBmp(btmIn);
        outerCircleBar.setBmp(btmOut);
    }

    public void setValueProgress(int newVolumeProgress) {
        // Inverse of the drag mapping: 50 gives 50/100*270+45 = 180 degrees. Both setters clamp
        // results outside 45–315, and neither fires the callback.
        float newAngle = newVolumeProgress / 100f * 270f + 45;
        innerCircleBar.setDegree(newAngle);
        outerCircleBar.setDegree(newAngle);
    }

    public void setScale(float scale) {
        // Scales only the inner knob about its pivot; the outer arc keeps its size.
        innerCircleBar.setScaleX(scale);
        innerCircleBar.setScaleY(scale);
    }
}
