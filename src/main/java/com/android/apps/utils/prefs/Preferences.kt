package com.android.apps.utils.prefs

import android.content.Context

/**
 * Holds the application context for code that runs without one.
 */
object Preferences {
    private lateinit var context: Context

    fun inject(context: Context) {
        this.context = context.applicationContext
    }
}
