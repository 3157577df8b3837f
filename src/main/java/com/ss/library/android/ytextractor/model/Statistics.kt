package com.ss.library.android.ytextractor.model

/**
 * Counts shown with a video; -1 when the page gives none that can be read.
 */
class Statistics(val viewCount: Long, val likeCount: Long, val dislikeCount: Long)
