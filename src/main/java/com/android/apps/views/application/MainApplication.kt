/*
 * Application entry point that, when the process starts, sets up app-wide helpers in a fixed
 * order: preferences, the Realm database, an init command to the music service, then the ad
 * network.
 */
package com.android.apps.views.application

import androidx.multidex.MultiDexApplication
import com.android.apps.realm.RealmUtils
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.utils.prefs.Preferences
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds

class MainApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()

        initializeHelper()
    }

    /**
     * Passes the application context, not an activity, to each helper.
     */
    private fun initializeHelper() {
        val context = applicationContext
        Preferences.inject(context)
        RealmUtils.initialize(context)
        MusicStreamingServices.sendCommand(context, MusicStreamingServices.ACTION_INIT)
        AudienceNetworkAds.initialize(context)
        AdSettings.addTestDevices(listOf("3b6122c6-0135-4728-acb2-8a59cabbc630", "9ad05888-9e6a-4a7d-9f84-9dfa9466d080"))
    }

}
