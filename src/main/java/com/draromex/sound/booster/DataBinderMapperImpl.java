/*
 * Maps an inflated root view to its generated binding class for the 28 layouts this app binds, and
 * answers the reverse lookups the data binding runtime asks for. Two static tables are built when
 * the class loads. layoutIdMap turns a layout resource id into a case number from 1 to 28, and
 * tagLayoutIds turns a root view's "layout/<name>_0" tag back into that resource id. getDataBinder
 * uses the case number to choose a constructor, then checks that the view's tag names the expected
 * layout before building the binding. collectDependencies registers the library's base-adapter
 * mapper next to this one.
 */
package com.draromex.sound.booster;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draromex.soundbooster.volumeboost.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.NavHeaderMainBindingImpl;
import app.databinding.ThemeDetailBindingImpl;
import app.databinding.ActivityMainBindingImpl;
import app.databinding.PopupMoreBindingImpl;
import app.databinding.EqualizerFragmentBinding;
import databinding.ActivitySplashBinding;
import app.databinding.NativeAdLayoutBinding;
import app.databinding.LanguageFragmentBinding;
import app.databinding.TutorialActivityBinding;
import app.databinding.RateDialogBinding;
import app.databinding.PremiumFragmentBinding;
import databinding.ThemeFragmentBinding;
import app.databinding.DialogErrorBindingImpl;
import databinding.FreeThemeFragmentBinding;
import app.databinding.ExitDialogBindingImpl;
import databinding.VipThemeFragmentBinding;
import app.databinding.LoadingTextBindingImpl;
import app.databinding.LanguageItemBindingImpl;
import app.databinding.OverloadDialogBindingImpl;
import databinding.PopupItemBinding;
import app.databinding.PermissionDialogBinding;
import app.databinding.DoneAdsDialogBinding;
import com.draromex.sound.booster.databinding.ItemSlideBinding;
import app.databinding.ThemeItemBinding;
import app.databinding.UpdateDialogBinding;
import com.draromex.sound.booster.databinding.ItemTutorialBinding;
import app.databinding.BoostAnimBinding;
import app.databinding.FragmentBoosterBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id and valued by case number. The numbers must agree with the
     * switch in getDataBinder and with each name's position in the names array below; otherwise a
     * lookup builds the wrong binding or produces a wrong tag. The capacity of 28 matches the
     * number of entries.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(28);

    static {
        // An id that is never put here reads back as 0 from SparseIntArray.get, and getDataBinder
        // treats 0 as a layout this mapper does not handle.
        layoutIdMap.put(R.layout.activity_main, 1);
        layoutIdMap.put(R.layout.activity_splash, 2);
        layoutIdMap.put(R.layout.activity_tutorial, 3);
        layoutIdMap.put(R.layout.dialog_done_ads, 4);
        layoutIdMap.put(R.layout.dialog_error, 5);
        layoutIdMap.put(R.layout.dialog_exit_app, 6);
        layoutIdMap.put(R.layout.dialog_loading, 7);
        layoutIdMap.put(R.layout.dialog_overload_booster, 8);
        layoutIdMap.put(R.layout.dialog_permission, 9);
        layoutIdMap.put(R.layout.dialog_rate_app, 10);
        layoutIdMap.put(R.layout.dialog_update_app, 11);
        layoutIdMap.put(R.layout.fragment_boost_anim, 12);
        layoutIdMap.put(R.layout.fragment_booster, 13);
        layoutIdMap.put(R.layout.fragment_download_theme, 14);
        layoutIdMap.put(R.layout.fragment_equalizer, 15);
        layoutIdMap.put(R.layout.fragment_language, 16);
        layoutIdMap.put(R.layout.fragment_premium, 17);
        layoutIdMap.put(R.layout.fragment_theme, 18);
        layoutIdMap.put(R.layout.fragment_theme_free, 19);
        layoutIdMap.put(R.layout.fragment_theme_vip, 20);
        layoutIdMap.put(R.layout.item_language, 21);
        layoutIdMap.put(R.layout.item_popup, 22);
        layoutIdMap.put(R.layout.item_slide, 23);
        layoutIdMap.put(R.layout.item_theme, 24);
        layoutIdMap.put(R.layout.item_tutorial, 25);
        layoutIdMap.put(R.layout.nav_header_main, 26);
        layoutIdMap.put(R.layout.popup_more_view, 27);
        layoutIdMap.put(R.layout.shimmer_native_300_layout, 28);
    }

    /**
     * Layout tag ("layout/<name>_0") to layout id, for views bound without a known layout id.
     */
    public static final HashMap<String, Integer> tagLayoutIds = new HashMap<>(28);

    static {
        // The array must hold one name per case number, in case order. A case number larger than
        // its length would throw ArrayIndexOutOfBoundsException during class initialisation.
        String[] names = {"activity_main", "activity_splash", "activity_tutorial", "dialog_done_ads",
                "dialog_error", "dialog_exit_app", "dialog_loading", "dialog_overload_booster",
                "dialog_permission", "dialog_rate_app", "dialog_update_app", "fragment_boost_anim",
                "fragment_booster", "fragment_download_theme", "fragment_equalizer", "fragment_language",
                "fragment_premium", "fragment_theme", "fragment_theme_free", "fragment_theme_vip",
                "item_language", "item_popup", "item_slide", "item_theme", "item_tutorial",
                "nav_header_main", "popup_more_view", "shimmer_native_300_layout"};
        // names[i] is the layout registered as case i + 1 above.
        for (int i = 0; i < layoutIdMap.size(); i++) {
            // SparseIntArray iterates in ascending key order, which is resource id order, not
            // insertion order, so the name is found from the stored case number rather than from
            // i. For activity_main, valueAt gives 1, names[0] is "activity_main", and the key
            // "layout/activity_main_0" maps back to R.layout.activity_main.
            tagLayoutIds.put("layout/" + names[layoutIdMap.valueAt(i) - 1] + "_0", layoutIdMap.keyAt(i));
        }
    }

    /**
     * Reverse of the tag convention that getDataBinder checks.
     */
    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        // A null tag and a tag not built by the loop above both give 0, the same value
        // SparseIntArray uses for a missing layout.
        Integer layoutId = tag == null ? null : tagLayoutIds.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * The app declares no binding variables, so the only BR id is 0 (_all).
     */
    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int id) {
        // Any non-zero id, negative ones included, gives null.
        return id == 0 ? "_all" : null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // One-element list, because the base-adapter mapper is the only dependency registered.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Called with a root view and the layout resource id it was inflated from. The binding type is
     * chosen by the case number, never by the view's own class.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // Resource id to case number. A result of 0 means the layout is not in the table, so the
        // code skips straight to returning null.
        int iResolveLayout = layoutIdMap.get(i);
        if (iResolveLayout > 0) {
            // The root view's tag names the layout it came from. A view without a tag cannot be
            // checked, so it is rejected before the switch.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string and throws for any other, so a view passed
            // with another layout's id fails instead of getting a binding for the wrong layout.
            // Example: R.layout.item_theme gives case 24; the tag "layout/item_theme_0" builds
            // ThemeItemBinding, while "layout/item_slide_0" throws IllegalArgumentException naming
            // item_theme.
            switch (iResolveLayout) {
                case 1:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_tutorial_0".equals(tag)) {
                        return new TutorialActivityBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
                case 4:
                    if ("layout/dialog_done_ads_0".equals(tag)) {
                        return new DoneAdsDialogBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_done_ads is invalid. Received: " + tag);
                case 5:
                    if ("layout/dialog_error_0".equals(tag)) {
                        return new DialogErrorBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_error is invalid. Received: " + tag);
                case 6:
                    if ("layout/dialog_exit_app_0".equals(tag)) {
                        return new ExitDialogBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_exit_app is invalid. Received: " + tag);
                case 7:
                    if ("layout/dialog_loading_0".equals(tag)) {
                        return new LoadingTextBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
                case 8:
                    if ("layout/dialog_overload_booster_0".equals(tag)) {
                        return new OverloadDialogBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_overload_booster is invalid. Received: " + tag);
                case 9:
                    if ("layout/dialog_permission_0".equals(tag)) {
                        return new PermissionDialogBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
                case 10:
                    if ("layout/dialog_rate_app_0".equals(tag)) {
                        return new RateDialogBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_rate_app is invalid. Received: " + tag);
                case 11:
                    if ("layout/dialog_update_app_0".equals(tag)) {
                        return new UpdateDialogBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_update_app is invalid. Received: " + tag);
                case 12:
                    if ("layout/fragment_boost_anim_0".equals(tag)) {
                        return new BoostAnimBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_boost_anim is invalid. Received: " + tag);
                case 13:
                    if ("layout/fragment_booster_0".equals(tag)) {
                        return new FragmentBoosterBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_booster is invalid. Received: " + tag);
                case 14:
                    // fragment_download_theme is bound by ThemeDetailBindingImpl. Class names do
                    // not follow layout names here, so this switch is the only place that pairs
                    // them.
                    if ("layout/fragment_download_theme_0".equals(tag)) {
                        return new ThemeDetailBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_download_theme is invalid. Received: " + tag);
                case 15:
                    if ("layout/fragment_equalizer_0".equals(tag)) {
                        return new EqualizerFragmentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_equalizer is invalid. Received: " + tag);
                case 16:
                    if ("layout/fragment_language_0".equals(tag)) {
                        return new LanguageFragmentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
                case 17:
                    if ("layout/fragment_premium_0".equals(tag)) {
                        return new PremiumFragmentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_premium is invalid. Received: " + tag);
                case 18:
                    if ("layout/fragment_theme_0".equals(tag)) {
                        return new ThemeFragmentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_theme is invalid. Received: " + tag);
                case 19:
                    if ("layout/fragment_theme_free_0".equals(tag)) {
                        return new FreeThemeFragmentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_theme_free is invalid. Received: " + tag);
                case 20:
                    if ("layout/fragment_theme_vip_0".equals(tag)) {
                        return new VipThemeFragmentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_theme_vip is invalid. Received: " + tag);
                case 21:
                    if ("layout/item_language_0".equals(tag)) {
                        return new LanguageItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
                case 22:
                    if ("layout/item_popup_0".equals(tag)) {
                        return new PopupItemBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_popup is invalid. Received: " + tag);
                case 23:
                    if ("layout/item_slide_0".equals(tag)) {
                        return new ItemSlideBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_slide is invalid. Received: " + tag);
                case 24:
                    if ("layout/item_theme_0".equals(tag)) {
                        return new ThemeItemBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_theme is invalid. Received: " + tag);
                case 25:
                    if ("layout/item_tutorial_0".equals(tag)) {
                        return new ItemTutorialBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_tutorial is invalid. Received: " + tag);
                case 26:
                    if ("layout/nav_header_main_0".equals(tag)) {
                        return new NavHeaderMainBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
                case 27:
                    if ("layout/popup_more_view_0".equals(tag)) {
                        return new PopupMoreBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_more_view is invalid. Received: " + tag);
                // Last case. Adding a layout needs an entry in layoutIdMap, a name at the matching
                // position in names, and a case here, all with the same number.
                case 28:
                    if ("layout/shimmer_native_300_layout_0".equals(tag)) {
                        return new NativeAdLayoutBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for shimmer_native_300_layout is invalid. Received: " + tag);
            }
        }
        // Reached only when the resource id is absent from layoutIdMap, because every listed case
        // either returns or throws. Null tells the caller this mapper has no binding for that id.
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Multi-root variant. For a known layout with at least one view, only the first view's tag
        // is checked, and only for presence; its value is never compared. No binding is built from
        // a view array, so the method returns null whenever it does not throw.
        if (viewArr != null && viewArr.length != 0 && layoutIdMap.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
