package com.android.apps.realm.models

import io.realm.RealmObject

/**
 * What the player does now: the current song of the queue, its position and duration in
 * milliseconds, the player's state and the repeat mode.
 */
open class RealmPlaybackState : RealmObject() {
    var currentIndex: Int = 0
    var title: String = ""
    var subtitle: String = ""
    var thumbnail: String = ""
    var duration: Int = 0
    var timing: Int = 0
    var state: String = PlaybackState.STOPPED.name
    var repeat: String = RepeatMode.NONE.name

    var playbackStateValue: PlaybackState
        get() = PlaybackState.valueOf(state)
        set(value) {
            state = value.name
        }

    var repeatMode: RepeatMode
        get() = RepeatMode.valueOf(repeat)
        set(value) {
            repeat = value.name
        }
}
