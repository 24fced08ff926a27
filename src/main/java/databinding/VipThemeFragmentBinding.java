/*
 * Binds the inflated VIP theme screen. mapBindings walks the root into a two-slot array, and
 * viewIdMap places the view with id rcv_theme_list in slot 1. The private constructor casts that
 * slot to RecyclerView for VipThemeFragmentBaseBinding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.draromex.soundbooster.volumeboost.R;

import app.databinding.VipThemeFragmentBaseBinding;

/**
 * Binding of fragment_theme_vip: slot 0 is the root, the views below are found by id.
 */
public class VipThemeFragmentBinding extends VipThemeFragmentBaseBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.rcv_theme_list, 1);
    }

    public VipThemeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 covers the root in slot 0 plus the one mapped view, so it must stay above
        // the highest slot in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private VipThemeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
    }
}
