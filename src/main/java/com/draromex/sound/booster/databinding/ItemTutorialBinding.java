package com.draromex.sound.booster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.TutorialPageBinding;

/**
 * The tutorial page binding under the name TutorialAdapter uses (item_tutorial).
 */
public class ItemTutorialBinding extends TutorialPageBinding {

    public ItemTutorialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
