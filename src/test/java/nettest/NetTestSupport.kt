package nettest

import android.os.Looper
import app.config.ServerConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.draromex.sound.booster.model.EventBusModel
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.OutputStream
import kotlin.concurrent.thread

/** Starts stubs/server with the README's command on a free port and points the code's hosts at it. */
fun startLocalServer(data: String = "stubs/server/data"): Process {
    // Runs the server with the same Java as the tests.
    val java = File(System.getProperty("java.home"), "bin/java").path
    // Port "0" lets the system pick a free port.
    val server = ProcessBuilder(java, "stubs/server/LocalServer.java", data, "0").start()
    val url = server.inputStream.bufferedReader().readLine().substringAfter(" at ").substringBefore(" ")
    // Keeps draining the output so the server never blocks on a full pipe.
    thread(isDaemon = true) { server.inputStream.copyTo(OutputStream.nullOutputStream()) }
    System.setProperty(ServerConfig.SERVER_PROPERTY, url)
    return server
}

fun stopLocalServer(server: Process) {
    server.destroy()
    // Cleared so a later test does not reach a stopped server.
    System.clearProperty(ServerConfig.SERVER_PROPERTY)
}

/** Runs the main looper until cond holds (work from background threads lands there). */
fun waitFor(what: String, timeoutMs: Long = 10000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        // The condition is checked at least once, even with a zero timeout.
        if (cond()) return
        // Throws IllegalStateException naming what was awaited once the time is up.
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        // Gives background threads time to post their results.
        Thread.sleep(20)
    }
}

/** Records the commands posted on the app's event bus. */
class EventLog {
    val commands = ArrayList<EventBusModel>()

    @Subscribe
    fun onEvent(model: EventBusModel) {
        commands.add(model)
    }

    fun has(command: String) = commands.any { it.command == command }

    /**
     * Returns the log itself so it can be started and kept in one line.
     */
    fun start() = apply { EventBus.getDefault().register(this) }
    fun stop() = EventBus.getDefault().unregister(this)
}
