package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import com.draromex.soundbooster.volumeboost.R;

/**
 * Binding for the splash screen; it holds the root and four views found by id, and it has no
 * variables.
 */
public class SplashActivityBinding extends SplashActivityBaseBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;

        // The values are the slots in the bindings array that the constructor below casts; both
        // must change together.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.lnl_activity_splash__logo, 1);
        viewIdMap.put(R.id.iv_logo_splash, 2);
        viewIdMap.put(R.id.btn_activity_splash__start, 3);
        viewIdMap.put(R.id.frl_activity_splash__fragmentContainer, 4);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Set to -1 so the binding reads as pending until the first pass clears it.
     */
    public long dirtyFlags = -1;

    public SplashActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the root in slot 0 plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    public SplashActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[3]
                , (FrameLayout) bindings[4]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[1]
        );
        // The root sits in slot 0, which has no entry in viewIdMap.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules a first pass even though there are no variables to bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // No layout variables are declared, so every id is refused.
        return false;
    }

    /**
     * <p>Rebinds all the variables and requests a rebind of child views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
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
        return false;
    }

    /**
     * Execute data binding.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the flag.
            this.dirtyFlags = 0;
        }
    }
}
