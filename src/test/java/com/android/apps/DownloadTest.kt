/*
 * Drives downloads from the song list of the first album. The tests cover a download that
 * completes, plays from its file and is deleted; one stopped while it waits; one that fails and
 * then succeeds on retry; and which download states the Realm queries return. setUp opens the
 * album with its four songs, so rows 0 to 3 and their stored songs exist before each test.
 */
package com.android.apps

import android.content.DialogInterface
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.realm.createRealmDownloadItem
import com.android.apps.realm.executeInTransaction
import com.android.apps.realm.getRealmDownloadItemByRealmSongId
import com.android.apps.realm.getRealmDownloadItemsDownloadingIdleError
import com.android.apps.realm.getRealmDownloadItemsNotSuccess
import com.android.apps.realm.getSongById
import com.android.apps.realm.models.RealmDownloadItem.DownloadState
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.util.DataSource
import com.android.apps.realm.getPlayQueue
import com.android.apps.services.music.MusicStreamingServices
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class DownloadTest {
    private lateinit var songs: RecyclerView
    private val realm by lazy { Realm.getDefaultInstance() }

    @Before
    fun setUp() {
        AppHost.useServer()
        songs = AppHost.openAlbum(AppHost.startApp(), 0, 4)
    }

    private fun downloadButton(row: Int) = songs.getChildAt(row).findViewById<android.view.ViewGroup>(R.id.layout_progress_download)

    private fun tapDownload(row: Int) = downloadButton(row).performClick()

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle(100)
    }

    private fun item(songId: String = "vid00000001") = realm.getRealmDownloadItemByRealmSongId(songId)

    /**
     * The drawable resource of the third child of the row's download layout, which tells which
     * state icon the row shows.
     */
    private fun rowIcon(row: Int) = shadowOf((downloadButton(row).getChildAt(2) as ImageView).drawable).createdFromResId

    @Test
    fun aSongDownloadsAndItsFileDeletes() {
        tapDownload(0)
        AppHost.waitUntil { item()?.downloadState == DownloadState.SUCCESS }
        val file = File(item()!!.filePath)
        // The stored file must have exactly 205 × 8000 + 44 = 1,640,044 bytes.
        assertEquals(205L * 8000 + 44, file.length())
        AppHost.waitUntil { rowIcon(0) == R.drawable.ic_check_24dp }
        songs.rootView.findViewById<android.view.View>(R.id.button_shuffle).performClick()
        // Shuffle asks for the music service, and running the services creates it so that playSong
        // can reach it.
        AppHost.runServices()
        MusicStreamingServices.playSong(songs.context, realm.getPlayQueue().songs.indexOfFirst { it.id == "vid00000001" })
        // A downloaded song plays from its local file path, not from a server address.
        AppHost.waitUntil { AppHost.played.lastOrNull() == DataSource.toDataSource(file.path) }
        tapDownload(0)
        // Tapping a finished download asks whether to delete it. Confirming removes both the
        // record and the file, and the row shows the download arrow again.
        confirm()
        assertNull(item())
        assertFalse(file.exists())
        AppHost.waitUntil { rowIcon(0) == R.drawable.ic_down_arrow_24dp }
    }

    @Test
    fun aWaitingDownloadStops() {
        tapDownload(0)
        // A new download first shows "Wait". Tapping it again and confirming stops it before any
        // file is kept.
        AppHost.waitUntil { AppHost.texts(downloadButton(0)) == listOf("Wait") }
        tapDownload(0)
        confirm()
        AppHost.settle(500)
        assertNull(item())
        assertFalse(File(songs.context.filesDir, "music/vid00000001").exists())
    }

    @Test
    fun aFailedDownloadEndsInErrorAndRetries() {
        // While the site address points at this local port, fetching fails, so the download ends
        // in ERROR and the row shows "Error".
        System.setProperty("ytextractor.base.url", "http://127.0.0.1:9")
        tapDownload(0)
        AppHost.waitUntil { item()?.downloadState == DownloadState.ERROR }
        AppHost.waitUntil { AppHost.texts(songs.getChildAt(0)).contains("Error") }
        // useServer restores the addresses, and a second tap retries the same item until it
        // succeeds.
        AppHost.useServer()
        tapDownload(0)
        AppHost.waitUntil { item()?.downloadState == DownloadState.SUCCESS }
    }

    @Test
    fun theQueriesLeaveOutWhatTheirNamesSay() {
        // Creates one download item for each state, each for a different stored song whose id ends
        // in the state's ordinal plus one.
        val states = DownloadState.values().associateWith { state ->
            realm.createRealmDownloadItem(realm.getSongById("vid0000000${state.ordinal + 1}")!!).also {
                realm.executeInTransaction { _ -> it.downloadState = state }
            }.id
        }
        fun ids(items: List<com.android.apps.realm.models.RealmDownloadItem>) = items.map { it.id }.toSet()
        assertEquals(
            setOf(states[DownloadState.IDLE], states[DownloadState.DOWNLOADING], states[DownloadState.ERROR]),
            ids(realm.getRealmDownloadItemsDownloadingIdleError())
        )
        // The not-success query leaves out ERROR as well as SUCCESS, while the other query keeps
        // ERROR.
        assertEquals(setOf(states[DownloadState.IDLE], states[DownloadState.DOWNLOADING]), ids(realm.getRealmDownloadItemsNotSuccess()))
    }
}
