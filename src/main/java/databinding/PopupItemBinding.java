/*
 * Binds the inflated popup item view. The public constructor has mapBindings walk the root and
 * fill a two-slot array, with viewIdMap putting the view with id textView in slot 1. The private
 * constructor casts that slot to TextView and hands it to PopupItemBaseBinding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draromex.soundbooster.volumeboost.R;

import app.databinding.PopupItemBaseBinding;

/**
 * Binding of item_popup: slot 0 is the root, the views below are found by id.
 */
public class PopupItemBinding extends PopupItemBaseBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.textView, 1);
    }

    public PopupItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private PopupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
    }
}
