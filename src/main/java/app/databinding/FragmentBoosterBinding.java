package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.draromex.sound.booster.views.custom.BoostVolumeButton;
import com.draromex.sound.booster.views.custom.SpectrumView;
import com.draromex.sound.booster.views.custom.widget.KBubbleSeekBar;
import com.draromex.soundbooster.volumeboost.R;

/**
 * Binding of fragment_booster; slot 0 is the root ConstraintLayout (mainLayout).
 */
public class FragmentBoosterBinding extends FragmentBoosterBindingBase {

    /**
     * Maps 27 ids to slots 1 to 27; slot 0 is the root, which the constructor passes as
     * mainLayout.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.title_text, 1);
        viewIdMap.put(R.id.layout_ads, 2);
        viewIdMap.put(R.id.ic_25, 3);
        viewIdMap.put(R.id.ic_next_music, 4);
        viewIdMap.put(R.id.ic_50, 5);
        viewIdMap.put(R.id.ic_100, 6);
        viewIdMap.put(R.id.ic_volume_music, 7);
        viewIdMap.put(R.id.ic_next_back_music, 8);
        viewIdMap.put(R.id.ic_pause_music, 9);
        viewIdMap.put(R.id.ic_75, 10);
        viewIdMap.put(R.id.img_booster_led_visualizer_left, 11);
        viewIdMap.put(R.id.img_booster_led_visualizer_left_off, 12);
        viewIdMap.put(R.id.img_booster_led_visualizer_right, 13);
        viewIdMap.put(R.id.img_booster_led_visualizer_right_off, 14);
        viewIdMap.put(R.id.img_btn_booster, 15);
        viewIdMap.put(R.id.boost_layout, 16);
        viewIdMap.put(R.id.controls_layout, 17);
        viewIdMap.put(R.id.effects_layout, 18);
        viewIdMap.put(R.id.volume_layout, 19);
        viewIdMap.put(R.id.lnl_equalizer, 20);
        viewIdMap.put(R.id.theme_layout, 21);
        viewIdMap.put(R.id.footer_layout, 22);
        viewIdMap.put(R.id.animation_view, 23);
        viewIdMap.put(R.id.btn_play, 24);
        viewIdMap.put(R.id.seek_bar, 25);
        viewIdMap.put(R.id.title_label, 26);
        viewIdMap.put(R.id.subtitle_label, 27);
    }

    /**
     * -1 sets every bit, so a rebind stays pending until executeBindings runs.
     */
    public long dirtyFlags = -1;

    public FragmentBoosterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 28 is slot 0 plus the 27 mapped ids, so index 27 is the highest read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, viewIdMap));
    }

    /**
     * Slots 11 and 13 are cast to SpectrumView, not ImageView; if those views change type in the
     * layout, the casts throw.
     */
    private FragmentBoosterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the FragmentBoosterBindingBase parameter order, not the slot order.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ConstraintLayout) bindings[0],
                (RelativeLayout) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4],
                (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7],
                (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10],
                (SpectrumView) bindings[11], (ImageView) bindings[12], (SpectrumView) bindings[13],
                (ImageView) bindings[14], (BoostVolumeButton) bindings[15],
                (ConstraintLayout) bindings[16], (LinearLayout) bindings[17],
                (RelativeLayout) bindings[18], (ConstraintLayout) bindings[19],
                (LinearLayout) bindings[20], (LinearLayout) bindings[21], (LinearLayout) bindings[22],
                (LottieAnimationView) bindings[23], (RelativeLayout) bindings[24],
                (KBubbleSeekBar) bindings[25], (TextView) bindings[26], (TextView) bindings[27]);
        // mainLayout is slot 0, the root view; its plain tag is cleared before setRootTag attaches
        // this binding.
        mainLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, although nothing is bound.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns from inside the lock, so the read is ordered with the writes in
            // invalidateAll and executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Scheduled after the lock is released, with the flag already set.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; there are no expressions to evaluate.
            dirtyFlags = 0;
        }
    }
}
