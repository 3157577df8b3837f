/*
 * Plays the stored queue with one MediaPlayer inside a foreground service, driven by intents from
 * the companion helpers. onStartCommand maps each action to play, resume, pause, skip or stop.
 * play writes the song into RealmPlaybackState and prepares the player asynchronously, and
 * onPrepared and onCompletion carry playback on from there. The service holds one main-thread
 * Realm for its whole life, and every state change goes through update, so views listening to
 * RealmPlaybackState redraw. While a song plays, timingUpdater copies the position into the state
 * once a second.
 */
package com.android.apps.services.music

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.android.apps.realm.executeInTransaction
import com.android.apps.realm.getPlayQueue
import com.android.apps.realm.getPlaybackState
import com.android.apps.realm.getRealmDownloadItemByRealmSongId
import com.android.apps.realm.models.PlaybackState
import com.android.apps.realm.models.RealmDownloadItem
import com.android.apps.realm.models.RealmPlaybackState
import com.android.apps.realm.models.RepeatMode
import com.android.apps.services.notification.NotificationUtils
import com.ss.library.android.ytextractor.extractor.videoSiteUrl
import io.realm.Realm

/**
 * Plays the queue (RealmQueue) and keeps RealmPlaybackState current, with a notification whose
 * buttons send the actions back here.
 */
class MusicStreamingServices : Service() {

    companion object {
        private const val PREFIX = "com.android.apps.services.music.MusicStreamingServices"
        const val ACTION_INIT = "$PREFIX.ACTION_INIT"
        const val ACTION_PLAY = "$PREFIX.ACTION_PLAY"
        const val ACTION_PAUSE = "$PREFIX.ACTION_PAUSE"
        const val ACTION_NEXT = "$PREFIX.ACTION_NEXT"
        const val ACTION_PREV = "$PREFIX.ACTION_PREV"
        const val ACTION_STOP = "$PREFIX.ACTION_STOP"
        private const val EXTRA_INDEX = "index"
        /**
         * Milliseconds between position writes to the stored state.
         */
        private const val TIMING_INTERVAL = 1000L

        fun sendCommand(context: Context, action: String) {
            context.startService(Intent(context, MusicStreamingServices::class.java).setAction(action))
        }

        /**
         * Pauses what plays, or plays what doesn't: the play/pause button of the player's views.
         */
        fun playOrPause(context: Context, state: RealmPlaybackState) =
            sendCommand(context, if (state.playbackStateValue == PlaybackState.PLAYING) ACTION_PAUSE else ACTION_PLAY)

        /**
         * Plays the song at the index of the queue.
         */
        fun playSong(context: Context, index: Int) {
            // The index extra is what tells onStartCommand to play a chosen song rather than
            // resume.
            context.startService(
                Intent(context, MusicStreamingServices::class.java).setAction(ACTION_PLAY).putExtra(EXTRA_INDEX, index)
            )
        }

        /**
         * Where a song's audio is streamed from: the video site, by the song's id.
         */
        fun audioUrl(songId: String) = videoSiteUrl("/audio/$songId")
    }

    private lateinit var realm: Realm
    private lateinit var notificationUtils: NotificationUtils
    /**
     * Created with the service, reset between songs and released in onDestroy.
     */
    private val player = MediaPlayer()
    /**
     * Uses the main looper, so timing writes run on the thread that owns the service's Realm.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val timingUpdater = object : Runnable {
        override fun run() {
            update { timing = player.currentPosition }
            // Reposts itself. The paths that pause, stop or change the song remove it first, so
            // position writes don't pile up.
            handler.postDelayed(this, TIMING_INTERVAL)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Stays open until onDestroy, and every read and write in the service shares it on the
        // main thread.
        realm = Realm.getDefaultInstance()
        notificationUtils = NotificationUtils(this)
        player.setOnPreparedListener { onPrepared() }
        player.setOnCompletionListener { onCompletion() }
        // Returning true marks the error as handled, so the completion listener isn't called as
        // well.
        player.setOnErrorListener { _, _, _ ->
            stopPlayback()
            true
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_INIT -> init()
            // With an index, the chosen song starts; without one, playback resumes or restarts the
            // current song.
            ACTION_PLAY -> if (intent.hasExtra(EXTRA_INDEX)) play(intent.getIntExtra(EXTRA_INDEX, 0)) else resume()
            ACTION_PAUSE -> pause()
            ACTION_NEXT -> skip(1)
            ACTION_PREV -> skip(-1)
            ACTION_STOP -> stopPlayback()
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacks(timingUpdater)
        // The updater is removed before the player it reads is released, and the Realm it writes
        // to is closed last.
        player.release()
        realm.close()
        super.onDestroy()
    }

    /**
     * A state left playing by an earlier run of the app is stopped.
     */
    private fun init() = update {
        playbackStateValue = PlaybackState.STOPPED
        timing = 0
    }

    private fun songs() = realm.getPlayQueue().songs

    /**
     * Applies change to the stored state in a single transaction. getPlaybackState relies on
     * RealmUtils.initialize having created that row.
     */
    private fun update(change: RealmPlaybackState.() -> Unit) {
        realm.executeInTransaction { it.getPlaybackState().change() }
    }

    private fun play(index: Int) {
        val songs = songs()
        // An index outside the queue, or any index when the queue is empty, is ignored and the
        // player is left as it was.
        if (index !in songs.indices) return
        val song = songs[index]
        update {
            currentIndex = index
            title = song.title
            subtitle = song.subtitle
            thumbnail = song.thumbnailUrl
            // Duration and timing stay 0 until onPrepared reads the real duration.
            duration = 0
            timing = 0
            playbackStateValue = PlaybackState.LOADING
        }
        // The notification is shown and the foreground entered while the song is still LOADING.
        showNotification()
        handler.removeCallbacks(timingUpdater)
        val download = realm.getRealmDownloadItemByRealmSongId(song.id)
        // reset returns the player to idle, which setDataSource needs before a new song can be
        // set.
        player.reset()
        // A finished download plays from its file; anything else streams from audioUrl.
        player.setDataSource(
            if (download?.downloadState == RealmDownloadItem.DownloadState.SUCCESS) download.filePath
            else audioUrl(song.id)
        )
        // Prepares without blocking the main thread; onPrepared starts the sound.
        player.prepareAsync()
    }

    private fun onPrepared() {
        player.start()
        update {
            duration = player.duration
            playbackStateValue = PlaybackState.PLAYING
        }
        showNotification()
        handler.post(timingUpdater)
    }

    /**
     * The index that follows [index] in a queue of [size] songs when a song ends, or -1 when
     * playback stops there.
     */
    private fun nextIndexAfterEnd(index: Int, size: Int, repeatMode: RepeatMode) = when (repeatMode) {
        // ONE gives the same index. ALL gives 0 after index 4 of 5, since (4+1)%5 = 0. NONE gives
        // -1 after index 4 of 5, which stops playback.
        RepeatMode.ONE -> index
        RepeatMode.ALL -> (index + 1) % size
        RepeatMode.NONE -> if (index + 1 < size) index + 1 else -1
    }

    private fun onCompletion() {
        handler.removeCallbacks(timingUpdater)
        val state = realm.getPlaybackState()
        val next = nextIndexAfterEnd(state.currentIndex, songs().size, state.repeatMode)
        if (next >= 0) play(next) else stopPlayback()
    }

    private fun resume() {
        // Only a paused player resumes where it was. A stopped one replays the current index from
        // the start, and LOADING or PLAYING is left alone.
        when (realm.getPlaybackState().playbackStateValue) {
            PlaybackState.PAUSED -> {
                player.start()
                update { playbackStateValue = PlaybackState.PLAYING }
                showNotification()
                handler.post(timingUpdater)
            }
            PlaybackState.STOPPED -> play(realm.getPlaybackState().currentIndex)
            else -> Unit
        }
    }

    private fun pause() {
        // Only a playing player is paused, and any other state makes the call do nothing.
        if (realm.getPlaybackState().playbackStateValue != PlaybackState.PLAYING) return
        player.pause()
        handler.removeCallbacks(timingUpdater)
        update {
            // The exact position is stored so the saved timing matches where playback paused.
            timing = player.currentPosition
            playbackStateValue = PlaybackState.PAUSED
        }
        showNotification()
        // Passing false keeps the notification while leaving the foreground, so its buttons can
        // still resume playback.
        stopForeground(false)
    }

    /**
     * Next or previous song of the queue, going round at either end.
     */
    private fun skip(step: Int) {
        val size = songs().size
        if (size == 0) return
        // Adding size before the % keeps the result non-negative: index 0 of 5 with step -1 gives
        // (0-1+5)%5 = 4.
        play((realm.getPlaybackState().currentIndex + step + size) % size)
    }

    private fun stopPlayback() {
        handler.removeCallbacks(timingUpdater)
        player.reset()
        update {
            timing = 0
            playbackStateValue = PlaybackState.STOPPED
        }
        // Removes the notification and ends the service; the next command creates it again.
        stopForeground(true)
        stopSelf()
    }

    private fun showNotification() {
        val state = realm.getPlaybackState()
        val notification = notificationUtils.createNotification(
            state.title, state.subtitle, state.thumbnail, state.playbackStateValue
        )
        // Calling startForeground again with the same id replaces the notification and keeps the
        // service in the foreground.
        startForeground(NotificationUtils.NOTIFICATION_ID, notification)
    }
}
