package com.draromex.sound.booster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.SlideBinding;

/**
 * The slide binding under the name IntroSlideAdapter uses (item_slide).
 */
public class ItemSlideBinding extends SlideBinding {

    public ItemSlideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
