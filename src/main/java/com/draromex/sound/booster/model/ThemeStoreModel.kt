/*
 * Describes the JSON shape of a theme store response for Gson. It has a meta block with a status
 * and a message, and a data block that lists theme groups, each with a type and its themes. The
 * @SerializedName keys give the JSON names.
 */
package com.draromex.sound.booster.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ThemeStoreModel {

    /**
     * Left lateinit, so reading it when the JSON has no "meta" key throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("meta")
    @Expose
    lateinit var meta: Meta

    @SerializedName("data")
    @Expose
    lateinit var data: Data

    class Meta {

        @SerializedName("success")
        @Expose
        var success: Int? = null

        /**
         * Typed Any so any JSON value is accepted, and the caller must check its runtime type.
         */
        @SerializedName("message")
        @Expose
        lateinit var message: Any

    }

    class Data {

        @SerializedName("list_type")
        @Expose
        var listType: List<ListType>? = null

    }

    class ListType {

        @SerializedName("type")
        @Expose
        var type: String = ""

        @SerializedName("list_theme")
        @Expose
        lateinit var listTheme: List<ListTheme>

    }

    /**
     * Serializable, so one theme can be passed on as a Java-serialized object.
     */
    class ListTheme : Serializable {

        @SerializedName("id")
        @Expose
        var id: String = ""

        /**
         * Filled from the JSON key "test" as an Int, and the JvmName settings make the Java
         * accessors getTest and setTest.
         */
        @SerializedName("test")
        @Expose
        @get:JvmName("getTest")
        @set:JvmName("setTest")
        var testUrl: Int = 0

        @SerializedName("name")
        @Expose
        var name: String = ""

        @SerializedName("zip_url")
        @Expose
        var zipUrl: String = ""

        @SerializedName("file_name")
        @Expose
        var fileName: String = ""

        @SerializedName("thumb_url")
        @Expose
        var thumbUrl: String = ""

    }
}
