/*
 * Describes one language choice by name, code and flag name, with a mutable isSelected flag for
 * marking the current pick.
 */
package com.draromex.sound.booster.model

class LanguageModel(
        var languageName: String,
        var languageCode: String,
        var flagName: String,
        var isSelected: Boolean)
