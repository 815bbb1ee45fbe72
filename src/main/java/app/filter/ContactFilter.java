package app.filter;

import kotlin.jvm.internal.Intrinsics;

/**
 * The text filter of a contact list. apply takes what the user typed and returns the mask the
 * entries are matched against (FilterMatcher.matches); the filter is active while that mask is
 * not empty.
 */
public final class ContactFilter {
    public boolean active;
    public String mask = "";

    public final String apply(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        String trimmed = query.trim();
        this.mask = trimmed;
        this.active = trimmed.length() != 0;
        return trimmed;
    }
}
