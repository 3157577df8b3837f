package com.ss.library.android.ytextractor.extractor

import com.github.kittinunf.fuel.json.FuelJson
import com.ss.library.android.ytextractor.model.SearchResults
import com.ss.library.android.ytextractor.parser.Parser
import com.ss.library.android.ytextractor.parser.SearchParser

/**
 * Reads one page of search results: the first page for a query, or the page a continuation token
 * (SearchResults.nextPageToken of the page before) stands for.
 */
class SearchExtractor(query: String, continuationToken: String = "") :
    Extractor<SearchResults, Parser<SearchResults>>() {

    private val url: String

    init {
        if (continuationToken.isEmpty()) {
            url = videoSiteUrl("/results")
            putParam("search_query", query)
        } else {
            url = videoSiteUrl("/browse_ajax")
            putParam("ctoken", continuationToken)
            putParam("continuation", continuationToken)
        }
    }

    override fun getParser(): Parser<SearchResults> = SearchParser()

    override fun getUrl() = url

    override fun onFetched(json: FuelJson) = getParser().parse(json)
}
