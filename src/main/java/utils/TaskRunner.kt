/*
 * One lazily created shared instance posts tasks to the main looper. execute and post only
 * enqueue, so even a call made on the main thread runs later.
 */
package utils

import android.os.Handler
import android.os.Looper

/** Runs view work on the main thread. */
class TaskRunner private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    fun execute(task: () -> Unit) { handler.post(task) }
    fun post(task: () -> Unit) = execute(task)

    companion object {
        private val INSTANCE by lazy { TaskRunner() }
        @JvmStatic fun getInstance() = INSTANCE
    }
}
