/*
 * Writes a ListSticker into a Parcel and reads it back, checking that all nine constructor values
 * come back in their order.
 */
package com.privoza.networklibs.core.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListStickerTest {

    @Test
    fun roundTripsThroughAParcel() {
        val sticker = ListSticker("Cats", "cats", "cat.png", 12, "free", true, false, "back.png", "cats.zip")
        val parcel = Parcel.obtain()
        parcel.writeParcelable(sticker, 0)
        // Reading must start from the beginning, where the write began.
        parcel.setDataPosition(0)
        val copy = parcel.readParcelable<ListSticker>(ListSticker::class.java.classLoader)!!
        parcel.recycle()
        assertEquals(
            listOf("Cats", "cats", "cat.png", 12, "free", true, false, "back.png", "cats.zip"),
            listOf(copy.name, copy.folder, copy.icon, copy.totalImage, copy.type, copy.isAssetFile, copy.isUnlock, copy.thumbBack, copy.zipName)
        )
    }
}
