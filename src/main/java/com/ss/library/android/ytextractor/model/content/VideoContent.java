package com.ss.library.android.ytextractor.model.content;

import com.ss.library.android.ytextractor.extentions.ExtensionsKt;
import com.ss.library.android.ytextractor.extentions.FunctionsKt;
import com.ss.library.android.ytextractor.extentions.JSONExtractException;
import com.ss.library.android.ytextractor.model.ChannelImages;
import com.ss.library.android.ytextractor.model.Statistics;
import com.ss.library.android.ytextractor.model.VideoImages;

import java.util.Iterator;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

@Metadata(d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\r\u0018\0 \u001a2\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u001aBE\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0004\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u0012\u0006\u0010\n\u001a\u00020\u0004\u0012\u0006\u0010\u000b\u001a\u00020\f\u0012\u0006\u0010\r\u001a\u00020\u000e\u0012\u0006\u0010\u000f\u001a\u00020\u0002\u00a2\u0006\u0002\u0010\u0010R\u0011\u0010\b\u001a\u00020\t\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012R\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014R\u0011\u0010\r\u001a\u00020\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u0015R\u0011\u0010\n\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0017R\u0011\u0010\u000b\u001a\u00020\f\u00a2\u0006\b\n\0\u001a\u0004\b\u0018\u0010\u0019\u00a8\u0006\u001b", d2 = {"Lcom/ss/library/android/ytextractor/model/content/VideoContent;", "Lcom/ss/library/android/ytextractor/model/content/Content;", "Lcom/ss/library/android/ytextractor/model/VideoImages;", "id", "", "title", "duration", "", "channel", "Lcom/ss/library/android/ytextractor/model/content/ChannelContent;", "publishDate", "statistics", "Lcom/ss/library/android/ytextractor/model/Statistics;", "isLiveVideo", "", "images", "(Ljava/lang/String;Ljava/lang/String;JLcom/ss/library/android/ytextractor/model/content/ChannelContent;Ljava/lang/String;Lcom/ss/library/android/ytextractor/model/Statistics;ZLcom/ss/library/android/ytextractor/model/VideoImages;)V", "getChannel", "()Lcom/ss/library/android/ytextractor/model/content/ChannelContent;", "getDuration", "()J", "()Z", "getPublishDate", "()Ljava/lang/String;", "getStatistics", "()Lcom/ss/library/android/ytextractor/model/Statistics;", "Companion", "extractor_release"}, mv = {1, 1, 16})
public final class VideoContent extends Content<com.ss.library.android.ytextractor.model.VideoImages> {

    public static final com.ss.library.android.ytextractor.model.content.VideoContent.Companion Companion = new Companion(null);

    private final com.ss.library.android.ytextractor.model.content.ChannelContent channel;

    private final long duration;

    private final boolean isLiveVideo;

    private final java.lang.String publishDate;

    private final com.ss.library.android.ytextractor.model.Statistics statistics;

    public VideoContent(java.lang.String id, java.lang.String title, long duration, com.ss.library.android.ytextractor.model.content.ChannelContent channel, java.lang.String publishDate, com.ss.library.android.ytextractor.model.Statistics statistics, boolean isLiveVideo, com.ss.library.android.ytextractor.model.VideoImages images) {
        super(id, title, images);
        this.duration = duration;
        this.channel = channel;
        this.publishDate = publishDate;
        this.statistics = statistics;
        this.isLiveVideo = isLiveVideo;
    }

    public final com.ss.library.android.ytextractor.model.content.ChannelContent getChannel() {
        return this.channel;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final java.lang.String getPublishDate() {
        return this.publishDate;
    }

    public final com.ss.library.android.ytextractor.model.Statistics getStatistics() {
        return this.statistics;
    }

    public final boolean isLiveVideo() {
        return this.isLiveVideo;
    }

    public static final com.ss.library.android.ytextractor.model.content.VideoContent fromJsonObject(JSONObject obj) {
        return Companion.fromJsonObject(obj);
    }

    @Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", d2 = {"Lcom/ss/library/android/ytextractor/model/content/VideoContent$Companion;", "", "()V", "fromJsonObject", "Lcom/ss/library/android/ytextractor/model/content/VideoContent;", "obj", "Lorg/json/JSONObject;", "extractor_release"}, mv = {1, 1, 16})
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final com.ss.library.android.ytextractor.model.content.VideoContent fromJsonObject(JSONObject obj) {
            try {
                String videoId = obj.getString("videoId");
                String title = FunctionsKt.extractText(obj.getJSONObject("title"));

                long duration = 0L;
                try {
                    JSONObject lengthText = obj.getJSONObject("lengthText");
                    duration = FunctionsKt.convertTimeStringToMillisecond(FunctionsKt.extractText(lengthText));
                } catch (Exception e) {
                }

                JSONObject publishedTime = (JSONObject) ExtensionsKt.getChains(obj, "publishedTimeText");
                String publishDate;
                if (publishedTime == null || (publishDate = FunctionsKt.extractText(publishedTime)) == null) {
                    publishDate = "";
                }

                // View count is parsed from the display text; -1 when it cannot be read
                JSONObject viewCountObj = obj.optJSONObject("viewCountText");
                String viewCountText;
                String viewCountDigits;
                Long parsedViewCount;
                long viewCount;
                if (viewCountObj != null && (viewCountText = FunctionsKt.extractText(viewCountObj)) != null
                        && (viewCountDigits = FunctionsKt.removeNonDigitCharacter(viewCountText)) != null
                        && (parsedViewCount = StringsKt.toLongOrNull(viewCountDigits)) != null) {
                    viewCount = parsedViewCount;
                } else {
                    viewCount = -1L;
                }

                JSONObject byline = obj.optJSONObject("longBylineText");
                if (byline == null) {
                    byline = obj.optJSONObject("shortBylineText");
                }
                String channelTitle;
                if (byline == null || (channelTitle = FunctionsKt.extractText(byline)) == null) {
                    channelTitle = "";
                }

                // Falls back to the owner's browse id when no channelId is present
                String channelId = obj.optString("channelId", "");
                if (channelId.length() == 0) {
                    try {
                        channelId = (String) ExtensionsKt.getChains(obj,
                                "ownerText.runs.0.navigationEndpoint.browseEndpoint.browseId");
                        if (channelId == null) {
                            throw new JSONExtractException("Cannot extract");
                        }
                    } catch (Exception e) {
                        channelId = "";
                    }
                }

                ChannelImages channelImages = ChannelImages.Companion.fromJsonObject(obj.optJSONObject("channelThumbnail"));

                // A live stream carries a LIVE_NOW badge
                JSONArray badges = obj.optJSONArray("badges");
                boolean isLive = false;
                if (badges != null) {
                    Iterator<JSONObject> badgeIterator = ExtensionsKt.iterator(badges);
                    if (badgeIterator != null) {
                        Sequence badgeSequence = SequencesKt.asSequence(badgeIterator);
                        if (badgeSequence != null) {
                            Iterator badgeSequenceIterator = badgeSequence.iterator();
                            while (badgeSequenceIterator.hasNext()) {
                                if (Intrinsics.areEqual((String) ExtensionsKt.getChains((JSONObject) badgeSequenceIterator.next(),
                                        "metadataBadgeRenderer.style"), "BADGE_STYLE_TYPE_LIVE_NOW")) {
                                    isLive = true;
                                    break;
                                }
                            }
                        }
                    }
                }

                ChannelContent channel = new ChannelContent(channelId, channelTitle, channelImages, 0);
                Statistics statistics = new Statistics(viewCount, 0L, 0L);
                VideoImages videoImages = VideoImages.Companion.fromJsonObject(obj.getJSONObject("thumbnail"));
                return new VideoContent(videoId, title, duration, channel, publishDate, statistics, isLive, videoImages);
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
