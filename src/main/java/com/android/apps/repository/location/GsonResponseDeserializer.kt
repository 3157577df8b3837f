/*
 * Lets Fuel turn a JSON response body into a Location by handing its reader to the supplied Gson.
 */
package com.android.apps.repository.location

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class GsonResponseDeserializer(private val gson: Gson) : ResponseDeserializable<Location> {
    override fun deserialize(reader: Reader): Location? {
        return gson.fromJson(reader, Location::class.java)
    }
}
