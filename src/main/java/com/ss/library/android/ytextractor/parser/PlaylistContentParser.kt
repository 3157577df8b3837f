/*
 * Builds a PlaylistContent from the element of a FuelJson array that carries a `response` object,
 * reading each piece from a fixed key path inside that response. The video list comes from
 * getPlaylistContents. The title and thumbnail come from the microformat renderer, the playlist id
 * from the primary sidebar entry and the uploader from the secondary sidebar entry. Sections that
 * come back null fall back to an empty string, an empty list or a null uploader, while a missing
 * `response` ends in JSONExtractException.
 */
package com.ss.library.android.ytextractor.parser

import com.github.kittinunf.fuel.json.FuelJson
import com.ss.library.android.ytextractor.extentions.JSONExtractException
import com.ss.library.android.ytextractor.extentions.FunctionsKt.extractText
import com.ss.library.android.ytextractor.extentions.findOrNull
import com.ss.library.android.ytextractor.extentions.getChains
import com.ss.library.android.ytextractor.extentions.iterator
import com.ss.library.android.ytextractor.model.PlaylistImages
import com.ss.library.android.ytextractor.model.content.PlaylistContent
import com.ss.library.android.ytextractor.model.content.VideoContent
import org.json.JSONArray
import org.json.JSONObject

internal class PlaylistContentParser : Parser<PlaylistContent> {

    /**
     * Follows a fixed path that takes tab 0, section 0 and item 0 down to the playlist's video
     * array, and gives an empty list when that array is null; every entry in it must hold
     * `playlistVideoRenderer`, or getJSONObject throws and the whole parse fails.
     */
    private fun getPlaylistContents(json: JSONObject): List<VideoContent> =
        (getChains(
            json,
            "contents.twoColumnBrowseResultsRenderer.tabs.0.tabRenderer.content.sectionListRenderer.contents.0.itemSectionRenderer.contents.0.playlistVideoListRenderer.contents"
        ) as JSONArray?)

            ?.iterator()
            ?.asSequence()
            ?.map { VideoContent.fromJsonObject(it.getJSONObject("playlistVideoRenderer")) }
            ?.toList()

            ?: emptyList()

    /**
     * Searches the top-level array for the entry that has a `response` key and parses only that
     * entry's response object.
     */
    override fun parse(initialData: FuelJson): PlaylistContent =
        (initialData.array().findOrNull { (it as JSONObject).has("response") } as JSONObject?)
            ?.getJSONObject("response")?.let { resObj ->
            val items = getPlaylistContents(resObj)

            val microformatInfo =
                getChains(resObj, "microformat.microformatDataRenderer") as JSONObject?

            val title = microformatInfo?.getString("title") ?: ""

            // The thumbnail object is passed on even when microformatInfo is null, so
            // PlaylistImages.fromJsonObject receives a nullable argument.
            val thumbnail = PlaylistImages.fromJsonObject(microformatInfo?.getJSONObject("thumbnail"))

            val sideBarInfo =
                getChains(resObj, "sidebar.playlistSidebarRenderer.items.0.playlistSidebarPrimaryInfoRenderer") as JSONObject?

            val id = sideBarInfo?.let {
                // The playlist id is read from the primary sidebar's watch endpoint, and becomes
                // "" if the sidebar or the endpoint value is null.
                getChains(
                    it,
                    "navigationEndpoint.watchEndpoint.playlistId"
                ) as String?
            } ?: ""

            // Sidebar item 1 holds the owner, so the uploader stays null when this object is null.
            val uploaderInfo =
                getChains(resObj, "sidebar.playlistSidebarRenderer.items.1.playlistSidebarSecondaryInfoRenderer.videoOwner") as JSONObject?

            val uploader = uploaderInfo?.let {

                val channelId =
                    getChains(
                        it,
                        "videoOwnerRenderer.navigationEndpoint.browseEndpoint.browseId"
                    ) as String?
                        ?: ""

                val channelTitle =
                    (getChains(it, "videoOwnerRenderer.title") as JSONObject?)?.let { titleObject ->
                        extractText(titleObject)
                    }
                        ?: ""

                PlaylistContent.MiniChannelContent(channelId, channelTitle)

            }

            // videoCount is always 0 here and is not read from the response.
            PlaylistContent(
                playlistId = id,
                title = title,
                images = thumbnail,
                uploader = uploader,
                videoCount = 0,
                contents = items
            )
        }
            ?: throw JSONExtractException("Could not find `response` object")

}
