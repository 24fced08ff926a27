/*
 * Holds a preset's display title with its integer value; both can be changed after construction.
 */
package com.draromex.sound.booster.model

class EqualizerPresetModel(var title: String, var presetValue: Int)
