/*
 * Builds the theme detail binding by collecting seventeen view slots from the inflated root and
 * passing sixteen of them, out of slot order, to the base constructor; slot 0, the root
 * ConstraintLayout, is kept in this class. It has no variables or observed fields, and dirtyFlags
 * only records whether invalidateAll has run since the last executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.draromex.soundbooster.volumeboost.R;

public class ThemeDetailBindingImpl extends ThemeDetailBinding {


    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Ids take slots 1 through 16 in this order; the constructor reorders them, so slot
        // numbers do not follow the base constructor's parameters.
        viewIdMap.put(R.id.constraintLayout, 1);
        viewIdMap.put(R.id.ic_back, 2);
        // Slot 3, from the id ic_banner_toolbar, is cast to TextView and becomes titleText.
        viewIdMap.put(R.id.ic_banner_toolbar, 3);
        viewIdMap.put(R.id.ic_not_downloaded, 4);
        viewIdMap.put(R.id.ic_ok_theme, 5);
        // Slot 6, id progress, becomes the ConstraintLayout progressBar, while slot 7 becomes
        // circularProgressBar.
        viewIdMap.put(R.id.progress, 6);
        viewIdMap.put(R.id.circular_determinative_pb, 7);
        viewIdMap.put(R.id.progress_tv, 8);
        viewIdMap.put(R.id.name_theme, 9);
        viewIdMap.put(R.id.nembers_theme, 10);
        // Slot 11 becomes constraintLayoutInfo and slot 1, from the id constraintLayout, becomes
        // constraintLayoutMain.
        viewIdMap.put(R.id.constraintLayout3, 11);
        viewIdMap.put(R.id.txt_unlock_by_watch_ads, 12);
        viewIdMap.put(R.id.txt_go_for_pro, 13);
        viewIdMap.put(R.id.txt_apply, 14);
        viewIdMap.put(R.id.txt_downloading, 15);
        viewIdMap.put(R.id.thumb_theme, 16);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public ThemeDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0 plus the sixteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewIdMap));
    }

    public ThemeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[7], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[11], (ImageView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (TextView) bindings[9], (TextView) bindings[10], (ConstraintLayout) bindings[6], (TextView) bindings[8], (ImageView) bindings[16], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[13], (TextView) bindings[12]);
        // The root is cast to ConstraintLayout and stored here because the base class has no field
        // for it.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 means a rebind is requested; executeBindings resets it to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
