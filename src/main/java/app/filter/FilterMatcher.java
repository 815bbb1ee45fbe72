package app.filter;

import app.account.AccountUtils;
import app.call.ContactNumber;
import app.call.ContactSuggestion;
import app.call.DirectoryEntry;

/**
 * Whether a contact list entry passes a ContactFilter mask: an empty mask passes everything;
 * otherwise the entry's name contains the mask (ignoring case) or its number contains the mask's
 * dialable characters, as AccountUtils.matchesQuery decides.
 */
public final class FilterMatcher {
    private FilterMatcher() {
    }

    public static boolean matches(String mask, Object value) {
        if (mask == null || mask.trim().length() == 0) {
            return true;
        }
        if (value instanceof ContactSuggestion) {
            ContactSuggestion contact = (ContactSuggestion) value;
            return AccountUtils.matchesQuery(contact.name, contact.number, mask);
        }
        if (value instanceof ContactNumber) {
            ContactNumber contact = (ContactNumber) value;
            return AccountUtils.matchesQuery(contact.contactName, contact.number, mask);
        }
        if (value instanceof DirectoryEntry) {
            DirectoryEntry entry = (DirectoryEntry) value;
            return AccountUtils.matchesQuery(entry.displayName, entry.phoneNumber, mask);
        }
        return value != null && AccountUtils.matchesQuery(value.toString(), null, mask);
    }
}
