package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.draromex.soundbooster.volumeboost.R;

/**
 * Binding for the done-ads dialog; it has no variables, only views looked up by id.
 */
public class DoneAdsDialogBinding extends DoneAdsDialogBaseBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;

        // Each value is a slot in the bindings array that the constructor reads; both sides must
        // match.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.bg_dialog_rate, 1);
        viewIdMap.put(R.id.txr_congrate, 2);
        viewIdMap.put(R.id.text_you_ve_successfully, 3);
        viewIdMap.put(R.id.text_button_ok, 4);
        viewIdMap.put(R.id.imageView, 5);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * -1 has every bit set, so hasPendingBindings reports true before the first executeBindings.
     */
    public long dirtyFlags = -1;

    public DoneAdsDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the root in slot 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    public DoneAdsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text slots go in reverse order: slot 4 (text_button_ok) becomes textButtonOk and
        // slot 2 (txr_congrate) becomes congratsText, following the base parameter order.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // Slot 0 always holds the root view rather than a mapped id, so it is cast to the root
        // layout type.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag first; setRootTag then attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests a first pass even though nothing is bound.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param localFieldId The generated layout variable ID.
     */
    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    /**
     * <p>Rebinds all the variables and requests a rebind of child views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; one bit is enough with no variables declared.
            dirtyFlags = 1;
        }
        // Runs after the lock is released, with the flag already set.
        requestRebind();
    }

    /**
     * <p>
     * This method is automatically called for binding variable invalidations.
     * It needs to be overridden for the variables it listens to.</p>
     *
     * @param localFieldId The generated layout variable ID.
     * @param object       The variable object.
     * @param fieldId      The field state to be handled.
     * @return whether the processing of the variable has succeeded.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    /**
     * Execute data binding.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag; there are no expressions to evaluate.
            this.dirtyFlags = 0;
        }
    }
}
