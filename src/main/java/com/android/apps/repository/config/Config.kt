package com.android.apps.repository.config

import com.android.apps.BuildConfig
import com.github.kittinunf.fuel.httpGet
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single

/**
 * The remote config: the albums the app offers.
 */
class Config(val albums: List<Album> = emptyList()) {

    class Album(val id: String = "", val title: String = "", val thumbnail: String = "")

    companion object {
        /**
         * Fetches and reads the config at BuildConfig.CONFIG_URL; the system property
         * "app.config.url" points it elsewhere (the stand-in server, see README).
         */
        fun fetch(): Single<Config> = Single.fromCallable {
            val text = System.getProperty("app.config.url", BuildConfig.CONFIG_URL)
                .httpGet()
                .responseString().third.get()
            Gson().fromJson(text, Config::class.java)
        }
    }
}
