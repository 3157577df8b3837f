/*
 * Pairs a language's display name with its code, and toString yields the name.
 */
package com.android.apps.language.models

class Language(val mName: String, val mCode: String) {
    override fun toString() = mName
}
