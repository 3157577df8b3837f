package com.android.apps.realm.models

import com.android.apps.realm.executeInTransaction
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

/**
 * The songs the player goes through, in play order.
 */
open class RealmQueue : RealmObject() {
    var songs: RealmList<RealmSong> = RealmList()

    /**
     * Replaces the queue with the given songs in shuffled order (the list itself is shuffled).
     */
    fun addAll(newSongs: MutableList<RealmSong>) {
        newSongs.shuffle()
        val realm = Realm.getDefaultInstance()
        realm.executeInTransaction {
            songs.clear()
            songs.addAll(newSongs)
        }
        realm.close()
    }
}
