/*
 * Turns a search response, either a first page or a continuation page, into SearchResults holding
 * the video entries and the next page token. parse finds the `response` object, getContentObject
 * picks its content root, getResultContentObject picks the section that lists results,
 * getListContentArray extracts that list, and only `videoRenderer` entries become VideoContent.
 * Each helper first tries the first-page key path, and any exception there, including the
 * JSONExtractException thrown for a null result, sends it to a continuation-page path instead.
 * When no result section is found, the content is empty and the token is "".
 */
package com.ss.library.android.ytextractor.parser

import android.util.Log
import com.github.kittinunf.fuel.json.FuelJson
import com.ss.library.android.ytextractor.extentions.JSONExtractException
import com.ss.library.android.ytextractor.extentions.findOrNull
import com.ss.library.android.ytextractor.extentions.getChains
import com.ss.library.android.ytextractor.extentions.iterator
import com.ss.library.android.ytextractor.model.SearchResults
import com.ss.library.android.ytextractor.model.content.VideoContent
import org.json.JSONArray
import org.json.JSONObject

internal class SearchParser : Parser<SearchResults> {

    /**
     * A null from the primaryContents path is turned into an exception on purpose so that the
     * catch block tries `continuationContents`; that fallback can also be null, which parse
     * reports as a missing primary contents object.
     */
    private fun getContentObject(responseObject: JSONObject) =
        try {
            val contentObject =
                getChains(
                    responseObject,
                    "contents.twoColumnSearchResultsRenderer.primaryContents"
                ) as JSONObject?
            contentObject
                ?: throw JSONExtractException("Extract failed")
        } catch (e: Exception) {
            (getChains(responseObject, "continuationContents") as JSONObject?)
        }

    /**
     * Reads the token from inside itemSectionRenderer on first pages, or from `continuations`
     * directly on the object on continuation pages, and may still return null, which parse turns
     * into "".
     */
    private fun getContinuationToken(resultObject: JSONObject) =
        try {
            val token =
                getChains(
                    resultObject,
                    "itemSectionRenderer.continuations.0.nextContinuationData.continuation"
                ) as String?

            token ?: throw JSONExtractException("Extract failed")
        } catch (e: Exception) {
            (getChains(
                resultObject,
                "continuations.0.nextContinuationData.continuation"
            ) as String?)
        }

    private fun getListContentArray(contentObject: JSONObject) =
        try {
            val array =
                getChains(contentObject, "itemSectionRenderer.contents") as JSONArray?

            array ?: throw JSONExtractException("Extract failed")

        } catch (e: Exception) {
            // getJSONArray throws when `contents` is absent, and nothing here catches that, so it
            // escapes from parse.
            contentObject.getJSONArray("contents")
        }

    /**
     * Picks the section whose itemSectionRenderer.contents is present, looking first in
     * sectionListRenderer.contents, then at itemSectionContinuation, then in
     * sectionListContinuation.contents; it returns null if none match.
     */
    private fun getResultContentObject(contentObject: JSONObject): JSONObject? {
        return try {
            // Logs the whole content object at warn level on every call.
            Log.w("ContentObject", contentObject.toString())

            val childArray = getChains(contentObject, "sectionListRenderer.contents") as JSONArray?
            childArray?.findOrNull { section ->
                try {
                    Log.w("ResultContent", section.toString())
                    getChains(section as JSONObject, "itemSectionRenderer.contents") != null
                } catch (e: Exception) {
                    // A section that is not a JSONObject, or whose lookup throws, counts as a
                    // non-match so the search goes on to the next section.
                    false
                }
            } as JSONObject?

                ?: throw JSONExtractException("Extract failed")

        } catch (e: Exception) {
            // This fallback lambda has no try, so a non-object entry in
            // sectionListContinuation.contents throws out of the method.
            contentObject.optJSONObject("itemSectionContinuation")

                ?: ((getChains(contentObject, "sectionListContinuation.contents") as JSONArray?)
                    ?.findOrNull { secondChild ->
                        getChains(secondChild as JSONObject, "itemSectionRenderer.contents") != null
                    }
                        as JSONObject?)
        }
    }

    override fun parse(initialData: FuelJson): SearchResults {
        return (initialData.array().findOrNull { (it as JSONObject).has("response") } as JSONObject?)
            ?.getJSONObject("response")?.let { resObject ->
            val contentObject =
                getContentObject(resObject) ?: throw JSONExtractException("Primary contents object not found")

            val resultObject = getResultContentObject(contentObject)

            SearchResults(
                content = resultObject?.let { resultObj ->
                    getListContentArray(resultObj)?.let {
                        // Entries without `videoRenderer` are dropped, so the other kinds of entry
                        // in the list never reach VideoContent.fromJsonObject.
                        it.iterator().asSequence().filter { content -> content.has("videoRenderer") }
                            .map { videoObj ->
                                val renderer = videoObj.getJSONObject("videoRenderer")
                                VideoContent.fromJsonObject(renderer)
                            }.toList()
                    }
                }
                    ?: emptyList(),
                nextPageToken = resultObject?.let { getContinuationToken(it) } ?: ""
            )
        }
            ?: throw JSONExtractException("Response object not found")
    }

}
