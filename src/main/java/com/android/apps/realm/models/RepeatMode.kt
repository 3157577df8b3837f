/*
 * After a song ends: go to the next then stop, repeat it, or wrap round.
 */
package com.android.apps.realm.models

enum class RepeatMode { NONE, ONE, ALL }
