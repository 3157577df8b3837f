package com.android.apps.repository.location

import d.a.a.d.e_2

/**
 * Lowercases every result, e.g. "DE" becomes "de"; throws if countryCode is null.
 */
object CountryCodeMapper : e_2<Location, String> {
    override fun apply(t: Location): String {
        return t.countryCode!!.toLowerCase()
    }
}
