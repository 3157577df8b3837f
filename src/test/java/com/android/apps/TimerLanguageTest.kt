/*
 * Checks the sleep timer against playback, and checks the language choice. The timer test starts a
 * shuffled album, sets a timer of a few seconds and advances the main looper past it. The language
 * tests pick Vietnamese from the menu and also look language codes up directly.
 */
package com.android.apps

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.android.apps.language.utils.LanguageUtils
import com.android.apps.realm.getPlaybackState
import com.android.apps.realm.models.PlaybackState
import com.android.apps.utils.prefs.defaultPrefs
import io.github.deweyreed.scrollhmspicker.ScrollHmsPicker
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class TimerLanguageTest {
    @Before
    fun setUp() = AppHost.useServer()

    /**
     * Opens the timer dialog from the menu, sets the picker to zero hours, zero minutes and
     * [seconds], and presses the given button.
     */
    private fun timerDialog(activity: com.android.apps.views.activities.main.MainActivity, button: Int, seconds: Int) {
        shadowOf(activity).clickMenuItem(R.id.action_timer)
        AppHost.settle(100)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<ScrollHmsPicker>(R.id.timePicker).apply {
            hours = 0
            minutes = 0
            this.seconds = seconds
        }
        dialog.getButton(button).performClick()
        // Lets the button's action run on the loop before the caller checks its result.
        AppHost.settle(100)
    }

    @Test
    fun aSetTimerPausesPlaybackAndDisableCancelsIt() {
        val activity = AppHost.startApp()
        AppHost.openAlbum(activity, 0, 4)
        activity.findViewById<android.view.View>(R.id.button_shuffle).performClick()
        val realm = Realm.getDefaultInstance()
        AppHost.waitUntil { realm.getPlaybackState().playbackStateValue == PlaybackState.PLAYING }

        // Setting 5 seconds is confirmed with a toast that names them.
        timerDialog(activity, DialogInterface.BUTTON_POSITIVE, 5)
        assertEquals("Music will stop after   5 seconds", ShadowToast.getTextOfLatestToast())
        // The neutral button cancels the timer, so 6 seconds later playback is still running.
        timerDialog(activity, DialogInterface.BUTTON_NEUTRAL, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        AppHost.runServices()
        assertEquals(PlaybackState.PLAYING, realm.getPlaybackState().playbackStateValue)

        timerDialog(activity, DialogInterface.BUTTON_POSITIVE, 5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // When left set, the 5-second timer pauses playback once the looper passes it.
        AppHost.waitUntil { realm.getPlaybackState().playbackStateValue == PlaybackState.PAUSED }
    }

    @Test
    fun aChosenLanguageIsSavedAndLoadedAtStart() {
        val activity = AppHost.startApp()
        shadowOf(activity).clickMenuItem(R.id.action_language)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Việt Nam", dialog.listView.adapter.getItem(1))
        // Item 1 is Vietnamese, and picking it stores the code "vi" under "language".
        shadowOf(dialog.listView).performItemClick(1)
        AppHost.settle(100)
        assertEquals("vi", defaultPrefs(activity).getString("language", null))
        // A new activity reads the stored language at start, so its navigation titles come up in
        // Vietnamese.
        val restarted = Robolectric.buildActivity(com.android.apps.views.activities.main.MainActivity::class.java).setup().get()
        assertEquals(listOf("Album", "Yêu thích"), AppHost.texts(restarted.findViewById(R.id.bottom_navigation_main)))
    }

    @Test
    fun anUnknownLanguageCodeFallsBackToVietnamese() {
        val languages = LanguageUtils(RuntimeEnvironment.getApplication())
        assertEquals("English", languages.getLanguageByCode("en").mName)
        // An unknown code such as "xx" gives the Vietnamese entry.
        assertEquals("vi", languages.getLanguageByCode("xx").mCode)
    }
}
