package com.android.apps.extensions

import org.json.JSONArray
import org.json.JSONObject

/**
 * Lets "for (obj in array)" loop over a JSONArray, casting each element to JSONObject.
 */
operator fun JSONArray.iterator(): Iterator<JSONObject> {
    return (0 until length()).asSequence().map {
        get(it) as JSONObject
    }.iterator()
}
