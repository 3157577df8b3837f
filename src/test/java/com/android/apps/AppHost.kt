package com.android.apps

import android.app.Service
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.apps.views.activities.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import standin.StandInServer

/**
 * What Android and the servers do around the app under Robolectric: the stand-in server, the
 * services started with startService, a media player that knows every source, and the main loop.
 */
object AppHost {
    val server: StandInServer by lazy { StandInServer.start(0) }
    /** What the media player was given to play, in order. */
    val played = ArrayList<DataSource>()
    private val services = HashMap<Class<*>, ServiceController<out Service>>()

    /**
     * Points the app's addresses at the stand-in server (or at [base]) before the app starts.
     */
    fun useServer(base: String = server.baseUrl()) {
        System.setProperty("app.config.url", "$base/data/album.music.bts.json")
        System.setProperty("app.location.url", "$base/json")
        System.setProperty("ytextractor.base.url", base)
        played.clear()
        ShadowMediaPlayer.setMediaInfoProvider { source: DataSource ->
            played += source
            ShadowMediaPlayer.MediaInfo(180_000, 0)
        }
        services.clear()
        // A new process: the app's singletons start afresh.
        com.android.apps.repository.location.LocationRepository::class.java.getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.set(null, null)
    }

    /**
     * Starts the services the app asked for and hands them their intents, as Android does.
     */
    fun runServices() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent: Intent = app.nextStartedService ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Service>
            val controller = services.getOrPut(cls) { Robolectric.buildService(cls, intent).create() }
            controller.withIntent(intent).startCommand(0, 0)
            if (shadowOf(controller.get()).isStoppedBySelf) {
                controller.destroy()
                services.remove(cls)
            }
        }
    }

    /**
     * The texts of the shown text views under [view], in layout order.
     */
    fun texts(view: android.view.View): List<String> = when {
        !view.isShown -> emptyList()
        view is android.widget.TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Starts the app at its launcher activity and waits for the album list.
     */
    fun startApp(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { albumList(activity, 0).childCount == 3 }
        return activity
    }

    fun albumList(activity: MainActivity, page: Int) =
        activity.findViewById<ViewPager>(R.id.view_pager_main).getChildAt(page) as RecyclerView

    /**
     * Taps the album at [index] on the first page and waits for its songs.
     */
    fun openAlbum(activity: MainActivity, index: Int, songs: Int): RecyclerView {
        albumList(activity, 0).getChildAt(index).performClick()
        waitUntil { activity.findViewById<RecyclerView>(R.id.recycler_view_songs)?.adapter?.itemCount == songs }
        return activity.findViewById(R.id.recycler_view_songs)
    }

    fun findButton(view: android.view.View, text: String): android.view.View =
        view.rootView.touchables.first { it is android.widget.TextView && it.text == text }

    fun <T : Service> service(cls: Class<T>): T? = cls.cast(services[cls]?.get())

    /**
     * Runs the main loop and the services for [millis], e.g. while images load.
     */
    fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        waitUntil(millis + 1_000) { System.currentTimeMillis() > end }
    }

    /**
     * Runs the main loop and the services until [done] holds, or fails after [timeoutMillis].
     */
    fun waitUntil(timeoutMillis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            runServices()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
