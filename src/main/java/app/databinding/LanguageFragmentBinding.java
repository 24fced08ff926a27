/*
 * Binds the language screen, whose layout includes a child layout. mapBindings fills nine slots,
 * with slot 2 holding the included binding rather than a view, and the constructor registers that
 * child as contained. Later calls also reach the child: invalidateAll invalidates it,
 * executeBindings runs it after clearing this binding's flag, hasPendingBindings asks it, and
 * setLifecycleOwner forwards the owner.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.draromex.soundbooster.volumeboost.R;

public class LanguageFragmentBinding extends LanguageFragmentBaseBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new IncludedLayouts(9);
        // The view in slot 1 holds one include, named by its layout file, and the include's
        // binding is stored at slot 2; the 9 above matches the slot count.
        includedLayouts.setIncludes(
                1
                , new String[]{"shimmer_native_300_layout"}
                , new int[]{2}
                , new int[]{R.layout.shimmer_native_300_layout});
        // Plain views start at slot 3, after the root, the include's parent and the include
        // itself.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rll_fragment_language__titleContainer, 3);
        viewIdMap.put(R.id.imb_fragment_language__back, 4);
        viewIdMap.put(R.id.imb_fragment_language__change, 5);
        viewIdMap.put(R.id.rcv_fragment_language__list, 6);
        viewIdMap.put(R.id.rll_fragment_language__adContainer, 7);
        viewIdMap.put(R.id.lnl_fragment_language__nativeAdContainer, 8);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @Nullable
    public final NativeAdLayoutBaseBinding nativeAdLayout;

    /**
     * Starts with all bits set, so work stays pending until the first executeBindings.
     */
    public long dirtyFlags = -1;

    public LanguageFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    public LanguageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the include's parent, is the shimmer layout; the other casts follow the base
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
                , (ShimmerFrameLayout) bindings[1]
                , (ImageButton) bindings[4]
                , (ImageButton) bindings[5]
                , (LinearLayout) bindings[8]
                , (RecyclerView) bindings[6]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[3]
        );
        // Clears the tag on the include's parent once it is captured, just as the root's tag is
        // cleared below.
        this.shimmerLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Must be assigned before invalidateAll below, which calls into this child.
        this.nativeAdLayout = (NativeAdLayoutBaseBinding) bindings[2];
        // Registers the child as contained in this binding, so its rebind requests go through this
        // one.
        setContainedBinding(this.nativeAdLayout);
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
        // Checked outside the lock, because the child keeps its own flags.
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
        // Invalidates the child first so the rebind requested next also covers the included
        // layout.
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
        // Runs the child's pending bindings after this binding's own pass, which has nothing to
        // write.
        executeBindingsOn(nativeAdLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the child on the same lifecycle owner as this binding.
        nativeAdLayout.setLifecycleOwner(lifecycleOwner);
    }
}
