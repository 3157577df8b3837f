/*
 * Builds the Android notifications for the music service: a media-control notification with stop,
 * previous, play/pause and next buttons, and a download progress notification. The constructor
 * registers the notification channel that both builders post to. Each button is a service
 * PendingIntent carrying one MusicStreamingServices action. createNotification returns a built
 * notification at once and, when the thumbnail is new or its cached bitmap is unusable, loads the
 * image in the background and re-posts under NOTIFICATION_ID. currentThumbnail, currentBitmap and
 * latestNotification carry that image cache and the newest builder from one call to the next.
 */
package com.android.apps.services.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.android.apps.R
import com.android.apps.extensions.isHuawei
import com.android.apps.extensions.px
import com.android.apps.realm.models.PlaybackState
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.views.activities.main.MainActivity
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NotificationUtils(private val context: Context) {


    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Name of the thumbnail whose bitmap is held in currentBitmap; both are set together, and only
     * after a load succeeds.
     */
    private var currentThumbnail = ""
    private var currentBitmap: Bitmap? = null
    /**
     * Newest builder made by createNotification; a background load posts its result only if its
     * own builder is still this one.
     */
    private var latestNotification: NotificationCompat.Builder? = null

    init {
        // Runs before any builder can use NOTIFICATION_CHANNEL.
        createNotificationChannel()
    }

    companion object {
        const val NOTIFICATION_CHANNEL = "com.android.apps.services.notification" + ".MusicPlus"
        /**
         * Posting again under this id replaces the shown notification rather than adding another.
         */
        const val NOTIFICATION_ID = 8123
    }

    /**
     * Creates the notification channel the application sends its music notifications to.
     */
    private fun createNotificationChannel() {
        // Channels exist only from Android O; on older versions the builder's channel id is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Low importance shows the notification without sound.
            val importance = NotificationManager.IMPORTANCE_LOW

            val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL, "Music Plus", importance)

            notificationChannel.description = "Music Plus music notification"
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Creates a pending intent wih the designated action and bundle
     */
    private fun createPendingIntent(action: String, bundle: Bundle? = null): PendingIntent {
        val intent = Intent(context, MusicStreamingServices::class.java)
        intent.action = action
        if (bundle != null) intent.putExtras(bundle)
        // Every PendingIntent uses request code 0, but the intents differ by action, so each
        // button gets its own PendingIntent; FLAG_UPDATE_CURRENT replaces the extras of a matching
        // one.
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Creates a pending intent that opens the application
     */
    private fun createPendingIntentOpenApp(context: Context): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        // Tapping clears the app's existing task and starts MainActivity in a new one.
        intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return PendingIntent.getActivity(context, 0, intent, 0)
    }

    /**
     * Creates a notification in-progress
     */
    fun createDownloadNotification(progress: Float, numberOfFiles: Int): Notification {
        return NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
                .setSmallIcon(R.drawable.ic_file_download_white_24dp)
                .setContentTitle("Downloading")
                .setContentText("$numberOfFiles files")
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setProgress(numberOfFiles * 100, progress.toInt(), false)
                .build()
    }

    /**
     * Creates a play/pause action for the notification
     */
    private fun createPlayPauseAction(playbackState: PlaybackState): NotificationCompat.Action {
        val icon: Int
        val action: String
        // Every state other than PLAYING shows the play button and sends ACTION_PLAY.
        when (playbackState) {
            PlaybackState.PLAYING -> {
                icon = R.drawable.ic_pause_white_36dp
                action = MusicStreamingServices.ACTION_PAUSE
            }
            else -> {
                icon = R.drawable.ic_play_arrow_white_36dp
                action = MusicStreamingServices.ACTION_PLAY
            }
        }
        val intent = createPendingIntent(action)
        // Empty title: the button shows only its icon.
        return NotificationCompat.Action.Builder(icon, "", intent).build()
    }

    /**
     * Creates a next action for the notification
     */
    private fun createNextAction(): NotificationCompat.Action {
        val intent = createPendingIntent(MusicStreamingServices.ACTION_NEXT)
        return NotificationCompat.Action.Builder(R.drawable.ic_skip_next_white_36dp, "", intent).build()
    }

    /**
     * Creates a prev action for the notification
     */
    private fun createPrevAction(): NotificationCompat.Action {
        val intent = createPendingIntent(MusicStreamingServices.ACTION_PREV)
        return NotificationCompat.Action.Builder(R.drawable.ic_skip_previous_white_36dp, "", intent).build()
    }

    /**
     * Creates a stop action for the notification
     */
    private fun createStopAction(): NotificationCompat.Action {
        val intent = createPendingIntent(MusicStreamingServices.ACTION_STOP)
        return NotificationCompat.Action.Builder(R.drawable.ic_close_white_36dp, "", intent).build()
    }

    /**
     * Creates a notification for the media controls
     */
    @SuppressLint("CheckResult")
    fun createNotification(title: String,
                           subtitle: String,
                           thumbnail: String,
                           state: PlaybackState,
                           autoCancel: Boolean = false
    ): Notification {

        val notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
        latestNotification = notification
        // Reuses the cached bitmap at once, as a copy so the notification does not share the
        // cached instance; a recycled bitmap is skipped.
        currentBitmap?.takeIf { !it.isRecycled }?.let { notification.setLargeIcon(it.copy(it.config, true)) }
        notification.setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(title)
                .setAutoCancel(autoCancel)


        // Not applied on Huawei devices. Otherwise indices 1, 2 and 3 pick prev, play/pause and
        // next in the order of the addAction calls below, so the stop button appears only in the
        // expanded view.
        if (!isHuawei())
            notification
                .setStyle(androidx.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(1, 2, 3))

        // The order of these addAction calls sets the indices used by setShowActionsInCompactView
        // above.
        notification.setPriority(NotificationCompat.PRIORITY_LOW)
                .addAction(createStopAction())
                .addAction(createPrevAction())
                .addAction(createPlayPauseAction(state))
                .addAction(createNextAction())
                .setContentIntent(createPendingIntentOpenApp(context))

        // Loads again when the thumbnail changed or there is no usable cached bitmap; otherwise
        // the icon set from the cache is final.
        if (currentThumbnail != thumbnail || currentBitmap == null || currentBitmap!!.isRecycled) {
            val request = Glide.with(context)
                    .asBitmap()
                    .load(thumbnail)

            // Uses a clone of the request that skips Glide's memory cache; submit returns a future
            // that the Observable below waits on.
            val glideTarget = request.clone().skipMemoryCache(true).submit(40.px.toInt(), 40.px.toInt())
            // Load the thumbnail off the main thread, then re-post the notification with it
            Observable.fromFuture(glideTarget)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The copy is immutable and stays valid after the Glide target is cleared
                        // below.
                        val bitmap = it.copy(it.config, false)
                        notification.setLargeIcon(bitmap)
                        currentBitmap = bitmap
                        currentThumbnail = thumbnail
                        // Once the target is cleared Glide may reuse or recycle the loaded bitmap,
                        // which is why the notification and the cache hold a copy of it.
                        Glide.with(context).clear(glideTarget)
                        // Posting under the same NOTIFICATION_ID replaces the notification already
                        // shown instead of adding a second one; a notification made since then
                        // is newer, so this one is not posted over it.
                        if (latestNotification === notification) notificationManager.notify(NOTIFICATION_ID, notification.build())
                    }, { it.printStackTrace() })

        }

        // May be returned before the thumbnail arrives. If the load fails, the error is only
        // printed and the cache is left unchanged, so the next call tries again.
        return notification.build()
    }

}
