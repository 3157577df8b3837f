/*
 * Player states, stored by name, so renaming a constant breaks stored values.
 */
package com.android.apps.realm.models

enum class PlaybackState { STOPPED, LOADING, PLAYING, PAUSED }
