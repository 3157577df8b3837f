package com.android.apps.repository.location

/**
 * The IP lookup's answer, of which the app keeps the country.
 */
class Location(val countryCode: String?)
