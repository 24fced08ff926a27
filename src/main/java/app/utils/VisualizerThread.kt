/*
 * Calls the fragment's visualizerLoop once on its own thread, only if setRunning(true) came before
 * start and no interrupt was pending.
 */
package app.utils

import com.draromex.sound.booster.views.fragments.FragmentBooster

class VisualizerThread(boostFragment: FragmentBooster) : Thread() {
    private val boostFragment = boostFragment

    @Volatile
    private var running = false

    fun setRunning(value: Boolean) {
        running = value
    }

    override fun run() {
        if (isInterrupted) return
        if (!running) return
        boostFragment.visualizerLoop()
    }

}
