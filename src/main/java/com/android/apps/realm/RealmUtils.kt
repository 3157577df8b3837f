package com.android.apps.realm

import android.content.Context
import com.android.apps.realm.models.RealmPlaybackState
import com.android.apps.realm.models.RealmQueue
import io.realm.Realm

object RealmUtils {
    /**
     * Sets Realm up and makes sure the player's state and queue exist, as getPlaybackState and
     * getPlayQueue expect.
     */
    fun initialize(context: Context) {
        Realm.init(context)
        val realm = Realm.getDefaultInstance()
        realm.executeInTransaction {
            if (it.where(RealmQueue::class.java).findFirst() == null) it.createObject(RealmQueue::class.java)
            if (it.where(RealmPlaybackState::class.java).findFirst() == null) it.createObject(RealmPlaybackState::class.java)
        }
        realm.close()
    }
}
