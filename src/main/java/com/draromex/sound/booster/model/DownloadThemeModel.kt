/*
 * Pairs a theme's position index with its download URL.
 */
package com.draromex.sound.booster.model

class DownloadThemeModel(var index: Int, var url: String)
