/*
 * Static table from language tag to the language's own name. Because it is a LinkedHashMap,
 * iteration follows the order written, starting with "pl" and ending with "vi".
 */
package app.call;

import java.util.LinkedHashMap;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class LanguageCatalog {
    // language code to its name in that language
    public static final LinkedHashMap languages;

    static {
        Pair[] entries = {new Pair("pl", "Polski"), new Pair("en", "English"), new Pair("es", "Español"), new Pair("de", "Deutsch"), new Pair("zh-CN", "中文（简体）"), new Pair("fr", "Français"), new Pair("th", "ไทย"), new Pair("uk", "Українська"), new Pair("pt-PT", "Português (Portugal)"), new Pair("pt-BR", "Português (Brasil)"), new Pair("it", "Italiano"), new Pair("vi", "Tiếng Việt")};
        // Sized with mapCapacity for the twelve entries, so putAll adds them without resizing.
        LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(12));
        MapsKt.putAll(map, entries);
        languages = map;
    }
}
