/*
 * A stored song keyed by id, and that id also names its download file and audio address.
 */
package com.android.apps.realm.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmSong : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var title: String = ""
    var subtitle: String = ""
    var thumbnailUrl: String = ""
    var idAlbum: String = ""
}
