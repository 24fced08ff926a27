/*
 * Gson mapping for an update-check response. meta carries a success code and a message. data
 * carries a list of AppInfo entries with package names, version code and name, release notes and a
 * force-update flag. AppInfo exposes its fields only through getters, and turns the textual
 * force_update into a Boolean.
 */
package com.draromex.sound.booster.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppUpdateModel {

    @SerializedName("data")
    @Expose
    private var data: Data? = null

    @SerializedName("meta")
    @Expose
    private var meta: Meta? = null

    class Data {

        @SerializedName("app_info")
        @Expose
        var appInfo: List<AppInfo>? = null

    }

    class Meta {

        @SerializedName("success")
        @Expose
        var success: Int? = null

        @SerializedName("message")
        @Expose
        var message: Any? = null

    }

    class AppInfo {

        @SerializedName("package_name")
        @Expose
        private var packageName: String? = null

        @SerializedName("new_package_name")
        @Expose
        private var newPackageName: String? = null

        /**
         * Keeps 0 when the JSON has no version_code, because Gson builds AppInfo through its
         * no-arg constructor.
         */
        @SerializedName("version_code")
        @Expose
        private var version: Int = 0

        @SerializedName("version_name")
        @Expose
        private var versionName: String? = null

        @SerializedName("what_news")
        @Expose
        private var whatNews: String? = null

        @SerializedName("force_update")
        @Expose
        private var forceUpdate: String? = null

        fun getPackageName(): String? {
            return packageName
        }

        fun getVersion(): Int {
            return version
        }

        fun getVersionName(): String? {
            return versionName
        }

        /**
         * Only a case-insensitive "true" yields true. "TRUE" gives true, while "1", "yes" or a
         * missing value give false.
         */
        fun getForceUpdate(): Boolean {
            return if (forceUpdate == null) {
                false
            } else {
                forceUpdate?.toBoolean() ?: false
            }
        }

        fun getNewPackageName(): String? {
            return newPackageName
        }

        fun getWhatNew(): String? {
            return whatNews
        }
    }


}
