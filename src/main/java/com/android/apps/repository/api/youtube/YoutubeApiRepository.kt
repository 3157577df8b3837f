/*
 * Loads a playlist's title, images and videos through one shared repository instance. Nothing runs
 * until the returned Observable is subscribed, and the work runs on whatever scheduler the caller
 * picks.
 */
package com.android.apps.repository.api.youtube

import com.ss.library.android.ytextractor.extractor.PlaylistExtractor
import com.ss.library.android.ytextractor.model.content.PlaylistDetailContent
import io.reactivex.rxjava3.core.Observable

class YoutubeApiRepository private constructor() {

    companion object {
        private val INSTANCE by lazy { YoutubeApiRepository() }

        fun getInstance() = INSTANCE
    }

    /**
     * The playlist's videos, read from the video site when subscribed.
     */
    fun getVideosInPlaylist(playlistId: String): Observable<PlaylistDetailContent> =
        Observable.fromCallable {
            // Because execute() runs inside the callable, an exception it throws reaches the
            // subscriber's onError instead of the caller.
            val playlist = PlaylistExtractor(playlistId).execute()
            PlaylistDetailContent(playlistId, playlist.title, playlist.images, playlist.contents)
        }
}
