package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.draromex.soundbooster.volumeboost.R;

import app.databinding.FreeThemeFragmentBaseBinding;

/**
 * Binding of fragment_theme_free: slot 0 is the root, the views below are found by id.
 */
public class FreeThemeFragmentBinding extends FreeThemeFragmentBaseBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.rcv_theme_list, 1);
    }

    public FreeThemeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private FreeThemeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
    }
}
