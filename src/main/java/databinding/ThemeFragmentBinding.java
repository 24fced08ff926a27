/*
 * Binds the inflated theme screen. The public constructor has mapBindings walk the root and fill a
 * seven-slot array, placing each view listed in viewIdMap at its slot. The private constructor
 * casts slots 1 to 6 and passes them to ThemeFragmentBaseBinding in slot order.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.draromex.soundbooster.volumeboost.R;

import app.databinding.ThemeFragmentBaseBinding;

/**
 * Binding of fragment_theme: slot 0 is the root, the views below are found by id.
 */
public class ThemeFragmentBinding extends ThemeFragmentBaseBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Each number is a slot of the bindings array and must match the cast at the same index in
        // the private constructor. Mapping one more view also means raising the slot count of 7
        // given to mapBindings.
        viewIdMap.put(R.id.btn_free, 1);
        viewIdMap.put(R.id.btn_vip_members, 2);
        viewIdMap.put(R.id.ic_back, 3);
        viewIdMap.put(R.id.layout_bannerAd, 4);
        viewIdMap.put(R.id.viewPager, 5);
        viewIdMap.put(R.id.tabs, 6);
    }

    public ThemeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private ThemeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (ViewPager2) bindings[5], (TabLayout) bindings[6]);
    }
}
