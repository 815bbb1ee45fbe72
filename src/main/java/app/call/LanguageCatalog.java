package app.call;

import java.util.LinkedHashMap;

public abstract class LanguageCatalog {
    // language code to its name in that language
    public static final LinkedHashMap languages;

    static {
        // Keys mix plain codes with region-tagged ones such as "pt-PT" and "pt-BR", so keys must
        // be matched exactly.
        Z1.g_2[] entries = {new Z1.g_2("pl", "Polski"), new Z1.g_2("en", "English"), new Z1.g_2("es", "Español"), new Z1.g_2("de", "Deutsch"), new Z1.g_2("zh-CN", "中文（简体）"), new Z1.g_2("fr", "Français"), new Z1.g_2("th", "ไทย"), new Z1.g_2("uk", "Українська"), new Z1.g_2("pt-PT", "Português (Portugal)"), new Z1.g_2("pt-BR", "Português (Brasil)"), new Z1.g_2("it", "Italiano"), new Z1.g_2("vi", "Tiếng Việt")};
        // LinkedHashMap keeps the listed order, so iteration starts with "pl". The 12 matches the
        // entry count; add a language in both places.
        LinkedHashMap map = new LinkedHashMap<>(a2.A_2.W(12));
        a2.A_2.b0(map, entries);
        languages = map;
    }
}
