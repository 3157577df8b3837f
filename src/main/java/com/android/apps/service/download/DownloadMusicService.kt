/*
 * Downloads songs' audio into files one at a time, inside a started service. sendRequest creates
 * or resets the song's RealmDownloadItem, then starts the service with that item's id.
 * onStartCommand either queues ACTION_DOWNLOAD on a single worker thread or, for ACTION_STOP,
 * marks the id stopped and deletes the item. The worker reads the item through its own Realm,
 * streams the audio into filesDir/music/<song id>, and writes progress and state back so other
 * screens can show them. The shared stopped set lets the main thread cut short a download that is
 * running or still waiting.
 */
package com.android.apps.service.download

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.android.apps.realm.createRealmDownloadItem
import com.android.apps.realm.executeInTransaction
import com.android.apps.realm.getRealmDownloadItemById
import com.android.apps.realm.getRealmDownloadItemByRealmSongId
import com.android.apps.realm.getRealmDownloadItemsNotSuccess
import com.android.apps.realm.models.RealmDownloadItem.DownloadState
import com.android.apps.realm.models.RealmSong
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.services.notification.NotificationUtils
import io.realm.Realm
import java.io.File
import java.net.URL
import java.util.Collections
import java.util.concurrent.Executors

/**
 * Downloads songs' audio into the app's storage, one at a time, keeping each RealmDownloadItem's
 * state and progress current, under a foreground notification.
 */
class DownloadMusicService : Service() {

    companion object {
        const val ACTION_DOWNLOAD = "action_download"
        const val ACTION_STOP = "action_stop"
        private const val EXTRA_ID = "id"
        /**
         * Uses a different id from the player's notification, so the two notifications don't
         * replace each other.
         */
        private const val NOTIFICATION_ID = NotificationUtils.NOTIFICATION_ID + 1

        /**
         * Acts on the download item with this id.
         */
        fun sendRequest(context: Context?, id: String, action: String) {
            // With a null context nothing is started.
            context?.startService(
                Intent(context, DownloadMusicService::class.java).setAction(action).putExtra(EXTRA_ID, id)
            )
        }

        /**
         * Acts on the song's download item; a download first makes the item, or sets a failed one
         * waiting again.
         */
        fun sendRequest(context: Context?, song: RealmSong, action: String) {
            val realm = Realm.getDefaultInstance()
            // Reuses the song's item if it has one, so a song keeps a single download record.
            val item = realm.getRealmDownloadItemByRealmSongId(song.id) ?: realm.createRealmDownloadItem(song)
            // Only a download resets state and progress, so a failed or finished item starts again
            // at 0. A stop leaves the item as it is until the service deletes it.
            if (action == ACTION_DOWNLOAD) {
                realm.executeInTransaction {
                    item.downloadState = DownloadState.IDLE
                    item.progress = 0f
                }
            }
            // The id is copied out before close, because a managed object shouldn't be read after
            // its Realm instance is closed.
            val id = item.id
            realm.close()
            sendRequest(context, id, action)
        }
    }

    /**
     * One thread, so requested downloads run one after another in the order they arrived.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Written by the main thread and read by the worker between reads, hence the synchronized set.
     */
    private val stopped = Collections.synchronizedSet(HashSet<String>())
    private lateinit var notificationUtils: NotificationUtils

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        notificationUtils = NotificationUtils(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // An intent without an id, including a null intent, is ignored.
        val id = intent?.getStringExtra(EXTRA_ID) ?: return START_NOT_STICKY
        when (intent.action) {
            ACTION_DOWNLOAD -> {
                // A new request clears an earlier stop for the same id; otherwise the worker would
                // skip it.
                stopped.remove(id)
                // Goes to the foreground right away, before the worker posts any progress; the bar
                // starts at 0 for one item.
                startForeground(NOTIFICATION_ID, notificationUtils.createDownloadNotification(0f, 1))
                executor.execute { download(id) }
            }
            ACTION_STOP -> {
                // Marking the id first makes a running download leave its loop, and makes a queued
                // one be skipped when its turn comes.
                stopped.add(id)
                val realm = Realm.getDefaultInstance()
                realm.getRealmDownloadItemById(id)?.delete()
                realm.close()
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // shutdownNow tries to interrupt the running download and drops the downloads still
        // queued.
        executor.shutdownNow()
        super.onDestroy()
    }

    /**
     * Runs on the download thread: fetches the song's audio into music/<song id>, or leaves the
     * item in ERROR. A stopped item is skipped or given up, its part file removed.
     */
    private fun download(id: String) {
        // The worker opens its own Realm, because Realm instances belong to the thread that opened
        // them.
        val realm = Realm.getDefaultInstance()
        val item = realm.getRealmDownloadItemById(id)
        val song = item?.song
        // A deleted item, an item without a song, or one stopped while queued is dropped without
        // changing any state.
        if (item == null || song == null || id in stopped) {
            realm.close()
            return
        }
        // filePath is stored before the fetch begins, so delete() can remove a partial file later.
        val file = File(File(filesDir, "music").apply { mkdirs() }, song.id)
        realm.executeInTransaction {
            item.downloadState = DownloadState.DOWNLOADING
            item.filePath = file.path
        }
        try {
            val connection = URL(MusicStreamingServices.audioUrl(song.id)).openConnection()
            // contentLength is -1 when the size is unknown, and then the percent stays 0 the whole
            // time.
            val length = connection.contentLength.toFloat()
            var done = 0L
            // Starting at -1 makes the first read write progress, even when that progress is 0%.
            var shown = -1
            connection.getInputStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(16 * 1024)
                    // The stop flag is checked once per buffer, so a stop takes effect only after
                    // the current read returns.
                    while (id !in stopped) {
                        val count = input.read(buffer)
                        if (count < 0) break
                        output.write(buffer, 0, count)
                        done += count
                        // For example, 300 KB done of 1,200 KB gives 30,000 / 1,200 = 25.
                        val percent = if (length > 0) (done * 100 / length).toInt() else 0
                        // Progress is written, and the notification refreshed, only when the whole
                        // percent changes, not on every 16 KB buffer.
                        if (percent != shown) {
                            shown = percent
                            realm.executeInTransaction { item.progress = percent.toFloat() }
                            showProgress(realm)
                        }
                    }
                }
            }
            // A stop during the loop leaves a partial file behind, which is removed here;
            // ACTION_STOP deletes the item itself.
            if (id in stopped) {
                file.delete()
            } else {
                realm.executeInTransaction { item.downloadState = DownloadState.SUCCESS }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            // isValid is false once ACTION_STOP has deleted the item, and writing to a deleted
            // object would throw again.
            if (item.isValid) realm.executeInTransaction { item.downloadState = DownloadState.ERROR }
        }
        // The service leaves the foreground only when getRealmDownloadItemsNotSuccess finds
        // nothing; otherwise the bar is redrawn without this item's share.
        if (realm.getRealmDownloadItemsNotSuccess().isEmpty()) {
            stopForeground(true)
        } else {
            showProgress(realm)
        }
        realm.close()
    }

    /**
     * The notification's bar: the summed percents of the items that wait or download.
     */
    private fun showProgress(realm: Realm) {
        val pending = realm.getRealmDownloadItemsNotSuccess()
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Adds up the percents of the pending items: two items at 40 and 70 give 110 with a count
        // of 2. How that is drawn is up to createDownloadNotification.
        val progress = pending.sumOf { it.progress.toDouble() }.toFloat()
        manager.notify(NOTIFICATION_ID, notificationUtils.createDownloadNotification(progress, pending.size))
    }
}
