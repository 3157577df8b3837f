/*
 * A stored album, whose isFavorite flag the album page's button toggles.
 */
package com.android.apps.realm.models

import io.realm.RealmObject

open class RealmAlbum : RealmObject() {
    var id: String = ""
    var title: String = ""
    var thumbnail: String = ""
    var isFavorite: Boolean = false
}
