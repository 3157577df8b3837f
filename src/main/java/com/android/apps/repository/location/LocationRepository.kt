/*
 * Keeps the user's country code as a lowercase string, held in memory and in shared preferences
 * behind a lazily built singleton. A stored code is returned directly; otherwise an IP geolocation
 * service is queried on the io scheduler, a returned country is saved, and the device locale's
 * country is the fallback. The result is lowercased by CountryCodeMapper and cached for later
 * subscribers.
 */
package com.android.apps.repository.location

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.android.apps.utils.prefs.get
import com.android.apps.utils.prefs.prefs
import com.android.apps.utils.prefs.put
import com.android.apps.utils.prefs.set
import com.github.kittinunf.fuel.core.response as responseObject
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.Callable

class LocationRepository(private val prefs: SharedPreferences) {

    companion object {
        @Volatile
        private var INSTANCE: LocationRepository? = null
        private const val URL = "http://ip-api.com/json"
        private const val DEFAULT_TIMEOUT = 7000
        private const val KEY_LOCATION = "location"


        /**
         * Double-checked locking: the volatile read skips the lock once set, and the second check
         * inside the lock stops two threads from both creating an instance.
         */
        fun getInstance(context: Context) =
                INSTANCE ?: synchronized(LocationRepository::class.java) {
                    INSTANCE
                            ?: LocationRepository(prefs(context, KEY_LOCATION)).also { INSTANCE = it }
                }
    }

    /**
     * Starts from whatever was saved earlier, so a stored code short-circuits later lookups.
     */
    private var location: String? = prefs[KEY_LOCATION]


    private fun setLocation(location: String?) {
        if (this.location != location)
            this.location = location
        // A null only clears the in-memory value; the saved preference stays, so
        // isDetectedIpLocation still reports true.
        if (location != null)
            this.prefs[KEY_LOCATION] = location
    }

    fun getLocation(): String {
        // Without a stored code, derives one from the default locale; for example, a US locale
        // gives us.
        return this.location ?: Locale.getDefault().country.toLowerCase(Locale.ROOT)
    }

    fun isDetectedIpLocation(): Boolean {
        return this.prefs.contains(KEY_LOCATION)
    }

    fun retrieveDeviceIpLocation(isNetworkAvailable: Boolean): Single<String> {
        val gson = Gson()
        return Single.fromCallable(Callable<Location> {
            location?.let {
                return@Callable Location(it)
            }

            // Falls back to the device locale's country when the lookup fails or there is no network
            // The system property "app.location.url" points the lookup elsewhere (see README).
            return@Callable if (isNetworkAvailable)
                (System.getProperty("app.location.url", URL).httpGet()
                        .timeout(DEFAULT_TIMEOUT)
                        .responseObject(GsonResponseDeserializer(gson)).third).run {
                    when (this) {
                        // An answer without a country, as for a failed query, falls back too.
                        is Result.Success -> component1()!!.takeIf { it.countryCode != null }?.also {
                            Log.w("Location", "Retrieved:Location=" + it.countryCode)
                            setLocation(it.countryCode!!.toLowerCase(Locale.ROOT))
                        } ?: Location(Locale.getDefault().country)
                        else -> {
                            component2()?.also {
                                Log.w("Location", "Failed Retrieved Location")
                                it.printStackTrace()
                            }
                            Location(Locale.getDefault().country)
                        }
                    }
                } else Location(Locale.getDefault().country)
        }).subscribeOn(Schedulers.io()).map(CountryCodeMapper).cache()

    }

    /**
     * Stores a caller-chosen code, which later retrieveDeviceIpLocation calls return directly
     * without any network request.
     */
    fun updateLocation(location: String) {
        this.setLocation(location)
    }
}
