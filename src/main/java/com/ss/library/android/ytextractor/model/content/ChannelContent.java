package com.ss.library.android.ytextractor.model.content;

import com.ss.library.android.ytextractor.model.ChannelImages;

import kotlin.Metadata;

@Metadata(d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B%\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0004\u0012\u0006\u0010\u0006\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\b\u00a2\u0006\u0002\u0010\tR\u0011\u0010\u0007\u001a\u00020\b\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\f", d2 = {"Lcom/ss/library/android/ytextractor/model/content/ChannelContent;", "Lcom/ss/library/android/ytextractor/model/content/Content;", "Lcom/ss/library/android/ytextractor/model/ChannelImages;", "id", "", "title", "images", "subscribeCount", "", "(Ljava/lang/String;Ljava/lang/String;Lcom/ss/library/android/ytextractor/model/ChannelImages;I)V", "getSubscribeCount", "()I", "extractor_release"}, mv = {1, 1, 16})
public final class ChannelContent extends Content<ChannelImages> {

    private final int subscribeCount;

    public ChannelContent(String id, String title, com.ss.library.android.ytextractor.model.ChannelImages images, int subscribeCount) {
        super(id, title, images);
        this.subscribeCount = subscribeCount;
    }

    public final int getSubscribeCount() {
        return this.subscribeCount;
    }
}
