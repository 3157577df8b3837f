package com.ss.library.android.ytextractor.model.content;

import kotlin.Metadata;

@Metadata(d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B+\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0004\u0012\u0006\u0010\u0006\u001a\u00020\u0002\u0012\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\b\u00a2\u0006\u0002\u0010\nR\u0017\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\b\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\r", d2 = {"Lcom/ss/library/android/ytextractor/model/content/PlaylistDetailContent;", "Lcom/ss/library/android/ytextractor/model/content/Content;", "Lcom/ss/library/android/ytextractor/model/PlaylistImages;", "id", "", "title", "images", "items", "", "Lcom/ss/library/android/ytextractor/model/content/VideoContent;", "(Ljava/lang/String;Ljava/lang/String;Lcom/ss/library/android/ytextractor/model/PlaylistImages;Ljava/util/List;)V", "getItems", "()Ljava/util/List;", "extractor_release"}, mv = {1, 1, 16})
public final class PlaylistDetailContent extends Content<com.ss.library.android.ytextractor.model.PlaylistImages> {

    private final java.util.List<com.ss.library.android.ytextractor.model.content.VideoContent> items;

    public PlaylistDetailContent(java.lang.String id, java.lang.String title, com.ss.library.android.ytextractor.model.PlaylistImages images, java.util.List<com.ss.library.android.ytextractor.model.content.VideoContent> items) {
        super(id, title, images);
        this.items = items;
    }

    public final java.util.List<com.ss.library.android.ytextractor.model.content.VideoContent> getItems() {
        return this.items;
    }
}
