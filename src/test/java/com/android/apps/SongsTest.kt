/*
 * Checks an album's song list. Opening an album shows and stores its four songs. Storing a song id
 * twice throws without leaving a Realm write open. A failed load shows an error whose Try again
 * button loads the list.
 */
package com.android.apps

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.content.song.Song
import com.android.apps.realm.createSong
import com.android.apps.realm.getRealmSongByIdAlbum
import io.realm.Realm
import io.realm.exceptions.RealmPrimaryKeyConstraintException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SongsTest {
    @Before
    fun setUp() = AppHost.useServer()

    @Test
    fun openingAnAlbumListsAndStoresItsSongs() {
        val songs = AppHost.openAlbum(AppHost.startApp(), 0, 4)
        assertEquals(
            listOf("Paper Lanterns", "Night Ferry", "Salt and Silver", "Harbor Lights at Night"),
            AppHost.texts(songs)
        )
        // The songs are stored under the album id as well as shown.
        assertEquals(4, Realm.getDefaultInstance().getRealmSongByIdAlbum("PLstand1lanterns").size)
    }

    @Test
    fun storingASongTwiceFailsAndLeavesNoWriteOpen() {
        AppHost.openAlbum(AppHost.startApp(), 0, 4)
        val realm = Realm.getDefaultInstance()
        val stored = realm.getRealmSongByIdAlbum("PLstand1lanterns")[0]!!
        assertThrows(RealmPrimaryKeyConstraintException::class.java) {
            // The id is the same as a stored song's, so the primary key check rejects it.
            realm.createSong(Song(stored.id, "Other", "", "", "PLstand1lanterns"))
        }
        // The failed write must not leave a transaction open or add a row.
        assertFalse(realm.isInTransaction)
        assertEquals(4, realm.getRealmSongByIdAlbum("PLstand1lanterns").size)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndTryAgainLoads() {
        val activity = AppHost.startApp()
        // Set after start, so only the song load fails and the album list still shows.
        System.setProperty("ytextractor.base.url", "http://127.0.0.1:9")
        AppHost.albumList(activity, 0).getChildAt(0).performClick()
        // The view is looked up again on each call, since it may not exist yet.
        val progress = { activity.findViewById<View>(R.id.progress_bar_songs) }
        AppHost.waitUntil { progress()?.let { "Try again" in AppHost.texts(it) } == true }
        assertEquals(listOf("Error", "Check your network", "Try again"), AppHost.texts(progress()))
        AppHost.useServer()
        AppHost.findButton(progress(), "Try again").performClick()
        AppHost.waitUntil { activity.findViewById<RecyclerView>(R.id.recycler_view_songs).adapter?.itemCount == 4 }
    }
}
