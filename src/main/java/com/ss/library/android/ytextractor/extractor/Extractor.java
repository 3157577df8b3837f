package com.ss.library.android.ytextractor.extractor;

import com.github.kittinunf.fuel.Fuel;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.fuel.json.FuelJsonKt;
import com.github.kittinunf.result.Result;
import com.ss.library.android.ytextractor.parser.Parser;

import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.json.JSONObject;

@Metadata(d1 = "\0D\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\b&\u0018\0*\u0004\b\0\u0010\u0001*\u000e\b\u0001\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00010\u00032\u00020\u0004B\u0005\u00a2\u0006\u0002\u0010\u0005J\u000e\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\tJ\u000b\u0010\u0011\u001a\u00028\0\u00a2\u0006\u0002\u0010\u0012J\r\u0010\u0013\u001a\u00028\0H\u0002\u00a2\u0006\u0002\u0010\u0012J\b\u0010\u0014\u001a\u00020\u0015H\u0016J\b\u0010\u0016\u001a\u00020\tH&J\u0015\u0010\u0017\u001a\u00028\u00002\u0006\u0010\u0018\u001a\u00020\u0019H&\u00a2\u0006\u0002\u0010\u001aJ\u0018\u0010\u001b\u001a\u00020\u001c2\u0006\u0010\u0010\u001a\u00020\t2\u0006\u0010\u001d\u001a\u00020\u0004H\u0004R \u0010\u0006\u001a\u0014\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\u00040\b0\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R \u0010\n\u001a\u0014\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\u00040\b0\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\u000b\u001a\u00028\u0001X\u00a4\u0004\u00a2\u0006\u0006\u001a\u0004\b\f\u0010\r\u00a8\u0006\u001e", d2 = {"Lcom/ss/library/android/ytextractor/extractor/Extractor;", "T", "P", "Lcom/ss/library/android/ytextractor/parser/Parser;", "", "()V", "defaultParams", "", "Lkotlin/Pair;", "", "params", "parser", "getParser", "()Lcom/ss/library/android/ytextractor/parser/Parser;", "containParam", "", "key", "execute", "()Ljava/lang/Object;", "fetch", "getHttpMethod", "Lcom/github/kittinunf/fuel/core/Method;", "getUrl", "onFetched", "json", "Lcom/github/kittinunf/fuel/json/FuelJson;", "(Lcom/github/kittinunf/fuel/json/FuelJson;)Ljava/lang/Object;", "putParam", "", "value", "extractor_release"}, mv = {1, 1, 16})
public abstract class Extractor<T extends java.lang.Object, P extends Parser<T>> {
    private java.util.List<kotlin.Pair<java.lang.String, java.lang.Object>> params = new ArrayList<>();
    private final java.util.List<kotlin.Pair<java.lang.String, java.lang.Object>> defaultParams = CollectionsKt.mutableListOf(new Pair[]{TuplesKt.to("pbj", Integer.valueOf(1))});
    
    public Extractor() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull()
    protected abstract P getParser();
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getUrl();
    
    public abstract T onFetched(@org.jetbrains.annotations.NotNull()
    com.github.kittinunf.fuel.json.FuelJson json);
    
    @org.jetbrains.annotations.NotNull()
    public com.github.kittinunf.fuel.core.Method getHttpMethod() {
        return Method.GET;
    }
    
    public final T execute() {
        try {
            return fetch();
        } finally {
            params.clear();
        }
    }
    
    private final T fetch() {
        try {
            String url = getUrl();
            Map headers = MapsKt.mapOf(TuplesKt.to("X-YouTube-Client-Name", "1"), TuplesKt.to("X-YouTube-Client-Version", "2.20200328.06.01"),
                    TuplesKt.to("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64; rv:68.0) Gecko/20100101 Firefox/68.0"),
                    TuplesKt.to("Accept-Language", "en"));
            Request request = Fuel.INSTANCE.request(getHttpMethod(), url, null);
            if (getHttpMethod() == Method.GET) {
                request.setParameters(CollectionsKt.plus(defaultParams, params));
            } else {
                // non-GET requests send the parameters as a JSON body
                Map body = MapsKt.toMap(CollectionsKt.plus(defaultParams, params));
                String json = new JSONObject(body).toString();
                request.body(json, StandardCharsets.UTF_8);
            }
            com.github.kittinunf.result.Result<com.github.kittinunf.fuel.json.FuelJson, FuelError> result = FuelJsonKt.responseJson(request.header(headers))
                    .getThird();
            if (result instanceof com.github.kittinunf.result.Result.Success) {
                return onFetched((com.github.kittinunf.fuel.json.FuelJson) ((com.github.kittinunf.result.Result.Success) result).getValue());
            }
            if (result instanceof com.github.kittinunf.result.Result.Failure) {
                Exception error = ((com.github.kittinunf.result.Result.Failure) result).getError();
                error.printStackTrace();
                throw error;
            }
            throw new NoWhenBranchMatchedException();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    protected final void putParam(@org.jetbrains.annotations.NotNull()
    java.lang.String key, @org.jetbrains.annotations.NotNull()
    java.lang.Object value) {
        int index = -1;
        for (int i = 0; i < params.size(); i++) {
            if (key.equals(params.get(i).getFirst())) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            params.add(TuplesKt.to(key, value));
        } else {
            params.set(index, TuplesKt.to(key, value));
        }
    }
    
    public final boolean containParam(@org.jetbrains.annotations.NotNull()
    java.lang.String key) {
        for (Pair<String, Object> param : params) {
            if (key.equals(param.getFirst())) {
                return true;
            }
        }
        return false;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
