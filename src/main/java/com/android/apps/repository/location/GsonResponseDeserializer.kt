package com.android.apps.repository.location

import com.github.kittinunf.fuel.core.V
import com.google.gson.p
import java.io.Reader

/**
 * Builds a Location from the reply body for the lookup's responseObject call.
 */
class GsonResponseDeserializer(private val gson: p) : V<Location> {
    override fun deserialize(reader: Reader): Location? {
        return gson.a(reader, Location::class.java)
    }
}
