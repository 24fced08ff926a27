package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding for the premium screen; it holds the root plus fourteen views found by id, and it has no
 * variables.
 */
public class PremiumFragmentBinding extends PremiumFragmentBaseBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Null because this layout includes no other layouts.
        includedLayouts = null;

        // The values are slots in the bindings array; the constructor below casts each slot to a
        // fixed type, so a remap must keep the two in step.
        viewIdMap = new SparseIntArray();
        // Slot 1 is cast to ConstraintLayout and becomes contentLayout.
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.constraintLayout, 1);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.ic_back, 2);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.ic_banner_toolbar, 3);
        // Slot 4 holds the pager, which is passed first to the base constructor.
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.ViewPager2, 4);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.ic_vip_ads, 5);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.textView6, 6);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.imageView2, 7);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.relativeLayout, 8);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.ic_ads, 9);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.ic_done_ads, 10);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.relativeLayout3, 11);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.ic_theme_ads, 12);
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.ic_done_ads1, 13);
        // 14 is the highest slot, so the array handed to mapBindings needs size 15.
        viewIdMap.put(com.draromex.soundbooster.volumeboost.R.id.btn_remove_ads, 14);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    public long dirtyFlags = -1;

    public PremiumFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 15 is slot 0 for the root plus slots 1 to 14 from the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }

    public PremiumFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base parameter order, not the slot order: slot 13 goes to
        // icDoneAds1 and slot 10 to icDoneAds.
        super(bindingComponent, root, 0
                , (ViewPager2) bindings[4]
                , (TextView) bindings[14]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[9]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[10]
                , (ImageView) bindings[13]
                , (ImageView) bindings[12]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[11]
                , (TextView) bindings[6]
        );
        // The root is in slot 0 and has no entry in the map.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // A null tag marks the root as bound; setRootTag then stores this binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that invalidateAll and executeBindings write
            // under.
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
        // No layout variables exist, so every id is refused.
        return false;
    }

    /**
     * <p>Rebinds all the variables and requests a rebind of child views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 replaces the -1 from construction; only a nonzero value matters here.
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
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }

    /**
     * Execute data binding.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass; there are no variable expressions to evaluate.
            this.dirtyFlags = 0;
        }
    }
}
