package com.android.apps.realm

import com.android.apps.content.song.Song
import com.android.apps.realm.models.RealmAlbum
import com.android.apps.realm.models.RealmDownloadItem
import com.android.apps.realm.models.RealmPlaybackState
import com.android.apps.realm.models.RealmQueue
import com.android.apps.realm.models.RealmSong
import com.android.apps.repository.config.Config
import io.realm.C
import io.realm.P
import java.util.UUID

fun C.getPlaybackState(): RealmPlaybackState {
    // !! throws when b() returns null, so callers depend on this object already existing.
    return c(RealmPlaybackState::class.java).b()!!
}

fun C.getPlayQueue(): RealmQueue {
    return c(RealmQueue::class.java).b()!!
}

fun C.getAllAlbums(): P<RealmAlbum> {
    return c(RealmAlbum::class.java).a()
}

fun C.getFavoriteAlbums(): P<RealmAlbum> {
    return c(RealmAlbum::class.java).apply {
        a("isFavorite", true)
    }.a()
}

fun C.getRealmAlbum(albumId: String): RealmAlbum? {
    return c(RealmAlbum::class.java).apply {
        a("id", albumId)
    }.b()
}

fun C.getSongById(id: String): RealmSong? {
    return c(RealmSong::class.java).apply {
        a("id", id)
    }.b()
}

fun C.getRealmDownloadItemById(id: String): RealmDownloadItem? {
    return c(RealmDownloadItem::class.java).apply {
        a("id", id)
    }.b()
}

fun C.getRealmDownloadItemByRealmSongId(realmSongId: String): RealmDownloadItem? {
    return c(RealmDownloadItem::class.java).apply {
        // The path is built from property names and reads "song.id", so renaming either property
        // changes the query.
        a(RealmDownloadItem::song.name + "." + RealmSong::id.name, realmSongId)
    }.b()
}

fun C.getRealmDownloadItemsDownloadingIdleError(): P<RealmDownloadItem> {
    return c(RealmDownloadItem::class.java).apply {
        // State is compared as an ordinal, so reordering DownloadState constants changes which
        // stored items match.
        a("state", RealmDownloadItem.DownloadState.SUCCESS.ordinal)
    }.a()
}

fun C.getRealmDownloadItemsNotSuccess(): P<RealmDownloadItem> {
    return c(RealmDownloadItem::class.java).apply {
        a("state", RealmDownloadItem.DownloadState.SUCCESS.ordinal)
        a("state", RealmDownloadItem.DownloadState.ERROR.ordinal)
    }.a()
}

fun C.getRealmDownloadItemByIdAlbum(idAlbum: String) =
    c(RealmDownloadItem::class.java).apply {
        a("idAlbum", idAlbum)
    }.a()

fun C.getRealmSongByIdAlbum(idAlbum: String): P<RealmSong> {
    return c(RealmSong::class.java).apply {
        a("idAlbum", idAlbum)
    }.a()
}

// Runs the action directly when a transaction is already open, otherwise wraps it in one.
fun <T> C.executeInTransaction(action: (C) -> T): T {
    return if (r()) {
        action(this)
    } else {
        beginTransaction()
        action(this).also {
            c()
        }
    }

}

/**
 * The default id is random on each call, so calling this twice for the same song creates two items
 * unless an id is passed.
 */
fun C.createRealmDownloadItem(realmSong: RealmSong, id: String = UUID.randomUUID().toString()): RealmDownloadItem {
    return executeInTransaction {
        it.a(RealmDownloadItem::class.java, id).apply {
            song = realmSong
            // The album id is copied onto the item so that lookups by idAlbum can match it.
            idAlbum = realmSong.idAlbum
        }
    }
}

fun C.createRealmAlbum(album: Config.Album): RealmAlbum {
    // An album that already exists is returned unchanged, so a new title or thumbnail in the
    // config does not reach it, and no transaction is opened in that case.
    return getRealmAlbum(album.id) ?: executeInTransaction {
        a(RealmAlbum::class.java).apply {
            id = album.id
            thumbnail = album.thumbnail
            title = album.title
        }
    }
}

fun C.createSong(song: Song): RealmSong {
    return executeInTransaction { realm ->
        realm.a(RealmSong::class.java, song.id).apply {
            title = song.title
            subtitle = song.subtitle
            thumbnailUrl = song.thumbnail
            idAlbum = song.idAlbum
        }
    }
}

fun C.initRealmAlbums(albums: List<Config.Album>) {
    // One outer transaction means each nested createRealmAlbum runs its action directly, and all
    // new albums are committed together.
    executeInTransaction {
        albums.forEach {
            createRealmAlbum(it)
        }
    }
}
