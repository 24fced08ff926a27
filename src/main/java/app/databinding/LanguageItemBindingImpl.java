package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draromex.soundbooster.volumeboost.R;

/**
 * Binding of item_language: slot 0 is the root, the views below are found by id.
 */
public class LanguageItemBindingImpl extends LanguageItemBinding {

    /**
     * Slot 1 is the name, 2 the flag and 3 the selection mark; slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.txv_item_language__name, 1);
        viewIdMap.put(R.id.imv_item_language__flag, 2);
        viewIdMap.put(R.id.imv_item_language__select, 3);
    }

    public LanguageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the root plus three ids; the private constructor reads slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private LanguageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);
    }
}
