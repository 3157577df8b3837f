package com.ss.library.android.ytextractor.model

import com.ss.library.android.ytextractor.model.content.VideoContent

/**
 * One page of search results; nextPageToken is empty on the last page.
 */
class SearchResults(val content: List<VideoContent>, val nextPageToken: String)
