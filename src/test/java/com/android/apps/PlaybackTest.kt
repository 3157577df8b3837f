/*
 * Plays the first album shuffled and checks several results: the play queue, the stored playback
 * state, the media source given to the player, the bottom bar and now-playing screens, the
 * notification's buttons, and what happens at a song's end in each repeat mode. AppHost's media
 * player reports 180,000 ms for every source, so each song lasts three minutes of looper time.
 */
package com.android.apps

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.android.apps.realm.executeInTransaction
import com.android.apps.realm.getPlayQueue
import com.android.apps.realm.getPlaybackState
import com.android.apps.realm.models.PlaybackState
import com.android.apps.realm.models.RepeatMode
import com.android.apps.services.notification.NotificationUtils
import com.android.apps.views.activities.main.MainActivity
import com.android.apps.views.fragments.child.nowplaying.NowPlayingFragment
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class PlaybackTest {
    /**
     * Set by shufflePlay, so state() works only after shufflePlay has run.
     */
    private lateinit var realm: Realm

    @Before
    fun setUp() = AppHost.useServer()

    private fun shufflePlay(): MainActivity {
        val activity = AppHost.startApp()
        AppHost.openAlbum(activity, 0, 4)
        activity.findViewById<android.view.View>(R.id.button_shuffle).performClick()
        realm = Realm.getDefaultInstance()
        // Shuffle starts the music service, and the test waits until the stored state says
        // PLAYING.
        AppHost.waitUntil { realm.getPlaybackState().playbackStateValue == PlaybackState.PLAYING }
        return activity
    }

    /** Presses the notification's button at [index]: 0 stop, 1 previous, 2 play/pause, 3 next. */
    private fun press(index: Int) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Runs the loop and the services first, so the notification is posted before its actions
        // are read.
        AppHost.settle(300)
        shadowOf(manager).getNotification(NotificationUtils.NOTIFICATION_ID).actions[index].actionIntent.send()
        AppHost.runServices()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun state() = realm.getPlaybackState()

    @Test
    fun shufflePlaysTheAlbumAndShowsItNowPlaying() {
        val activity = shufflePlay()
        val queue = realm.getPlayQueue().songs
        // The queue holds the album's four songs in shuffled order, so only the set of titles is
        // compared.
        assertEquals(
            setOf("Paper Lanterns", "Night Ferry", "Salt and Silver", "Harbor Lights at Night"),
            queue.map { it.title }.toSet()
        )
        assertEquals(queue[0].title, state().title)
        assertEquals(180_000, state().duration)
        // The first queued song streams from the server's audio path for its id.
        assertEquals(DataSource.toDataSource("${AppHost.server.baseUrl()}/audio/${queue[0].id}"), AppHost.played.last())
        val bottomBar = activity.findViewById<android.view.View>(R.id.layout_player_bottom_bar)
        AppHost.waitUntil { queue[0].title in AppHost.texts(bottomBar) }
        bottomBar.findViewById<android.view.View>(R.id.image_button_playback).performClick()
        AppHost.waitUntil { state().playbackStateValue == PlaybackState.PAUSED }
        val nowPlaying = activity.supportFragmentManager.findFragmentByTag(NowPlayingFragment::class.java.name)!!
        // A duration of 180,000 ms is shown as 03:00.
        assertTrue(AppHost.texts(nowPlaying.requireView()).containsAll(listOf(queue[0].title, "03:00")))
    }

    @Test
    fun notificationButtonsReachTheService() {
        shufflePlay()
        press(2)
        assertEquals(PlaybackState.PAUSED, state().playbackStateValue)
        press(2)
        AppHost.waitUntil { state().playbackStateValue == PlaybackState.PLAYING }
        press(3)
        // Next moves the play from index 0 to index 1.
        AppHost.waitUntil { state().currentIndex == 1 && state().playbackStateValue == PlaybackState.PLAYING }
        press(1)
        press(1)
        // With four songs, pressing previous twice goes 1 → 0 → 3, wrapping to the last index.
        AppHost.waitUntil { state().currentIndex == 3 && state().playbackStateValue == PlaybackState.PLAYING }
        press(0)
        assertEquals(PlaybackState.STOPPED, state().playbackStateValue)
    }

    @Test
    fun theEndOfASongFollowsTheRepeatMode() {
        shufflePlay()
        // Each pair is a repeat mode and the index the play must reach when the song ends: ONE
        // stays on 0, ALL moves to 1, and NONE moves on to 2.
        val ends = listOf(RepeatMode.ONE to 0, RepeatMode.ALL to 1, RepeatMode.NONE to 2)
        for ((mode, next) in ends) {
            realm.executeInTransaction { state().repeatMode = mode }
            // Advancing the looper by one song's length ends the current song.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(180_000))
            AppHost.waitUntil { state().currentIndex == next && state().playbackStateValue == PlaybackState.PLAYING }
        }
        press(3)
        AppHost.waitUntil { state().currentIndex == 3 && state().playbackStateValue == PlaybackState.PLAYING }
        // At the last index with NONE still set, the song's end stops playback and keeps the index
        // at 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(180_000))
        AppHost.waitUntil { state().playbackStateValue == PlaybackState.STOPPED }
        assertEquals(3, state().currentIndex)
    }
}
