package com.ss.library.android.ytextractor.model.content

import com.ss.library.android.ytextractor.model.PlaylistImages

/**
 * A playlist with its videos. The uploader may be null, and playlistId is also the id passed to
 * Content.
 */
class PlaylistContent(
    val playlistId: String,
    title: String,
    images: PlaylistImages,
    val uploader: MiniChannelContent?,
    val videoCount: Int,
    val contents: List<VideoContent>
) : Content<PlaylistImages>(playlistId, title, images) {

    class MiniChannelContent(val id: String, val title: String)
}
