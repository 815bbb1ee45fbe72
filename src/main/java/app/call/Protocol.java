package app.call;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The provider an account belongs to. OTOTELEFON is the operator's own service on its fixed
 * server; CUSTOM is any other SIP server. Only one CUSTOM account may exist (AccountUtils,
 * core.AccountRepository). secure chooses the connection text on the account screen.
 */
public enum Protocol {
    OTOTELEFON(true),
    CUSTOM(false);

    /**
     * Kotlin callers read entries as they would on a Kotlin enum; the list follows declaration
     * order.
     */
    public static final EnumEntries<Protocol> entries = EnumEntriesKt.enumEntries(values());

    public final boolean secure;

    Protocol(boolean secure) {
        this.secure = secure;
    }

    public final boolean getSecure() {
        return secure;
    }
}
