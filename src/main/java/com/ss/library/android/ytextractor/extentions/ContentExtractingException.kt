package com.ss.library.android.ytextractor.extentions

/**
 * A page's content can't be turned into a model.
 */
class ContentExtractingException(message: String, cause: Throwable? = null) : Exception(message, cause)
