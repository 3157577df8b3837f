package com.ss.library.android.ytextractor.extractor

/**
 * The video site's address; the system property "ytextractor.base.url" points it elsewhere (the
 * stand-in server, see README).
 */
fun videoSiteUrl(path: String) =
    System.getProperty("ytextractor.base.url", "https://www.youtube.com") + path
