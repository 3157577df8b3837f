/*
 * Fetches a playlist page from the video site, with the playlist id as its "list" parameter, and
 * turns the fetched JSON into a PlaylistContent through PlaylistContentParser.
 */
package com.ss.library.android.ytextractor.extractor

import com.github.kittinunf.fuel.json.FuelJson
import com.ss.library.android.ytextractor.model.content.PlaylistContent
import com.ss.library.android.ytextractor.parser.Parser
import com.ss.library.android.ytextractor.parser.PlaylistContentParser

/**
 * Reads a playlist's page: its title, owner and videos.
 */
class PlaylistExtractor(playlistId: String) : Extractor<PlaylistContent, Parser<PlaylistContent>>() {

    init {
        putParam("list", playlistId)
    }

    override fun getParser(): Parser<PlaylistContent> = PlaylistContentParser()

    override fun getUrl() = videoSiteUrl("/playlist")

    /**
     * Each fetch gets a new parser from getParser.
     */
    override fun onFetched(json: FuelJson) = getParser().parse(json)
}
