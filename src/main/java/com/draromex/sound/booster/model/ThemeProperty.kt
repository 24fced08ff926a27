/*
 * Holds a theme's appearance settings as mutable strings, each with a default, so a newly built
 * object already describes a complete theme before any field is overwritten. Colors come in three
 * text formats: space-separated R G B triples, single hex codes, and several hex codes joined by
 * underscores. The other fields hold names.
 */
package com.draromex.sound.booster.model

class ThemeProperty() {
    internal var id: String = "0000"
    internal var spectrumLedVisualizerLeft: String = "img_booster_led_visualizer_left"
    internal var spectrumLedVisualizerRight: String = "img_booster_led_visualizer_right"
    internal var spectrumLedVisualizerBackgroundLeft: String = "img_booster_led_visualizer_left_off"
    internal var spectrumLedVisualizerBackgroundRight: String = "img_booster_led_visualizer_right_off"

    internal var boostMainButton: String = "img_btn_booster"
    internal var boostMainBackground: String = "ic_outer_circle_bar_switch_on_off"
    /**
     * Each boost level has a normal and an "Actived" name, and the 100 level uses the "max" names
     * rather than a number.
     */
    internal var boostLevelButton25: String = "ic_25"
    internal var boostLevelButton50: String = "ic_50"
    internal var boostLevelButton75: String = "ic_75"
    internal var boostLevelButton100: String = "ic_max"
    internal var boostLevelButton25Actived: String = "ic_25_on"
    internal var boostLevelButton50Actived: String = "ic_50_on"
    internal var boostLevelButton75Actived: String = "ic_75_on"
    internal var boostLevelButton100Actived: String = "ic_max_on"
    /**
     * Three decimal channel values separated by single spaces, so a reader must split on spaces
     * instead of parsing a hex code as the other color fields need.
     */
    internal var mediaControlBackgroundStartColor: String = "25 32 40" // R G B
    internal var mediaControlBackgroundCenterColor: String = "49 63 79" // R G B
    internal var mediaControlBackgroundEndColor: String = "73 93 117" // R G B
    internal var mainBackground: String = "img_main_background"

    internal var volumeProgressBackgroundColor: String = "#EADAF7"
    /**
     * Three hex colors joined by underscores and all the same by default, so splitting on "_"
     * gives a list of three codes.
     */
    internal var volumeProgressThumb: String = "#18DCFF_#18DCFF_#18DCFF"
    internal var volumeIcon: String = "ic_volume_music"
    internal var menuLeftBackgroundColor: String = "#26313F"
    internal var menuIcon: String = "ic_menu_left"
    internal var logoMainIcon: String = "ic_banner_toolbar"

    internal var playButton: String = "ic_play_music"
    internal var pauseButton: String = "ic_pause_music"
    internal var nextButton: String = "ic_next_music"
    internal var prevButton: String = "ic_next_back_music"

    internal var mediaControlTextColor: String = "#FFFFFF"
    internal var mediaAnimationWave: String = "anim_json_white"

    internal var backgroundPlayMusic: String = "img_bg_play_music"

}
