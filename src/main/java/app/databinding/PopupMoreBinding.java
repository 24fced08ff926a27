/*
 * Declares the binding for the popup_more_view layout, which exposes a single RecyclerView, and
 * inflates that layout without attaching it to any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draromex.soundbooster.volumeboost.R;

public abstract class PopupMoreBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public PopupMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static PopupMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the library's default binding component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopupMoreBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attaching, so the caller must add the returned root
        // view to a container itself.
        return (PopupMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_more_view,
                null, false, component);
    }
}
