package com.ss.library.android.ytextractor.extentions;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

@Metadata(d1 = "\0\u001e\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\u001a\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003\u001a\u000e\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0006\u001a\u0016\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b\u001a\u0010\u0010\t\u001a\u0004\u0018\u00010\u00032\u0006\u0010\n\u001a\u00020\u0006\u001a\u000e\u0010\u000b\u001a\u00020\u00032\u0006\u0010\u0002\u001a\u00020\u0003\u00a8\u0006\f", d2 = {"convertTimeStringToMillisecond", "", "string", "", "extractText", "obj", "Lorg/json/JSONObject;", "html", "", "getUrlFromNavigationEndpoint", "navigationEndpoint", "removeNonDigitCharacter", "extractor_release"}, mv = {1, 1, 16})
public final class FunctionsKt {
    
    public static final java.lang.String extractText(@org.jetbrains.annotations.NotNull()
    org.json.JSONObject obj) {
        return extractText(obj, false);
    }
    
    public static final java.lang.String extractText(@org.jetbrains.annotations.NotNull()
    org.json.JSONObject obj, boolean html) {
        try {
            String text = (String) ExtensionsKt.getChains(obj, "simpleText");
            if (text == null) {
                StringBuilder builder = new StringBuilder();
                JSONArray runs = obj.getJSONArray("runs");
                Iterator<JSONObject> iterator = ExtensionsKt.iterator(runs);
                while (iterator.hasNext()) {
                    JSONObject textPart = iterator.next();
                    String part = TextUtils.htmlEncode(textPart.getString("text"));
                    if (html && textPart.has("navigationEndpoint")) {
                        String url = getUrlFromNavigationEndpoint(textPart.getJSONObject("navigationEndpoint"));
                        if (url != null && url.length() > 0) {
                            builder.append("<a href=\"" + encodeAttributeValue(url) + "\">" + part + "</a>");
                            continue;
                        }
                    }
                    builder.append(part);
                }
                text = StringsKt.replace(StringsKt.replace(builder.toString(), "\n", "<br/>", false), "  ", " &nbsp;", false);
            }
            return text;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    public static final java.lang.String getUrlFromNavigationEndpoint(@org.jetbrains.annotations.NotNull()
    org.json.JSONObject navigationEndpoint) {
        try {
            String url = null;
            JSONObject urlEndpoint = navigationEndpoint.optJSONObject("urlEndpoint");
            if (urlEndpoint != null) {
                url = urlEndpoint.getString("url");
                if (StringsKt.startsWith(url, "/redirect?", false)) {
                    // redirect links carry the real target in the "q" query parameter
                    String target = Uri.parse("https://example.com" + url).getQueryParameter("q");
                    url = target != null ? URLDecoder.decode(target, "UTF-8") : null;
                    if (url != null && !StringsKt.startsWith(url, "http", false)) {
                        url = null;
                    }
                } else if (!StringsKt.startsWith(url, "http", false)) {
                    url = null;
                }
            }
            if (url == null) {
                JSONObject browseEndpoint = navigationEndpoint.optJSONObject("browseEndpoint");
                if (browseEndpoint != null) {
                    String canonicalBaseUrl = browseEndpoint.optString("canonicalBaseUrl", "");
                    String browseId = browseEndpoint.optString("browseId", "");
                    if (StringsKt.startsWith(browseId, "UC", false)) {
                        url = "https://www.youtube.com/channel/" + browseId;
                    } else {
                        if (canonicalBaseUrl.length() == 0) {
                            throw new ContentExtractingException("canonicalBaseUrl is null and browseId is not a channel ("
                                    + browseEndpoint + ")", null);
                        }
                        url = "https://www.youtube.com" + canonicalBaseUrl;
                    }
                }
            }
            if (url == null) {
                JSONObject watchEndpoint = navigationEndpoint.optJSONObject("watchEndpoint");
                if (watchEndpoint != null) {
                    StringBuilder builder = new StringBuilder()
                            .append("https://www.youtube.com/watch?v=" + watchEndpoint.get("videoId"));
                    String playlistId = watchEndpoint.optString("playlistId", "");
                    if (playlistId.length() > 0) {
                        builder.append("&amp;list=").append(playlistId);
                    }
                    String startTimeSeconds = watchEndpoint.optString("startTimeSeconds", "");
                    if (startTimeSeconds.length() > 0) {
                        builder.append("&amp;t=").append(startTimeSeconds);
                    }
                    return builder.toString();
                }
            }
            if (url != null) {
                return url;
            }
            JSONObject searchEndpoint = navigationEndpoint.optJSONObject("searchEndpoint");
            return searchEndpoint != null ? "app://search?query=" + searchEndpoint.getString("query") : null;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    public static final java.lang.String removeNonDigitCharacter(@org.jetbrains.annotations.NotNull()
    java.lang.String string) {
        return new Regex("\\D+").replace(string, "");
    }
    
    public static final long convertTimeStringToMillisecond(@org.jetbrains.annotations.NotNull()
    java.lang.String string) {
        List parts = StringsKt.split(string, new String[]{":"}, false, 0);
        // pad to hours:minutes:seconds and walk from seconds upwards
        Iterable reversed = CollectionsKt.reversed(parts.size() < 3 ? (Iterable) CollectionsKt.plus(CollectionsKt.listOf("0"), parts) : (Iterable) parts);
        long millis = 0L;
        int power = 0;
        for (String part : (Iterable<String>) reversed) {
            millis += (long) (Integer.parseInt(part) * 1000 * (int) Math.pow(60.0, power));
            power++;
        }
        return millis;
    }

    private static String encodeAttributeValue(String value) {
        return value.replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
