/*
 * Small helpers for cleaning song titles, checking the API level, formatting durations and running
 * code on the main thread, each independent of the others.
 */
package com.android.apps.extensions

import android.os.Build
import android.os.Handler
import android.os.Looper

/**
 * "lyrics" is removed before "lyric" so no stray "s" is left; e.g. "Song (Live) Lyrics" becomes
 * "Song".
 */
fun getTitle(title: String): String {

    return title
        .replace(Regex("lyrics", RegexOption.IGNORE_CASE), "")
        .replace(Regex("lyric", RegexOption.IGNORE_CASE), "")
        .replace(Regex("\\[.*?]|\\(.*?\\)"), "")
        .trim()

}

fun isLollipopAbove(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}

fun isMarshmallowAbove(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}

fun isOreoAbove(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

/**
 * Gives "mm:ss" under an hour and "hh:mm:ss" from one hour on; e.g. 3725000 ms becomes "01:02:05"
 * and 65000 ms becomes "01:05".
 */
fun parseMillisecondToTimeString(milliseconds: Int): String {
    val totalSeconds = milliseconds / 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600


    val builder = StringBuilder()

    if (hours > 0) {
        // hours > 0

        if (hours < 10) { // hours are > 0 but hours are less than 10
            builder.append("0")
        }

        builder.append(hours)
        builder.append(":")
    }

    // continue building the string
    if (minutes < 10) {
        builder.append("0")
    }
    builder.append(minutes)
    builder.append(":")

    if (seconds < 10) {
        builder.append("0")
    }
    builder.append(seconds)

    return builder.toString()
}

/**
 * Always posts to the main queue, so even on the main thread the action runs later rather than
 * inline.
 */
fun runOnUIThread(action: () -> Unit) {
    Handler(Looper.getMainLooper()).post {
        action()
    }
}
