/*
 * Shortcuts for string values in private SharedPreferences. Writes use apply, so they are saved in
 * the background and not confirmed.
 */
package com.android.apps.utils.prefs

import android.content.Context
import android.content.SharedPreferences

fun prefs(context: Context, name: String): SharedPreferences =
    context.getSharedPreferences(name, Context.MODE_PRIVATE)

fun defaultPrefs(context: Context): SharedPreferences =
    prefs(context, context.packageName + "_preferences")

/**
 * Returns null when the key is absent.
 */
operator fun SharedPreferences.get(key: String): String? = getString(key, null)

fun SharedPreferences.get(key: String, default: String): String = getString(key, default) ?: default

fun SharedPreferences.put(key: String, value: String) {
    edit().putString(key, value).apply()
}

operator fun SharedPreferences.set(key: String, value: String) = put(key, value)
