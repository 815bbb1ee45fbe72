/*
 * Checks how a language tag is mapped onto the app's set of languages, and how the choice is
 * stored as the system per-app locale and read back from it. The first test feeds tags straight to
 * AppLocale.normalizeLanguageTag. The other two set or clear the locales through LocaleManager and
 * read them back with AppLocale.getSavedLanguage. The migration test runs
 * migrateLanguagePreference twice, so the second run meets a system choice that the first run
 * already wrote.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.LocaleManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.LocaleList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The language choice: a tag is brought to one of the app's twelve languages (Polish when it is
 * none of them), the choice lives in the system's per-app locales, and an old stored choice moves
 * there once without overriding a system choice.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLocaleTest {

    @Test
    public void bringsEveryTagToOneOfTheAppLanguages() {
        // A Chinese tag for another region comes back as zh-CN.
        assertEquals("zh-CN", AppLocale.normalizeLanguageTag("zh-TW"));
        assertEquals("pt-PT", AppLocale.normalizeLanguageTag("pt-PT"));
        // pt-PT is kept as it is, while a bare pt and any other region such as pt-AO end up as
        // pt-BR.
        assertEquals("pt-BR", AppLocale.normalizeLanguageTag("pt"));
        assertEquals("pt-BR", AppLocale.normalizeLanguageTag("pt-AO"));
        assertEquals("de", AppLocale.normalizeLanguageTag("de-AT"));
        assertEquals("uk", AppLocale.normalizeLanguageTag("uk-UA"));
        // A tag outside the app's languages falls back to pl, and so does null.
        assertEquals("pl", AppLocale.normalizeLanguageTag("ru"));
        assertEquals("pl", AppLocale.normalizeLanguageTag(null));
    }

    @Test
    public void readsTheChoiceFromTheSystemPerAppLocales() {
        Context context = RuntimeEnvironment.getApplication();
        LocaleManager locales = context.getSystemService(LocaleManager.class);
        // With the per-app list cleared there is no choice to read, so the fallback pl is
        // returned.
        locales.setApplicationLocales(LocaleList.getEmptyLocaleList());
        assertEquals("pl", AppLocale.getSavedLanguage(context));
        // en-GB reads back as plain en, so the region is dropped for English.
        locales.setApplicationLocales(LocaleList.forLanguageTags("en-GB"));
        assertEquals("en", AppLocale.getSavedLanguage(context));
    }

    @Test
    public void movesAnOldChoiceOnceWithoutOverridingTheSystem() {
        Context context = RuntimeEnvironment.getApplication();
        LocaleManager locales = context.getSystemService(LocaleManager.class);
        SharedPreferences stored = context.getSharedPreferences("application-language", 0);

        // The system list is empty, so the stored fr may be moved into it, and the old key is
        // removed afterwards.
        locales.setApplicationLocales(LocaleList.getEmptyLocaleList());
        stored.edit().putString("language", "fr").commit();
        AppLocale.migrateLanguagePreference(context);
        assertEquals("fr", AppLocale.getSavedLanguage(context));
        assertFalse(stored.contains("language"));

        // On the second run the system already holds fr, so the stored it is not applied, but the
        // key is still removed.
        stored.edit().putString("language", "it").commit();
        AppLocale.migrateLanguagePreference(context);
        assertEquals("fr", AppLocale.getSavedLanguage(context));
        assertFalse(stored.contains("language"));
    }
}
