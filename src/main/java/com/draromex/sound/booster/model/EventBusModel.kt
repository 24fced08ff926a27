/*
 * Message object for an event bus. command names the event, for example one of the constants
 * below. Each constructor fills only the payload field that event uses and leaves the others at
 * their defaults.
 */
package com.draromex.sound.booster.model

class EventBusModel {
    var command: String
    /**
     * Unset payloads keep these defaults, so a receiver cannot tell an omitted stringParam from an
     * empty one, or a missing intParam from 0.
     */
    var stringParam: String = ""
    var intParam: Int = 0
    var listTheme: List<ThemeStoreModel.ListTheme>? = null


    constructor(command: String) {
        this.command = command
    }

    constructor(command: String, stringParam: String) {
        this.command = command
        this.stringParam = stringParam
    }

    /**
     * The List? parameter also accepts null, which leaves listTheme null just as the one-argument
     * constructor does.
     */
    constructor(command: String, listTheme: List<ThemeStoreModel.ListTheme>?) {
        this.command = command
        this.listTheme = listTheme
    }

    constructor(command: String, intParam: Int) {
        this.command = command
        this.intParam = intParam
    }

    /**
     * The theme id is stored in stringParam, so receivers read it there alongside intParam.
     */
    constructor(command: String, idTheme: String, intParam: Int) {
        this.command = command
        this.stringParam = idTheme
        this.intParam = intParam
    }


    /**
     * Receivers compare command against these strings, so no two constants may share a value.
     */
    companion object {
        const val ON_RELOAD_DATA_BOOST = "on_reload_data_boost"
        const val ON_REQUEST_THEME_FAILED = "on_request_theme_failed"
        const val ON_DOWNLOADING_THEME = "on_downloading_theme"
        const val ON_DOWNLOAD_THEME_COMPLETED = "on_download_theme_completed"
        const val ON_CLOSE_FRAGMENT_THEME = "on_close_fragment_theme"
        const val ON_START_PLAY_MUSIC = "on_start_play_music"
        const val ON_TOGGLE_PLAY_MUSIC_FROM_SERVICE = "on_toggle_play_music_from_service"
        const val ON_CLOSE_MUSIC_FROM_SERVICE = "on_close_music_from_service"
        const val ON_SET_THEME_FREE = "on_set_theme_free"
        const val ON_SET_THEME_PREMIUM = "on_set_theme_premium"

        const val ON_REMOVE_AD_PURCHASED = "on_remove_ad_purchased"
        const val ON_PERMISSION_GRANTED = "on_permission_granted"
        const val ON_BOOST_ANIM = "on_boost_anim"
    }
}
