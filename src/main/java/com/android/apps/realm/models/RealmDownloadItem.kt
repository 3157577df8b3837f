package com.android.apps.realm.models

import com.android.apps.realm.executeInTransaction
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.File

/**
 * A song's download: its state, its progress in percent and, once done, its file.
 */
open class RealmDownloadItem : RealmObject() {

    /**
     * Stored by ordinal in [state], so the order of the constants is part of the stored data.
     */
    enum class DownloadState { IDLE, DOWNLOADING, SUCCESS, ERROR }

    @PrimaryKey
    var id: String = ""
    var song: RealmSong? = null
    var idAlbum: String = ""
    var state: Int = DownloadState.IDLE.ordinal
    var progress: Float = 0f
    var filePath: String = ""

    var downloadState: DownloadState
        get() = DownloadState.values()[state]
        set(value) {
            state = value.ordinal
        }

    /**
     * Removes the downloaded file and the item.
     */
    fun delete() {
        if (filePath.isNotEmpty()) File(filePath).delete()
        val realm = Realm.getDefaultInstance()
        realm.executeInTransaction { deleteFromRealm() }
        realm.close()
    }
}
