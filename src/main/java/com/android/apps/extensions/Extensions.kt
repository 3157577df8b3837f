/*
 * Extension and helper functions shared across the app for navigation, JSON arrays, unit scaling,
 * resource lookup, dialogs, sharing and toasts. The only coupling between them is
 * connectWithNavigationView, which relies on getItemIndex and setSelectedIndex to map between menu
 * items and pager positions by menu order. Several helpers catch exceptions and return a fallback
 * instead of throwing, so callers should check for null or empty results.
 */
package com.android.apps.extensions

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.android.apps.R
import com.android.apps.components.viewpager.listener.SimplePageChangeListener
import com.google.android.material.bottomnavigation.BottomNavigationView

import org.json.JSONArray

/**
 * Keeps the pager and the bottom bar in step both ways, assuming page N matches the Nth menu item.
 */
fun ViewPager.connectWithNavigationView(bottomNavigationView: BottomNavigationView) {

    // A page change, whether swiped or set in code, marks the menu item at the same index as
    // checked.
    this.addOnPageChangeListener(object : SimplePageChangeListener() {
        override fun onPageSelected(position: Int) {
            bottomNavigationView.setSelectedIndex(position)
        }
    })

    bottomNavigationView.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(it: MenuItem): Boolean {
            val itemIndex = bottomNavigationView.getItemIndex(it)

            // An item not found in the menu gives -1 and leaves the page unchanged.
            if (itemIndex >= 0) {
                setCurrentItem(itemIndex, true)
            }
            // Returning true lets the bar show the tapped item as selected even when no page
            // moved.
            return true
        }
    })

}

/**
 * Reads each element lazily by index and passes it untyped to body.
 */
fun JSONArray.forEach(body: (Any) -> Unit) {
    (0 until length()).asSequence().map { get(it) }.forEach(body)
}

/**
 * Divides by the system display density, e.g. 100 at density 2.0 gives 50.0.
 */
val Int.dp: Float
    get() = (this / Resources.getSystem().displayMetrics.density)
val Float.dp: Float
    get() = (this / Resources.getSystem().displayMetrics.density)

/**
 * Multiplies by the system display density, e.g. 100 at density 2.0 gives 200.0.
 */
val Int.px: Float
    get() = (this * Resources.getSystem().displayMetrics.density)
val Float.px: Float
    get() = (this * Resources.getSystem().displayMetrics.density)

/**
 * Returns null when the lookup throws, not only when ContextCompat itself returns null.
 */
fun getDrawable(id: Int, context: Context): Drawable? {

    var drawable: Drawable? = null
    try {
        drawable = ContextCompat.getDrawable(context, id)
    } catch (e: Exception) {
    }

    return drawable
}

/**
 * Matches by itemId rather than by object identity, and returns the first matching position or -1.
 */
fun BottomNavigationView.getItemIndex(menuItem: MenuItem): Int {
    val size = menu.size()

    for (i in 0 until size) {
        val item = menu.getItem(i)

        if (item.itemId == menuItem.itemId) return i
    }

    return -1
}

/**
 * Formats with args, and on any exception returns an empty string instead of throwing.
 */
fun getString(id: Int, context: Context, vararg args: Any?): String {
    var string = ""

    try {
        string = context.getString(id, *args)
    } catch (e: Exception) {

    }

    return string
}

/**
 * NEW_TASK allows this to be called from a non-Activity context such as a service or the
 * application.
 */
fun Context.goStore(packageId: String) {
    startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${packageId}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/**
 * True only on API 21 or 22 when the manufacturer contains "huawei" in any case, and false on
 * every other API level.
 */
fun isHuawei(): Boolean {
    val api = Build.VERSION.SDK_INT

    if (api == 22 || api == 21) {
        val manufacturer = Build.MANUFACTURER
        return manufacturer.contains("huawei", ignoreCase = true)
    }

    return false
}

fun Context.isPermissionGranted(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

fun <R> JSONArray.map(transform: (Any) -> R): List<R> {
    return (0 until length()).asSequence().map { transform(get(it)) }.toList()
}

/**
 * Puts the action on the positive button labelled with the system "yes" string, then returns the
 * same dialog so calls can be chained.
 */
fun AlertDialog.onConfirmed(action: () -> Unit): AlertDialog {

    this.setButton(
        AlertDialog.BUTTON_POSITIVE,
        context.getString(android.R.string.yes),
        object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                action.invoke()
            }
        })

    return this
}

/**
 * Same as onConfirmed but on the negative button with the system "no" label.
 */
fun AlertDialog.onDenied(action: () -> Unit): AlertDialog {

    this.setButton(
        AlertDialog.BUTTON_NEGATIVE,
        context.getString(android.R.string.no),
        object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                action.invoke()
            }
        })

    return this
}

fun BottomNavigationView.setSelectedIndex(i: Int) {

    // Indexes at or beyond the menu size are ignored.
    if (i < menu.size()) {
        menu.getItem(i).isChecked = true
    }

}

/**
 * Any failure, such as no app handling the chooser, is printed and swallowed.
 */
fun Context.shareAppLink(packageId: String = "album.music.bts2") {
    try {

        val link = "https://play.google.com/store/apps/details?id=$packageId"
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"

        // Both flags share the same value
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        intent.putExtra(Intent.EXTRA_TEXT, link)

        startActivity(Intent.createChooser(intent, "Share link!"))

    } catch (e: Exception) {
        e.printStackTrace()
    }

}

/**
 * A non-blank message takes priority over messageId, and -1 counts as no id, so calling with
 * neither throws.
 */
fun Context.toast(message: String = "", messageId: Int = -1) {

    if (message.isNotBlank()) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    } else if (messageId != -1) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show()
    } else throw IllegalArgumentException("You have not set any message.")

}
