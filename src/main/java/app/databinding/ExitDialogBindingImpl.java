package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.facebook.shimmer.ShimmerFrameLayout;

import com.draromex.soundbooster.volumeboost.R;

/**
 * Binding of dialog_exit_app: slot 0 is the root, the views below are found by id.
 */
public class ExitDialogBindingImpl extends ExitDialogBinding {

    /**
     * Slots 1 to 5 follow the ExitDialogBinding parameter order, which the private constructor
     * reads in turn.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.text_button_ok, 1);
        viewIdMap.put(R.id.text_button_cancel, 2);
        viewIdMap.put(R.id.lnl_dialog_exit__nativeAdContainer, 3);
        viewIdMap.put(R.id.shimmer_native_ad, 4);
        viewIdMap.put(R.id.imv_dialog_exit__thanks, 5);
    }

    public ExitDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the root in slot 0 plus five mapped ids; each cast below must fit the view at
        // that id or a ClassCastException is thrown.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private ExitDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[3], (ShimmerFrameLayout) bindings[4], (ImageView) bindings[5]);
    }
}
