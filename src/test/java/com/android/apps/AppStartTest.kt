/*
 * Checks how the app starts under Robolectric with AppHost's server. It covers the album list from
 * the config, the stored country, moving an album onto the favourites page, the locale fallback
 * for the country, and the share and rate menu items. Each test begins with useServer, so the
 * addresses and the location singleton start afresh.
 */
package com.android.apps

import android.content.Intent
import android.net.Uri
import androidx.viewpager.widget.ViewPager
import com.android.apps.repository.location.LocationRepository
import com.android.apps.utils.prefs.prefs
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Before
    fun setUp() = AppHost.useServer()

    @Test
    fun startShowsTheAlbumsOfTheConfigAndKeepsTheCountry() {
        val activity = AppHost.startApp()
        // The first page lists exactly the three titles of the config, in this order.
        assertEquals(listOf("Paper Lanterns", "Orchard Signals", "Glass Meridian"), AppHost.texts(AppHost.albumList(activity, 0)))
        val stored = prefs(activity, "location")
        // The country lookup finishes after start, so the test waits for it to be stored before it
        // reads the country back.
        AppHost.waitUntil { stored.getString("location", null) == "kr" }
        assertEquals("kr", LocationRepository.getInstance(activity).getLocation())
    }

    @Test
    fun theStarMovesAnAlbumOntoTheFavouritesPage() {
        val activity = AppHost.startApp()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_main)
        val pager = activity.findViewById<ViewPager>(R.id.view_pager_main)
        // Stars the second album; the favourites page must then list that album alone.
        AppHost.albumList(activity, 0).getChildAt(1).findViewById<android.view.View>(R.id.image_favorite_album).performClick()
        navigation.selectedItemId = R.id.navigation_favorites
        // Selecting the navigation item moves the pager to page 1.
        assertEquals(1, pager.currentItem)
        AppHost.waitUntil { AppHost.texts(AppHost.albumList(activity, 1)) == listOf("Orchard Signals") }
        // The link also runs the other way: moving the pager selects the albums item.
        pager.currentItem = 0
        assertEquals(R.id.navigation_albums, navigation.selectedItemId)
    }

    @Test
    fun theCountryFallsBackToTheLocaleWithoutALookup() {
        val app = RuntimeEnvironment.getApplication()
        val expected = Locale.getDefault().country.lowercase()
        // Without a lookup, the country is the default locale's country in lower case.
        assertEquals(expected, LocationRepository(prefs(app, "offline")).retrieveDeviceIpLocation(false).blockingGet())
        // From here the lookup address fails, so the lookup falls back to the same locale country
        // and records no detected location.
        System.setProperty("app.location.url", "http://127.0.0.1:9/json")
        val failing = LocationRepository(prefs(app, "failing"))
        assertEquals(expected, failing.retrieveDeviceIpLocation(true).blockingGet())
        assertFalse(failing.isDetectedIpLocation())
    }

    @Test
    fun theMenuSharesTheLinkAndOpensTheStorePage() {
        val activity = AppHost.startApp()
        shadowOf(activity).clickMenuItem(R.id.action_share)
        val chooser = shadowOf(activity).nextStartedActivity
        // Share opens a chooser, and the share intent itself is carried in the chooser's
        // EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://play.google.com/store/apps/details?id=album.music.bts2", share.getStringExtra(Intent.EXTRA_TEXT))
        shadowOf(activity).clickMenuItem(R.id.action_rate)
        assertEquals(Uri.parse("market://details?id=album.music.bts2"), shadowOf(activity).nextStartedActivity.data)
    }
}
