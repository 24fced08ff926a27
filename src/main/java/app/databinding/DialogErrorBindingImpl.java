package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draromex.soundbooster.volumeboost.R;

/**
 * Binding of dialog_error: slot 0 is the root, the views below are found by id.
 */
public class DialogErrorBindingImpl extends DialogErrorBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.txv_dialog_error__ok, 1);
        viewIdMap.put(R.id.txv_dialog_error__message, 2);
    }

    public DialogErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 is the root slot plus the two mapped ids, so slots 1 and 2 are the highest read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private DialogErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
    }
}
