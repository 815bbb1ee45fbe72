/*
 * Holds a start link's slug, token and options, and defines the nested key sets and slug pattern
 * for such links.
 */
package app.call;

import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.text.Regex;

public final class AccountStartLink {
    /**
     * The key sets nest, each adding keys to the one before: 6 keys here, 9 in STANDARD_KEYS, 10
     * in EXTENDED_KEYS and 12 in FULL_KEYS.
     */
    public static final Set<String> BASE_KEYS = SetsKt.setOf("v", "l", "p", "w", "m", "r");
    public static final Set<String> STANDARD_KEYS = SetsKt.plus(BASE_KEYS, SetsKt.setOf("n", "o", "d"));
    public static final Set<String> EXTENDED_KEYS = SetsKt.plus(STANDARD_KEYS, "e");
    public static final Set<String> FULL_KEYS = SetsKt.plus(EXTENDED_KEYS, SetsKt.setOf("s", "q"));
    /**
     * A slug is 1 to 128 characters, each a letter, a digit or one of _ . ~ + -.
     */
    public static final Regex SLUG_PATTERN = new Regex("[A-Za-z0-9_.~+\\-]{1,128}");
    public final String slug;
    public final String token;
    public final AccountStartOptions options;

    public AccountStartLink(String slug, String token, AccountStartOptions accountStartOptions) {
        this.slug = slug;
        this.token = token;
        this.options = accountStartOptions;
    }

    @Override
    public final String toString() {
        // Prints no field, so the slug and token never reach logs.
        return "AccountStartLink(redacted)";
    }
}
