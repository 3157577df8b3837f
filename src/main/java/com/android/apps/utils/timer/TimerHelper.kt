package com.android.apps.utils.timer

import app.tasks.TaskOwner

/**
 * The sleep timer: one action after a delay; a new timer replaces the running one.
 */
class TimerHelper private constructor() : TaskOwner() {

    companion object {
        private val INSTANCE by lazy { TimerHelper() }

        fun instance() = INSTANCE
    }

    fun startTimer(millisInFuture: Int, action: () -> Unit) {
        schedule(Runnable { action() }, millisInFuture)
    }

    fun stopTimer() {
        cancel()
    }
}
