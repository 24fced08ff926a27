package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Preset popup row: one text.
 */
public abstract class PopupItemBaseBinding extends StaticBinding {

    @NonNull
    public final TextView textView;

    /**
     * StaticBinding clears the root tag and schedules a rebind before textView is assigned.
     */
    public PopupItemBaseBinding(Object bindingComponent, View root, TextView textView) {
        super(bindingComponent, root);
        this.textView = textView;
    }
}
