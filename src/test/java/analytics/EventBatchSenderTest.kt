/*
 * Tests EventBatchSender against VungleApiClient. Delivered files are deleted, and the batch id
 * and device guid persist in the "events" preference store across senders. A file stays on disk
 * when the call throws or the response is refused.
 */
package analytics

import com.google.gson.JsonObject
import com.vungle.warren.VungleApiClient
import db.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class EventBatchSenderTest {
    @get:Rule
    val dir = TemporaryFolder()
    /**
     * One store serves the whole test, so a second sender built over it reads what the first one
     * saved.
     */
    private val prefs = PreferenceStore(RuntimeEnvironment.getApplication(), "events")

    private fun file(name: String, text: String) = dir.newFile(name).apply { writeText(text) }

    @Test
    fun sendsEachFileAsABatchAndDeletesItOnceDelivered() {
        val client = VungleApiClient()
        val events = file("a.log", "{\"e\":1}\n{\"e\":2}\n")
        val broken = file("b.log", "not json\n")
        val sender = EventBatchSender(client, prefs)
        sender.sendEventFiles(arrayOf(events, broken))

        assertFalse(events.exists())
        assertFalse(broken.exists())
        // The unparseable file adds no batch, yet the assertions above show it is deleted too.
        assertEquals(1, client.sent.size)
        val batch = client.sent[0]
        // The first batch under a fresh store is numbered 0, so the next sender continues at 1.
        assertEquals(0, batch["batch_id"].asInt)
        assertEquals(sender.deviceGuid, batch["device_guid"].asString)
        // The payload holds the file's lines in order, so the second entry's e is 2.
        assertEquals(2, batch["payload"].asJsonArray[1].asJsonObject["e"].asInt)
        // The id and the device guid outlive the sender.
        val next = EventBatchSender(client, prefs)
        assertEquals(1, next.batchId)
        assertEquals(sender.deviceGuid, next.deviceGuid)
    }

    @Test
    fun keepsAFileThatWasNotDelivered() {
        val offline = object : VungleApiClient() {
            override fun sendBatch(batch: JsonObject) = VungleApiClient.Call { throw IOException("offline") }
        }
        val refused = object : VungleApiClient() {
            override fun sendBatch(batch: JsonObject) = VungleApiClient.Call { VungleApiClient.Response(false) }
        }
        val events = file("a.log", "{\"e\":1}\n")
        EventBatchSender(offline, prefs).sendEventFiles(arrayOf(events))
        // The same file goes through both failure kinds, showing that neither an IOException nor a
        // refused response deletes it.
        EventBatchSender(refused, prefs).sendEventFiles(arrayOf(events))
        assertTrue(events.exists())
    }
}
