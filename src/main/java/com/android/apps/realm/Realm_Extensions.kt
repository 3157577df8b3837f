/*
 * Extension functions on Realm that read and write the app's playback state, play queue, albums,
 * songs and download items. Lookups build a query on one model class, add filters inside apply and
 * return either the first match or all matching results. Each create function routes its writes
 * through executeInTransaction, which joins a transaction that is already open or opens its own
 * and then commits or cancels it. The playback state and queue readers expect their record to
 * exist before they are called.
 */
package com.android.apps.realm

import com.android.apps.content.song.Song
import com.android.apps.realm.models.RealmAlbum
import com.android.apps.realm.models.RealmDownloadItem
import com.android.apps.realm.models.RealmPlaybackState
import com.android.apps.realm.models.RealmQueue
import com.android.apps.realm.models.RealmSong
import com.android.apps.repository.config.Config
import io.realm.Realm
import io.realm.RealmResults
import java.util.UUID

fun Realm.getPlaybackState(): RealmPlaybackState {
    // !! throws when findFirst() returns null, so callers depend on this object already existing.
    return where(RealmPlaybackState::class.java).findFirst()!!
}

fun Realm.getPlayQueue(): RealmQueue {
    return where(RealmQueue::class.java).findFirst()!!
}

fun Realm.getAllAlbums(): RealmResults<RealmAlbum> {
    return where(RealmAlbum::class.java).findAll()
}

fun Realm.getFavoriteAlbums(): RealmResults<RealmAlbum> {
    // equalTo adds the filter to the query that apply receives, so findAll runs on that filtered
    // query.
    return where(RealmAlbum::class.java).apply {
        equalTo("isFavorite", true)
    }.findAll()
}

fun Realm.getRealmAlbum(albumId: String): RealmAlbum? {
    return where(RealmAlbum::class.java).apply {
        equalTo("id", albumId)
    }.findFirst()
}

fun Realm.getSongById(id: String): RealmSong? {
    return where(RealmSong::class.java).apply {
        equalTo("id", id)
    }.findFirst()
}

fun Realm.getRealmDownloadItemById(id: String): RealmDownloadItem? {
    return where(RealmDownloadItem::class.java).apply {
        equalTo("id", id)
    }.findFirst()
}

fun Realm.getRealmDownloadItemByRealmSongId(realmSongId: String): RealmDownloadItem? {
    return where(RealmDownloadItem::class.java).apply {
        // The dotted path built from the property names filters through the song link to that
        // song's id.
        equalTo(RealmDownloadItem::song.name + "." + RealmSong::id.name, realmSongId)
    }.findFirst()
}

fun Realm.getRealmDownloadItemsDownloadingIdleError(): RealmResults<RealmDownloadItem> {
    return where(RealmDownloadItem::class.java).apply {
        // State is compared by enum ordinal, so this returns every item not in SUCCESS, and
        // reordering DownloadState changes which stored items match.
        notEqualTo("state", RealmDownloadItem.DownloadState.SUCCESS.ordinal)
    }.findAll()
}

fun Realm.getRealmDownloadItemsNotSuccess(): RealmResults<RealmDownloadItem> {
    return where(RealmDownloadItem::class.java).apply {
        notEqualTo("state", RealmDownloadItem.DownloadState.SUCCESS.ordinal)
        // Both conditions must hold, so items in SUCCESS or ERROR are left out.
        notEqualTo("state", RealmDownloadItem.DownloadState.ERROR.ordinal)
    }.findAll()
}

fun Realm.getRealmDownloadItemByIdAlbum(idAlbum: String) =
    where(RealmDownloadItem::class.java).apply {
        equalTo("idAlbum", idAlbum)
    }.findAll()

fun Realm.getRealmSongByIdAlbum(idAlbum: String): RealmResults<RealmSong> {
    return where(RealmSong::class.java).apply {
        equalTo("idAlbum", idAlbum)
    }.findAll()
}

// Runs the action directly when a transaction is already open, otherwise wraps it in one,
// which is cancelled if the action throws.
fun <T> Realm.executeInTransaction(action: (Realm) -> T): T {
    // A nested call joins the outer transaction, so the outer caller commits or cancels it.
    return if (isInTransaction) {
        action(this)
    } else {
        beginTransaction()
        try {
            action(this)
        } catch (e: Throwable) {
            cancelTransaction()
            throw e
        }.also {
            // Commit runs only after the action returns normally; the catch cancels and rethrows
            // before reaching it.
            commitTransaction()
        }
    }

}

fun Realm.createRealmDownloadItem(realmSong: RealmSong, id: String = UUID.randomUUID().toString()): RealmDownloadItem {
    return executeInTransaction {
        // The id is the primary key, so an id already in use makes createObject throw, and the
        // transaction is cancelled.
        it.createObject(RealmDownloadItem::class.java, id).apply {
            song = realmSong
            idAlbum = realmSong.idAlbum
        }
    }
}

fun Realm.createRealmAlbum(album: Config.Album): RealmAlbum {
    // An existing album with this id is returned unchanged; otherwise a new one is created and its
    // fields set.
    return getRealmAlbum(album.id) ?: executeInTransaction {
        createObject(RealmAlbum::class.java).apply {
            id = album.id
            thumbnail = album.thumbnail
            title = album.title
        }
    }
}

fun Realm.createSong(song: Song): RealmSong {
    return executeInTransaction { realm ->
        realm.createObject(RealmSong::class.java, song.id).apply {
            title = song.title
            subtitle = song.subtitle
            thumbnailUrl = song.thumbnail
            idAlbum = song.idAlbum
        }
    }
}

fun Realm.initRealmAlbums(albums: List<Config.Album>) {
    // One outer transaction holds every album, so all are committed together or none are.
    executeInTransaction {
        albums.forEach {
            createRealmAlbum(it)
        }
    }
}
