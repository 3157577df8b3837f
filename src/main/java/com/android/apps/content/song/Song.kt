/*
 * Immutable song record; as a data class, equality covers all five fields.
 */
package com.android.apps.content.song

data class Song(
    val id: String,
    val title: String,
    val subtitle: String,
    val thumbnail: String,
    val idAlbum: String
)
