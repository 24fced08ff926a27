/*
 * Builds the navigation header binding by locating twenty views in one pass over the inflated root
 * and handing them to the base constructor by type. It has no variables and observes no fields, so
 * its only state is dirtyFlags, which invalidateAll sets and executeBindings clears without
 * updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draromex.soundbooster.volumeboost.R;

/**
 * Fills the NavHeaderMainBinding fields from the nav_header_main layout: ten LinearLayouts, with
 * index 0 as the root, followed by ten ImageViews.
 */
public class NavHeaderMainBindingImpl extends NavHeaderMainBinding {


    /**
     * No included layouts, so mapBindings fills slots only from the root and the id map.
     */
    @Nullable
    public static final IncludedLayouts includes = null;
    /**
     * Nineteen ids take slots 1 through 19, with slot 0 left for the root; button ids take even
     * slots and icon ids odd ones, with side_nav_bar at slot 1, matching the constructor's
     * LinearLayout casts on even slots and ImageView casts on odd ones.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.side_nav_bar, 1);
        viewIdMap.put(R.id.btn_nav_become, 2);
        viewIdMap.put(R.id.ic_premium, 3);
        viewIdMap.put(R.id.btn_nav_theme, 4);
        viewIdMap.put(R.id.ic_nav_theme, 5);
        viewIdMap.put(R.id.btn_nav_equalizer_sound, 6);
        viewIdMap.put(R.id.ic_equalizer, 7);
        viewIdMap.put(R.id.btn_nav_share, 8);
        viewIdMap.put(R.id.ic_share, 9);
        viewIdMap.put(R.id.btn_nav_language, 10);
        viewIdMap.put(R.id.ic_language_settings, 11);
        viewIdMap.put(R.id.btn_nav_edge_lightning, 12);
        viewIdMap.put(R.id.ic_edge_lightning, 13);
        viewIdMap.put(R.id.btn_nav_more_apps, 14);
        viewIdMap.put(R.id.ic_more_apps, 15);
        viewIdMap.put(R.id.btn_nav_privacy_policy, 16);
        viewIdMap.put(R.id.ic_privacy_policy, 17);
        viewIdMap.put(R.id.btn_nav_rate_us, 18);
        viewIdMap.put(R.id.ic_rate_us, 19);
    }


    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the flags are
     * overwritten.
     */
    public long dirtyFlags = -1L;

    public NavHeaderMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count: the root plus the nineteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewIdMap));
    }

    public NavHeaderMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the NavHeaderMainBinding constructor, not the index order.
        // The indexes are deliberately out of sequence here.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (LinearLayout) bindings[2], (LinearLayout) bindings[12], (LinearLayout) bindings[6], (LinearLayout) bindings[10], (LinearLayout) bindings[14], (LinearLayout) bindings[16], (LinearLayout) bindings[18], (LinearLayout) bindings[8], (LinearLayout) bindings[4], (ImageView) bindings[13], (ImageView) bindings[7], (ImageView) bindings[11], (ImageView) bindings[15], (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[17], (ImageView) bindings[19], (ImageView) bindings[9], (ImageView) bindings[1]);
        // rootLayout comes from the base class and receives bindings[0], the root LinearLayout.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings write under.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, 1, is the only flag this binding uses.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole update; no view is changed here.
            dirtyFlags = 0;
        }
    }
}
