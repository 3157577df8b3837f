package com.android.apps.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A question with a "no" button; the caller adds what "yes" does (onConfirmed).
 */
fun Context.confirm(title: String, message: String): AlertDialog =
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setNegativeButton(android.R.string.no, null)
        .create()
