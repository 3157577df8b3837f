package com.ss.library.android.ytextractor.parser

import com.github.kittinunf.fuel.json.FuelJson

/**
 * Turns a fetched page into the extractor's result.
 */
interface Parser<T> {
    fun parse(initialData: FuelJson): T
}
