/*
 * Exercises the extractor library under Robolectric: two tests run PlaylistExtractor and
 * SearchExtractor and check what they return, and the rest feed hand-written JSON to the playlist
 * parser, VideoContent and the text, endpoint, time and path helpers. setUp runs before each test,
 * so every extractor call follows AppHost.useServer(). The search test chains two calls, passing
 * the first page's nextPageToken into the second request.
 */
package com.ss.library.android.ytextractor

import com.android.apps.AppHost
import com.github.kittinunf.fuel.json.FuelJson
import com.ss.library.android.ytextractor.extentions.ContentExtractingException
import com.ss.library.android.ytextractor.extentions.FunctionsKt.convertTimeStringToMillisecond
import com.ss.library.android.ytextractor.extentions.FunctionsKt.extractText
import com.ss.library.android.ytextractor.extentions.FunctionsKt.getUrlFromNavigationEndpoint
import com.ss.library.android.ytextractor.extentions.JSONExtractException
import com.ss.library.android.ytextractor.extentions.getChains
import com.ss.library.android.ytextractor.extractor.PlaylistExtractor
import com.ss.library.android.ytextractor.extractor.SearchExtractor
import com.ss.library.android.ytextractor.model.content.VideoContent
import com.ss.library.android.ytextractor.parser.PlaylistContentParser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExtractorTest {
    @Before
    fun setUp() = AppHost.useServer()

    @Test
    fun aPlaylistPageGivesItsTitleOwnerAndVideos() {
        val playlist = PlaylistExtractor("PLstand2orchard").execute()
        assertEquals("PLstand2orchard", playlist.playlistId)
        assertEquals("Orchard Signals", playlist.title)
        assertEquals("Tin Sparrow", playlist.uploader!!.title)
        assertEquals("UCstandTinSparrow0000002", playlist.uploader!!.id)
        val first = playlist.contents[0]
        assertEquals(listOf("vid00000005", "vid00000006", "vid00000007"), playlist.contents.map { it.id })
        assertEquals("Orchard Signals (Official Music Video)", first.title)
        // Durations are in milliseconds: 192,000 ms is 3 min 12 s.
        assertEquals(192_000L, first.duration)
        assertEquals(120_045L, first.statistics.viewCount)
        assertEquals("UCstandTinSparrow0000002", first.channel.id)
        assertTrue(first.images.urls.single().endsWith("/thumbnails/vid00000005.png"))
    }

    @Test
    fun searchPagesFollowTheirContinuationTokens() {
        val first = SearchExtractor("night").execute()
        assertEquals(listOf("vid00000002", "vid00000004", "vid00000006"), first.content.map { it.id })
        val second = SearchExtractor("night", first.nextPageToken).execute()
        assertEquals(listOf("vid00000009", "vid00000011"), second.content.map { it.id })
        assertEquals("", second.nextPageToken)
    }

    @Test
    fun aPageWithoutAResponseIsRejected() {
        // The array's only element has no response key, and the parser must reject it by throwing.
        assertThrows(JSONExtractException::class.java) { PlaylistContentParser().parse(FuelJson("""[{"page":"browse"}]""")) }
    }

    @Test
    fun aVideoFallsBackWhereItsPageLeavesValuesOut() {
        val video = VideoContent.fromJsonObject(JSONObject("""{"videoId":"v1","title":{"simpleText":"T"},
            "thumbnail":{"thumbnails":[]},"viewCountText":{"simpleText":"No views"},
            "ownerText":{"runs":[{"text":"C","navigationEndpoint":{"browseEndpoint":{"browseId":"UCx"}}}]},
            "badges":[{"metadataBadgeRenderer":{"style":"BADGE_STYLE_TYPE_LIVE_NOW"}}]}"""))
        // No duration text is given, so duration is expected as 0, and the view text No views is
        // expected to give -1, not 0.
        assertEquals(0L, video.duration)
        assertEquals(-1L, video.statistics.viewCount)
        // The channel id is taken from the owner run's browseEndpoint, yet the title is expected
        // empty although that run's text is C.
        assertEquals("UCx", video.channel.id)
        assertEquals("", video.channel.title)
        assertTrue(video.isLiveVideo)
    }

    @Test
    fun textRunsBecomeHtmlWithLinks() {
        val runs = JSONObject("""{"runs":[{"text":"a<b\n"},{"text":"x  y","navigationEndpoint":{"watchEndpoint":{"videoId":"v1"}}}]}""")
        // Runs are joined with no separator: < becomes &lt;, the newline becomes <br/>, and of two
        // spaces the second becomes &nbsp;.
        assertEquals("a&lt;b<br/>x &nbsp;y", extractText(runs))
        // With true, a run that has a navigationEndpoint is wrapped in a link to that endpoint's
        // URL.
        assertEquals("a&lt;b<br/><a href=\"https://www.youtube.com/watch?v=v1\">x &nbsp;y</a>", extractText(runs, true))
        assertEquals("plain", extractText(JSONObject("""{"simpleText":"plain"}""")))
    }

    @Test
    fun navigationEndpointsBecomeUrls() {
        fun url(json: String) = getUrlFromNavigationEndpoint(JSONObject(json))
        // A relative redirect URL yields its q parameter, percent-decoded.
        assertEquals("https://a.example/x?y=1", url("""{"urlEndpoint":{"url":"/redirect?q=https%3A%2F%2Fa.example%2Fx%3Fy%3D1"}}"""))
        // The urlEndpoint's ftp URL is passed over, and the browseEndpoint's UC id gives a channel
        // URL.
        assertEquals("https://www.youtube.com/channel/UC1", url("""{"urlEndpoint":{"url":"ftp://x"},"browseEndpoint":{"browseId":"UC1"}}"""))
        // A browseId that is not a UC id falls back to canonicalBaseUrl, and without one an
        // exception is expected.
        assertEquals("https://www.youtube.com/c/name", url("""{"browseEndpoint":{"browseId":"FE1","canonicalBaseUrl":"/c/name"}}"""))
        assertThrows(ContentExtractingException::class.java) { url("""{"browseEndpoint":{"browseId":"FE1"}}""") }
        // Watch URLs append list and t, joined by the HTML-escaped &amp;.
        assertEquals(
            "https://www.youtube.com/watch?v=v1&amp;list=PL1&amp;t=30",
            url("""{"watchEndpoint":{"videoId":"v1","playlistId":"PL1","startTimeSeconds":"30"}}""")
        )
        assertEquals("app://search?query=q", url("""{"searchEndpoint":{"query":"q"}}"""))
    }

    @Test
    fun timeStringsAndPathsAreRead() {
        // Colon-separated fields are read from the right as seconds, minutes and hours: 1*3600 +
        // 2*60 + 3 = 3,723 s, so 3,723,000 ms, and 3:25 gives 205 s.
        assertEquals(3_723_000L, convertTimeStringToMillisecond("1:02:03"))
        assertEquals(205_000L, convertTimeStringToMillisecond("3:25"))
        assertEquals(45_000L, convertTimeStringToMillisecond("45"))
        val json = JSONObject("""{"a":[{"b":"c"}]}""")
        assertEquals("c", getChains(json, "a.0.b"))
        // Index 1 is past the one-element array, and x is no array index, so both give null
        // instead of throwing.
        assertNull(getChains(json, "a.1.b"))
        assertNull(getChains(json, "a.x"))
    }
}
