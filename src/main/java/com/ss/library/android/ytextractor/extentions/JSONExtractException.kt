package com.ss.library.android.ytextractor.extentions

/**
 * A value the parser needs is missing from the page.
 */
class JSONExtractException(message: String) : Exception(message)
