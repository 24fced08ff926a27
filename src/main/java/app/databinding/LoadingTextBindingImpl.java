package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draromex.soundbooster.volumeboost.R;

/**
 * Binding of dialog_loading: slot 0 is the root, the views below are found by id.
 */
public class LoadingTextBindingImpl extends LoadingTextBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.textView, 1);
    }

    public LoadingTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 is the root in slot 0 plus textView in slot 1; if the layout lacks that id, slot
        // 1 stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private LoadingTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
    }
}
