/*
 * Lowercases a Location's country code with the root locale; the code must be non-null.
 */
package com.android.apps.repository.location

import io.reactivex.rxjava3.functions.Function
import java.util.Locale

object CountryCodeMapper : Function<Location, String> {
    override fun apply(t: Location): String {
        return t.countryCode!!.toLowerCase(Locale.ROOT)
    }
}
