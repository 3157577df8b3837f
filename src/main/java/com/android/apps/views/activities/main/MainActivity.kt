/*
 * Hosts the main screen: two album pages in a ViewPager linked to the bottom navigation, a bottom
 * bar bound to the stored playback state, and an options menu. onCreate loads the saved locale
 * before anything is inflated. It then fetches the remote config into Realm and looks up the
 * device's location in the background. The activity keeps one main-thread Realm and a
 * CompositeDisposable, and onDestroy releases both along with the playback-state listener.
 */
package com.android.apps.views.activities.main

import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.android.apps.BuildConfig
import com.android.apps.R
import com.android.apps.databinding.LayoutPlayerBottomBarBinding
import com.android.apps.extensions.connectWithNavigationView
import com.android.apps.extensions.goStore
import com.android.apps.extensions.shareAppLink
import com.android.apps.language.utils.LanguageUtils
import com.android.apps.realm.getPlaybackState
import com.android.apps.realm.initRealmAlbums
import com.android.apps.realm.models.RealmPlaybackState
import com.android.apps.repository.config.Config
import com.android.apps.repository.location.LocationRepository
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.views.dialog.timer.SetTimerDialogFragment
import com.android.apps.views.fragments.albums.AlbumsFragment
import com.android.apps.views.fragments.child.nowplaying.NowPlayingFragment
import com.android.apps.views.fragments.songs.SongsFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmResults

/**
 * The albums and favourites pages with their bottom navigation, the player's bottom bar, and a
 * menu with the sleep timer, the language, sharing and the store page.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Opens on first use on the main thread and closes in onDestroy. The bound state and its
     * listener need it to stay open until then.
     */
    private val realm by lazy { Realm.getDefaultInstance() }
    private val disposables = CompositeDisposable()
    /**
     * Held in a field because a RealmResults listener stops once the results are garbage
     * collected.
     */
    private var playbackStates: RealmResults<RealmPlaybackState>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and inflation, so any locale it sets applies to this screen's
        // views.
        LanguageUtils(this).loadLocale()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.tool_bar_main))

        val viewPager = findViewById<ViewPager>(R.id.view_pager_main)
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 2
            // Position 0 shows all albums and position 1 the favourites.
            override fun getItem(position: Int) = AlbumsFragment.getInstance(favorites = position == 1)
        }
        viewPager.connectWithNavigationView(findViewById(R.id.bottom_navigation_main))

        bindPlayerBottomBar()
        loadAlbums()
        retrieveLocation()
    }

    override fun onDestroy() {
        disposables.clear()
        playbackStates?.removeAllChangeListeners()
        realm.close()
        super.onDestroy()
    }

    private fun bindPlayerBottomBar() {
        val bottomBar = LayoutPlayerBottomBarBinding.bind(findViewById(R.id.layout_player_bottom_bar))
        val state = realm.getPlaybackState()
        bottomBar.playbackState = state
        // Any change to the stored state invalidates the binding, so the bar redraws.
        playbackStates = realm.where(RealmPlaybackState::class.java).findAll().apply {
            addChangeListener { _ -> bottomBar.invalidateAll() }
        }
        // state is a live Realm object, so the click reads whether the player is playing now, not
        // at bind time.
        bottomBar.imageButtonPlayback.setOnClickListener { MusicStreamingServices.playOrPause(this, state) }
        bottomBar.root.setOnClickListener { NowPlayingFragment.show(supportFragmentManager) }
    }

    /**
     * Fetches the config and stores its albums, which the pages then list.
     */
    private fun loadAlbums() {
        // Albums are written on the main thread through observeOn, because this Realm belongs to
        // that thread. A failed fetch is only logged.
        disposables.add(
            Config.fetch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ realm.initRealmAlbums(it.albums) }, { it.printStackTrace() })
        )
    }

    /**
     * activeNetworkInfo is deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun retrieveLocation() {
        val connectivityManager = getSystemService(ConnectivityManager::class.java)
        // No active network, or one that isn't connected, counts as unavailable, and that flag is
        // passed to the repository.
        val isNetworkAvailable = connectivityManager.activeNetworkInfo?.isConnected == true
        disposables.add(
            LocationRepository.getInstance(this)
                .retrieveDeviceIpLocation(isNetworkAvailable)
                .subscribe({ Log.i("Location", it) }, { it.printStackTrace() })
        )
    }

    /**
     * add rather than replace keeps the album pages underneath, and Back pops the songs page.
     */
    fun openAlbum(albumId: String) {
        supportFragmentManager.beginTransaction()
            .add(R.id.layout_container_main, SongsFragment.getInstance(albumId))
            .addToBackStack(null)
            .commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_timer -> SetTimerDialogFragment.show(supportFragmentManager)
            R.id.action_language -> chooseLanguage()
            R.id.action_share -> shareAppLink()
            R.id.action_rate -> goStore(BuildConfig.APPLICATION_ID)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun chooseLanguage() {
        val languageUtils = LanguageUtils(this)
        val languages = languageUtils.getLanguageData()
        AlertDialog.Builder(this)
            .setTitle(R.string.text_language)
            .setItems(languages.map { it.mName }.toTypedArray()) { _, which ->
                languageUtils.changeLanguage(languages[which])
                // Rebuilding the activity runs onCreate again, so loadLocale picks up the language
                // just chosen.
                recreate()
            }
            .show()
    }
}
