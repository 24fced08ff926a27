/*
 * Builds the main screen binding from an inflated root by collecting seven view slots, wrapping
 * the toolbar view in its own binding and taking the navigation header binding from an included
 * layout. dirtyFlags records pending work for this binding only, while the nested header binding
 * keeps its own flags, so hasPendingBindings, invalidateAll, executeBindings and setLifecycleOwner
 * each pass the call on to navHeaderMain.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.navigation.NavigationView;
import com.draromex.soundbooster.volumeboost.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {


    @Nullable
    public static final IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includes = new IncludedLayouts(7);
        // The view in slot 2, the navigation view, includes nav_header_main, and that layout's
        // binding is stored in slot 4.
        includes.setIncludes(2, new String[] {"nav_header_main"},
                new int[] {4}, new int[] {R.layout.nav_header_main});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layout_toolbar, 3);
        viewIdMap.put(R.id.flRootTab, 5);
        viewIdMap.put(R.id.flRootFull, 6);
    }

    /**
     * Starts as -1, every bit set, so the binding reports pending work until invalidateAll or
     * executeBindings overwrites it.
     */
    public long dirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds a plain View that is wrapped with MainToolbarBinding.bind, or null is
        // passed if the slot is empty; slot 4 already holds the header binding.
        super(bindingComponent, root, 1, (DrawerLayout) bindings[0], (FrameLayout) bindings[6], (FrameLayout) bindings[5], (ConstraintLayout) bindings[1], bindings[3] != null ? MainToolbarBinding.bind((View) bindings[3]) : null, (NavHeaderMainBinding) bindings[4], (NavigationView) bindings[2]);
        drawerLayout.setTag(null);
        contentLayout.setTag(null);
        setContainedBinding(navHeaderMain);
        navigationView.setTag(null);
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
        if (navHeaderMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; onChangeNavHeader later ORs in 0x1, so a header change
            // after this leaves the flags at 3.
            dirtyFlags = 2;
        }
        navHeaderMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the nested navigation header; any other local field id is
                // ignored.
                return onChangeNavHeader((NavHeaderMainBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNavHeader(NavHeaderMainBinding NavHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the header's bindings run, so a header
            // change raised during that run sets a fresh bit instead of being wiped.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.navHeaderMain);
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navHeaderMain.setLifecycleOwner(lifecycleOwner);
    }

}
