package com.ss.library.android.ytextractor.extentions;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.List;

import kotlin.a.p;
import kotlin.k.o;
import kotlin.k.s;
import kotlin.m;

import org.json.a_2;
import org.json.c_2;

@m(d1 = "\0\u001e\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\u001a\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003\u001a\u000e\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0006\u001a\u0016\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b\u001a\u0010\u0010\t\u001a\u0004\u0018\u00010\u00032\u0006\u0010\n\u001a\u00020\u0006\u001a\u000e\u0010\u000b\u001a\u00020\u00032\u0006\u0010\u0002\u001a\u00020\u0003\u00a8\u0006\f", d2 = {"convertTimeStringToMillisecond", "", "string", "", "extractText", "obj", "Lorg/json/JSONObject;", "html", "", "getUrlFromNavigationEndpoint", "navigationEndpoint", "removeNonDigitCharacter", "extractor_release"}, mv = {1, 1, 16})
public final class FunctionsKt {
    
    public static final java.lang.String extractText(@org.jetbrains.annotations.NotNull()
    org.json.c_2 obj) {
        return extractText(obj, false);
    }
    
    public static final java.lang.String extractText(@org.jetbrains.annotations.NotNull()
    org.json.c_2 obj, boolean html) {
        String text = (String) ExtensionsKt.getChains(obj, "simpleText");
        if (text == null) {
            StringBuilder builder = new StringBuilder();
            a_2 runs = obj.d("runs");
            Iterator<c_2> iterator = ExtensionsKt.iterator(runs);
            while (iterator.hasNext()) {
                c_2 textPart = iterator.next();
                String part = TextUtils.htmlEncode(textPart.g("text"));
                if (html && textPart.h("navigationEndpoint")) {
                    String url = getUrlFromNavigationEndpoint(textPart.e("navigationEndpoint"));
                    if (url != null && url.length() > 0) {
                        builder.append("<a href=\"" + encodeAttributeValue(url) + "\">" + part + "</a>");
                        continue;
                    }
                }
                builder.append(part);
            }
            text = s.a(s.a(builder.toString(), "\n", "<br/>", false, 4, null), "  ", " &nbsp;", false, 4, null);
        }
        return text;
    }
    
    public static final java.lang.String getUrlFromNavigationEndpoint(@org.jetbrains.annotations.NotNull()
    org.json.c_2 navigationEndpoint) {
        try {
            String url = null;
            c_2 urlEndpoint = navigationEndpoint.o("urlEndpoint");
            if (urlEndpoint != null) {
                url = urlEndpoint.g("url");
                if (s.b(url, "/redirect?", false, 2, null)) {
                    // redirect links carry the real target in the "q" query parameter
                    String target = Uri.parse("https://example.com" + url).getQueryParameter("q");
                    url = target != null ? URLDecoder.decode(target, "UTF-8") : null;
                    if (url != null && !s.b(url, "http", false, 2, null)) {
                        url = null;
                    }
                } else if (!s.b(url, "http", false, 2, null)) {
                    url = null;
                }
            }
            if (url == null) {
                c_2 browseEndpoint = navigationEndpoint.o("browseEndpoint");
                if (browseEndpoint != null) {
                    String canonicalBaseUrl = browseEndpoint.a("canonicalBaseUrl", "");
                    String browseId = browseEndpoint.a("browseId", "");
                    if (s.b(browseId, "UC", false, 2, null)) {
                        url = "https://www.youtube.com/channel/" + browseId;
                    } else {
                        if (canonicalBaseUrl.length() == 0) {
                            throw new ContentExtractingException("canonicalBaseUrl is null and browseId is not a channel ("
                                    + browseEndpoint + ")", null, 2, null);
                        }
                        url = "https://www.youtube.com/" + canonicalBaseUrl;
                    }
                }
            }
            if (url == null) {
                c_2 watchEndpoint = navigationEndpoint.o("watchEndpoint");
                if (watchEndpoint != null) {
                    StringBuilder builder = new StringBuilder()
                            .append("https://www.youtube.com/watch?v=" + watchEndpoint.q("videoId"));
                    String playlistId = watchEndpoint.a("playlistId", "");
                    if (playlistId.length() > 0) {
                        builder.append("&amp;list=").append(playlistId);
                    }
                    String startTimeSeconds = watchEndpoint.a("startTimeSeconds", "");
                    if (startTimeSeconds.length() > 0) {
                        builder.append("&amp;t=").append(startTimeSeconds);
                    }
                    return builder.toString();
                }
            }
            if (url != null) {
                return url;
            }
            c_2 searchEndpoint = navigationEndpoint.o("searchEndpoint");
            return "app://search?query=" + (searchEndpoint != null ? searchEndpoint.g("query") : null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    public static final java.lang.String removeNonDigitCharacter(@org.jetbrains.annotations.NotNull()
    java.lang.String string) {
        return new o("\\D+").a(string, "");
    }
    
    public static final long convertTimeStringToMillisecond(@org.jetbrains.annotations.NotNull()
    java.lang.String string) {
        List parts = s.a(string, new String[]{":"}, false, 0, 6, null);
        // pad to hours:minutes:seconds and walk from seconds upwards
        Iterable reversed = p.k(parts.size() < 3 ? (Iterable) p.c(p.a("0"), parts) : (Iterable) parts);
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

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
