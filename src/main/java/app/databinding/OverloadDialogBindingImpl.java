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
 * Binding of dialog_overload_booster: slot 0 is the root, the views below are found by id.
 */
public class OverloadDialogBindingImpl extends OverloadDialogBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 and 2 feed okButton and cancelButton in that order, and slot 3 feeds the
        // picture.
        viewIdMap.put(R.id.btn_text_button_ok, 1);
        viewIdMap.put(R.id.btn_txr_cancel, 2);
        viewIdMap.put(R.id.ic_dialog_overload, 3);
    }

    public OverloadDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the root in slot 0 plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private OverloadDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3]);
    }
}
