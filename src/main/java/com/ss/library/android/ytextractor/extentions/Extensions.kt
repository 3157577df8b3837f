package com.ss.library.android.ytextractor.extentions

import org.json.JSONArray
import org.json.JSONObject

/**
 * Follows a dotted path such as "contents.0.itemSectionRenderer" through objects and arrays (a
 * number indexes an array). Returns null when any step is missing.
 */
fun getChains(obj: JSONObject, path: String): Any? =
    path.split(".").fold(obj as Any?) { node, key ->
        when (node) {
            is JSONObject -> node.opt(key)
            is JSONArray -> key.toIntOrNull()?.let { node.opt(it) }
            else -> null
        }
    }

/**
 * Lets `for (obj in array)` work on arrays of objects.
 */
operator fun JSONArray.iterator(): Iterator<JSONObject> =
    (0 until length()).asSequence().map { get(it) as JSONObject }.iterator()

/**
 * The first element that matches, or null.
 */
fun JSONArray.findOrNull(predicate: (Any) -> Boolean): Any? =
    (0 until length()).asSequence().map { get(it) }.firstOrNull(predicate)
