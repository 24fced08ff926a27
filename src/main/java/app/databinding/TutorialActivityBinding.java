/*
 * Binds the tutorial screen, whose layout holds one include. mapBindings fills ten slots and puts
 * the included binding in slot 2, and each call to invalidate, execute, check pending work or set
 * the lifecycle owner also reaches that child. The root view from slot 0 goes to the base as its
 * rootLayout field rather than being held here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.draromex.soundbooster.volumeboost.R;

import me.relex.circleindicator.CircleIndicator3;

public class TutorialActivityBinding extends TutorialActivityBaseBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // The view in slot 1 holds one include whose binding lands in slot 2; the 10 matches the
        // slot count.
        includedLayouts = new IncludedLayouts(10);
        includedLayouts.setIncludes(
                1
                , new String[]{"shimmer_native_300_layout"}
                , new int[]{2}
                , new int[]{R.layout.shimmer_native_300_layout});
        // Plain view ids take slots 3 to 9.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.vp_tutorial, 3);
        viewIdMap.put(R.id.ci_tutorial, 4);
        viewIdMap.put(R.id.ll_button, 5);
        viewIdMap.put(R.id.btn_skip, 6);
        viewIdMap.put(R.id.btn_next, 7);
        viewIdMap.put(R.id.rll_activity_tutorial__adContainer, 8);
        viewIdMap.put(R.id.lnl_activity_tutorial__nativeAdContainer, 9);
    }

    // views
    @Nullable
    public final NativeAdLayoutBaseBinding nativeAdLayout;

    public long dirtyFlags = -1;

    public TutorialActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    public TutorialActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The next and skip TextViews come from slots 7 and 6, so swapping them would still
        // compile.
        super(bindingComponent, root, 0
                , (ShimmerFrameLayout) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (CircleIndicator3) bindings[4]
                , (RelativeLayout) bindings[5]
                , (LinearLayout) bindings[9]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[8]
                , (ViewPager2) bindings[3]
        );
        this.shimmerLayout.setTag(null);
        // Assigned before invalidateAll below, which calls into this child.
        this.nativeAdLayout = (NativeAdLayoutBaseBinding) bindings[2];
        // Registers the child as contained, so its rebind requests go through this binding.
        setContainedBinding(this.nativeAdLayout);
        // rootLayout is the base field already set from slot 0 by the super call.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included layout needs a pass.
        if (nativeAdLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * @param localFieldId The generated layout variable ID.
     */
    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        return false;
    }

    /**
     * <p>Rebinds all the variables and requests a rebind of child views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Invalidates the child before requesting this binding's rebind, so one pass covers both.
        nativeAdLayout.invalidateAll();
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
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flag is cleared.
        executeBindingsOn(nativeAdLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included layout on the same lifecycle owner as this binding.
        nativeAdLayout.setLifecycleOwner(lifecycleOwner);
    }
}
