package nettest

import android.os.Looper
import app.config.ServerConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.draromex.sound.booster.model.EventBusModel
import org.robolectric.Shadows.shadowOf
import server.LocalServer
import java.io.File

/** Starts the local server on a free port over server/data and points the code's hosts at it. */
fun startLocalServer(): LocalServer {
    val server = LocalServer(File("server/data"), 0)
    System.setProperty(ServerConfig.SERVER_PROPERTY, server.url())
    return server
}

fun stopLocalServer(server: LocalServer) {
    server.stop()
    System.clearProperty(ServerConfig.SERVER_PROPERTY)
}

/** Runs the main looper until cond holds (work from background threads lands there). */
fun waitFor(what: String, timeoutMs: Long = 10000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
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

    fun start() = apply { EventBus.getDefault().register(this) }
    fun stop() = EventBus.getDefault().unregister(this)
}
