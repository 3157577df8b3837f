package com.android.apps.views.fragments.songs

import com.android.apps.content.song.Song
import com.android.apps.extensions.getTitle
import com.ss.library.android.ytextractor.model.content.VideoContent

/**
 * A playlist video as a song of the album, shown with the album's thumbnail.
 */
fun VideoContent.toSong(thumbnail: String, albumId: String) =
    Song(id, getTitle(title), channel.title, thumbnail, albumId)
