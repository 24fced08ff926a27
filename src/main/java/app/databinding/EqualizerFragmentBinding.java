/*
 * Binds the equalizer screen's layout to typed view references and has no data variables. The
 * one-argument constructor has ViewDataBinding.mapBindings walk the root view and fill a 23-slot
 * array using viewIdMap, and the array constructor casts each slot for EqualizerBinding. The only
 * mutable state is dirtyFlags, always touched under the binding's lock: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.draromex.sound.booster.views.custom.BoostVolumeButton;

public class EqualizerFragmentBinding extends EqualizerBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;

        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids take 1 to 22.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.constraintLayout, 1);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.ic_back, 2);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.sw_fragment_equalizer__enable, 3);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.btn_pop_music, 4);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.ic_pop_music, 5);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.txt_equazlier_preset, 6);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.ic_direction_pop, 7);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.layout, 8);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.constraintLayout2, 9);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.linearLayout5, 10);
        // The five seek bars sit in the odd slots 11 to 19, each just after its LinearLayout in
        // slots 10 to 18.
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.sb_fragment_equalizer__14000hz, 11);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.linearLayout3, 12);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.sb_fragment_equalizer__3600hz, 13);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.linearLayout4, 14);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.sb_fragment_equalizer__910hz, 15);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.linearLayout6, 16);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.sb_fragment_equalizer__230hz, 17);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.linearLayout7, 18);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.sb_fragment_equalizer__60hz, 19);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.boostVolumeButton_bassBoost, 20);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.boostVolumeButton_virtualizer, 21);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.layout_bannerAd, 22);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1, all 64 bits set, so work counts as pending from construction; the
     * constructor's invalidateAll then sets it to 1.
     */
    public long dirtyFlags = -1;

    public EqualizerFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 must be one more than the highest slot in viewIdMap so every mapped view has a
        // place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, viewIdMap));
    }

    public EqualizerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type the base constructor declares at that position, so a change
        // to a view's class in the layout fails here with ClassCastException. Swapping two slots
        // of the same type still compiles and wires the wrong view. The seek bars go in slot order
        // 11, 17, 13, 19, 15, so the base parameter order, not frequency order, decides where each
        // bar lands.
        super(bindingComponent, root, 0
                , (BoostVolumeButton) bindings[20]
                , (BoostVolumeButton) bindings[21]
                , (LinearLayout) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[9]
                , (ImageView) bindings[2]
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[8]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[18]
                , (VerticalSeekBar) bindings[11]
                , (VerticalSeekBar) bindings[17]
                , (VerticalSeekBar) bindings[13]
                , (VerticalSeekBar) bindings[19]
                , (VerticalSeekBar) bindings[15]
                , (SwitchCompat) bindings[3]
                , (TextView) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag the root carried for mapping; setRootTag then attaches this binding
        // to the root under its own key.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Kept last so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param localFieldId The generated layout variable ID.
     */
    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        // This binding has no variables, so every id is rejected and the value is ignored.
        return false;
    }

    /**
     * <p>Rebinds all the variables and requests a rebind of child views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the flag write is held under the lock; requestRebind runs after the lock is
            // released.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * <p>
     * This method is automatically called for binding variable invalidations.
     * It needs to be overridden for the variables it listens to.</p>
     *
     * @param localFieldId The generated layout variable ID.
     * @param object       The variable object.
     * @param fieldId      The field state to be handled.
     * @return whether the processing of the variable has succeeded.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Execute data binding.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, because no variables means no view is updated.
            this.dirtyFlags = 0;
        }
    }
}
