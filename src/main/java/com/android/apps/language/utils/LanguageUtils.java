package com.android.apps.language.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.android.apps.R;
import com.android.apps.language.models.Language;
import com.android.apps.utils.prefs.PreferencesExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = { "\u00008\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010 \n\u0002\b\u0004\u0018\u0000 \u001b2\u00020\u0001:\u0001\u001bB\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00A2\u0006\u0002\u0010\u0004J\u000E\u0010\u0011\u001A\u00020\u00122\u0006\u0010\u0013\u001A\u00020\fJ\u000E\u0010\u0014\u001A\u00020\f2\u0006\u0010\u0015\u001A\u00020\u0016J\f\u0010\u0017\u001A\b\u0012\u0004\u0012\u00020\f0\u0018J\u0006\u0010\u0019\u001A\u00020\fJ\u0006\u0010\u001A\u001A\u00020\u0012R\u000E\u0010\u0002\u001A\u00020\u0003X\u0082\u0004\u00A2\u0006\u0002\n\u0000R\u001B\u0010\u0005\u001A\u00020\u00068BX\u0082\u0084\u0002\u00A2\u0006\f\n\u0004\b\t\u0010\n\u001A\u0004\b\u0007\u0010\bR\u001A\u0010\u000B\u001A\u00020\fX\u0086\u000E\u00A2\u0006\u000E\n\u0000\u001A\u0004\b\r\u0010\u000E\"\u0004\b\u000F\u0010\u0010\u00A8\u0006\u001C"}, d2 = { "Lcom/android/apps/language/utils/LanguageUtils;",
        "", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "prefs",
        "Landroid/content/SharedPreferences;", "getPrefs", "()Landroid/content/SharedPreferences;", "prefs$delegate",
        "Lkotlin/Lazy;", "sCurrentLanguage", "Lcom/android/apps/language/models/Language;", "getSCurrentLanguage",
        "()Lcom/android/apps/language/models/Language;", "setSCurrentLanguage",
        "(Lcom/android/apps/language/models/Language;)V", "changeLanguage", "", "language", "getLanguageByCode", "code",
        "", "getLanguageData", "", "initCurrentLanguage", "loadLocale", "Companion",
        "app_automation" }, k = 1, mv = { 1, 1, 16 })
public final class LanguageUtils {
    private final Context context;

    private final Lazy prefs$delegate;
    @NotNull
    private Language sCurrentLanguage;
    public static final String LANGUAGE = "language";
    @NotNull
    public static final LanguageUtils.Companion Companion = new LanguageUtils.Companion(null);

    /**
     * Pairs language names and codes by index; returns an empty list when the arrays differ in length.
     */
    @NotNull
    public final List<Language> getLanguageData() {
        List<Language> languageList = new ArrayList<>();
        String[] stringArray = this.context.getResources().getStringArray(R.array.language_name);
        Intrinsics.checkExpressionValueIsNotNull(stringArray, "context.resources.getStr\u2026ay(R.array.language_name)");
        List nameList = ArraysKt.<String>asList(stringArray);
        stringArray = this.context.getResources().getStringArray(R.array.language_code);
        Intrinsics.checkExpressionValueIsNotNull(stringArray, "context.resources.getStr\u2026ay(R.array.language_code)");
        List codeList = ArraysKt.<String>asList(stringArray);
        if (nameList.size() != codeList.size()) {
            return languageList;
        } else {
            int size = nameList.size();

            for (int i = 0; i < size; ++i) {
                Language language = new Language((String) nameList.get(i), (String) codeList.get(i));
                languageList.add(language);
            }

            return languageList;
        }
    }

    /**
     * Looks up a language by code, falling back to Vietnamese when the code is unknown.
     */
    @NotNull
    public final Language getLanguageByCode(@NotNull String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        String[] stringArray = this.context.getResources().getStringArray(R.array.language_name);
        Intrinsics.checkExpressionValueIsNotNull(stringArray, "context.resources.getStr\u2026ay(R.array.language_name)");
        List nameOrig = ArraysKt.<String>asList(stringArray);
        stringArray = this.context.getResources().getStringArray(R.array.language_code);
        Intrinsics.checkExpressionValueIsNotNull(stringArray, "context.resources.getStr\u2026ay(R.array.language_code)");
        List codeOrig = ArraysKt.<String>asList(stringArray);
        Language language = null;
        Iterator iterator = CollectionsKt.zip(codeOrig, nameOrig).iterator();

        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            if (Intrinsics.areEqual(code, pair.getFirst())) {
                language = new Language((String) pair.getSecond(), (String) pair.getFirst());
            }
        }

        if (language != null) {
            return language;
        } else {
            String name = this.context.getString(R.string.viet_nam_name);
            Intrinsics.checkExpressionValueIsNotNull(name, "context.getString(R.string.viet_nam_name)");
            String nameCode = this.context.getString(R.string.viet_nam_code);
            Intrinsics.checkExpressionValueIsNotNull(nameCode, "context.getString(R.string.viet_nam_code)");
            return new Language(name, nameCode);
        }
    }

    @NotNull
    public final Language initCurrentLanguage() {
        SharedPreferences prefs = this.getPrefs();
        Locale locale = Locale.getDefault();
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
        String defaultLanguage = locale.getLanguage();
        Intrinsics.checkExpressionValueIsNotNull(defaultLanguage, "Locale.getDefault().language");
        String savedCode = PreferencesExtensionsKt.get(prefs, LANGUAGE,
                this.getLanguageByCode(defaultLanguage).getMCode());
        PreferencesExtensionsKt.put(this.getPrefs(), LANGUAGE, savedCode);
        return this.getLanguageByCode(savedCode);
    }

    public final void changeLanguage(@NotNull Language language) {
        Intrinsics.checkParameterIsNotNull(language, "language");
        PreferencesExtensionsKt.put(this.getPrefs(), LANGUAGE, language.getMCode());
        this.sCurrentLanguage = language;
        Locale locale = new Locale(language.getMCode());
        Resources res = this.context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(res, "context.resources");
        Configuration config = res.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.locale = locale;
        }

        res.updateConfiguration(config, res.getDisplayMetrics());
        Locale.setDefault(locale);
    }

    public final void loadLocale() {
        this.changeLanguage(this.initCurrentLanguage());
    }

    public LanguageUtils(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.sCurrentLanguage = new Language("Việt Nam", "vi");
        this.prefs$delegate = LazyKt.lazy((Function0) (new Function0() {
            @NotNull
            public final SharedPreferences invoke() {
                return PreferencesExtensionsKt.defaultPrefs(LanguageUtils.this.context);
            }
        }));
    }

    @NotNull
    public final Language getSCurrentLanguage() {
        return this.sCurrentLanguage;
    }

    public final void setSCurrentLanguage(@NotNull Language sCurrentLanguage) {
        Intrinsics.checkParameterIsNotNull(sCurrentLanguage, "<set-?>");
        this.sCurrentLanguage = sCurrentLanguage;
    }

    private final SharedPreferences getPrefs() {
        return (SharedPreferences) this.prefs$delegate.getValue();
    }

    @Metadata(
            d1 = { "\u0000\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u000E\n\u0000\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00A2\u0006\u0002\u0010\u0002R\u000E\u0010\u0003\u001A\u00020\u0004X\u0086T\u00A2\u0006\u0002\n\u0000\u00A8\u0006\u0005"},
            d2 = { "Lcom/android/apps/language/utils/LanguageUtils$Companion;",
                    "", "()V", "LANGUAGE", "", "app_automation" },
            mv = { 1, 1, 16 })
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
