/*
 * Resolves, stores and applies the app's language. On API 33 and up, the system's per-app locale
 * from LocaleManager is the source; below that, a SharedPreferences entry is, with pl as the
 * default. Every read passes through normalizeLanguageTag, which folds any tag into a code from
 * the language catalog. The other methods build localized Configurations from that code.
 */
package app.main;

import android.app.Application;
import android.app.LocaleManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import app.call.LanguageCatalog;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Locale;

public abstract class AppLocale {
    /**
     * Map keyed by bare language code; normalizeLanguageTag checks membership against it.
     */
    public static final LinkedHashMap LANGUAGES = LanguageCatalog.languages;

    public static String getSavedLanguage(Context context) {
        SharedPreferences sharedPreferences;
        Intrinsics.checkNotNullParameter(context, "context");
        if (Build.VERSION.SDK_INT >= 33) {
            LocaleManager localeManager =
                    (LocaleManager) context.getSystemService(LocaleManager.class);
            LocaleList applicationLocales = localeManager.getApplicationLocales();
            Intrinsics.checkNotNullExpressionValue(applicationLocales, "getApplicationLocales(...)");
            return normalizeLanguageTag(
                    applicationLocales.isEmpty() ? null : applicationLocales.get(0).toLanguageTag());
        }
        sharedPreferences = context.getSharedPreferences("application-language", 0);
        return normalizeLanguageTag(sharedPreferences.getString("language", "pl"));
    }

    public static void migrateLanguagePreference(Context context) {
        // Does nothing below API 33, where the preference remains the source.
        if (Build.VERSION.SDK_INT >= 33) {
            LocaleManager localeManager =
                    (LocaleManager) context.getSystemService(LocaleManager.class);
            LocaleList applicationLocales = localeManager.getApplicationLocales();
            Intrinsics.checkNotNullExpressionValue(applicationLocales, "getApplicationLocales(...)");
            SharedPreferences sharedPreferences =
                    context.getSharedPreferences("application-language", 0);
            // A locale already chosen through the system is kept. Only an empty list is filled in
            // from the old preference.
            if (applicationLocales.isEmpty()) {
                localeManager.setApplicationLocales(
                        LocaleList.forLanguageTags(normalizeLanguageTag(
                                sharedPreferences.getString("language", "pl"))));
            }
            // The key is removed afterwards, so a later call finds nothing to copy.
            if (sharedPreferences.contains("language")) {
                sharedPreferences.edit().remove("language").apply();
            }
        }
    }

    public static Context createLocalizedContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Copies the current configuration, so only the copy gets the new locales.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocales(LocaleList.forLanguageTags(getSavedLanguage(context)));
        Context contextCreateConfigurationContext =
                context.createConfigurationContext(configuration);
        Intrinsics.checkNotNullExpressionValue(contextCreateConfigurationContext, "createConfigurationContext(...)");
        return contextCreateConfigurationContext;
    }

    public static String normalizeLanguageTag(String str) {
        String resourcesLanguage;
        LinkedHashMap languages = LanguageCatalog.languages;
        // A null tag is read as an empty tag.
        Locale localeForLanguageTag = Locale.forLanguageTag(str == null ? "" : str);
        String language = localeForLanguageTag.getLanguage();
        // Every Chinese tag maps to zh-CN; for example, zh-TW gives zh-CN.
        if (Intrinsics.areEqual(language, "zh")) {
            return "zh-CN";
        }
        if (Intrinsics.areEqual(language, "pt")) {
            // Portuguese keeps its region only for Portugal: pt-PT stays pt-PT, while pt and pt-BR
            // both give pt-BR.
            return Intrinsics.areEqual(localeForLanguageTag.getCountry(), "PT") ? "pt-PT" : "pt-BR";
        }
        // Languages missing from the catalog fall back to pl.
        if (!LanguageCatalog.languages.containsKey(language)) {
            return "pl";
        }
        // Region and script are dropped, so de-AT gives de when de is in the catalog.
        resourcesLanguage = localeForLanguageTag.getLanguage();
        Intrinsics.checkNotNullExpressionValue(resourcesLanguage, "getLanguage(...)");
        return resourcesLanguage;
    }

    public static void applyLocale(Application application) {
        Locale localeForLanguageTag =
                Locale.forLanguageTag(getSavedLanguage(application));
        // Sets both the JVM's default locale and the application resources' configuration to the
        // saved language.
        Locale.setDefault(localeForLanguageTag);
        Configuration configuration = new Configuration(application.getResources().getConfiguration());
        configuration.setLocales(new LocaleList(localeForLanguageTag));
        application.getResources().updateConfiguration(
                configuration, application.getResources().getDisplayMetrics());
    }
}
