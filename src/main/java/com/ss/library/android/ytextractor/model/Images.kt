/*
 * Wraps the thumbnail urls read from a page's JSON in typed image classes. The video, channel and
 * playlist kinds all read their urls through the shared readUrls and differ only in their type.
 */
package com.ss.library.android.ytextractor.model

import com.ss.library.android.ytextractor.extentions.iterator
import org.json.JSONObject

/**
 * The thumbnail urls of a content, smallest first as the page lists them.
 */
open class DefaultImages(val urls: List<String>) {

    companion object {
        /**
         * A null object or a missing "thumbnails" array gives an empty list. An element that isn't
         * an object, or that lacks "url", throws instead of being skipped.
         */
        internal fun readUrls(obj: JSONObject?): List<String> =
            obj?.optJSONArray("thumbnails")?.iterator()?.asSequence()?.map { it.getString("url") }?.toList()
                ?: emptyList()
    }
}

class VideoImages(urls: List<String>) : DefaultImages(urls) {
    companion object {
        fun fromJsonObject(obj: JSONObject?) = VideoImages(readUrls(obj))
    }
}

class ChannelImages(urls: List<String>) : DefaultImages(urls) {
    companion object {
        fun fromJsonObject(obj: JSONObject?) = ChannelImages(readUrls(obj))
    }
}

class PlaylistImages(urls: List<String>) : DefaultImages(urls) {
    companion object {
        fun fromJsonObject(obj: JSONObject?) = PlaylistImages(readUrls(obj))
    }
}
