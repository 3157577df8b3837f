package com.ss.library.android.ytextractor.model.content;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\n\b&\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\u00020\u0003B\u001d\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0005\u0012\u0006\u0010\u0007\u001a\u00028\0\u00a2\u0006\u0002\u0010\bR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u0013\u0010\u0007\u001a\u00028\0\u00a2\u0006\n\n\u0002\u0010\r\u001a\u0004\b\u000b\u0010\fR\u0011\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\n\u00a8\u0006\u000f", d2 = {"Lcom/ss/library/android/ytextractor/model/content/Content;", "Image", "Lcom/ss/library/android/ytextractor/model/DefaultImages;", "", "id", "", "title", "images", "(Ljava/lang/String;Ljava/lang/String;Lcom/ss/library/android/ytextractor/model/DefaultImages;)V", "getId", "()Ljava/lang/String;", "getImages", "()Lcom/ss/library/android/ytextractor/model/DefaultImages;", "Lcom/ss/library/android/ytextractor/model/DefaultImages;", "getTitle", "extractor_release"}, mv = {1, 1, 16})
public abstract class Content<Image extends com.ss.library.android.ytextractor.model.DefaultImages> {

    private final java.lang.String id;

    private final Image images;

    private final java.lang.String title;

    public Content(java.lang.String id, java.lang.String title, Image images) {
        super();
        this.id = id;
        this.title = title;
        this.images = images;
    }

    public final java.lang.String getId() {
        return this.id;
    }

    public final Image getImages() {
        return this.images;
    }

    public final java.lang.String getTitle() {
        return this.title;
    }
}
