/*
 * Record of one number on an account within a session, with a check status and start and end
 * times, used to match call events to it. matchesCall ties an event to the record by account,
 * session, a time window after creation and the dialed number through matchesNumber.
 * matchesStartedSession matches only after markStarted has stored a start time.
 * resolveCallerNumber chooses the number to show from an incoming identity snapshot. Status starts
 * as CHECKING; status and the times are volatile, and markStarted and markFailed update them under
 * the object lock.
 */
package app.call;

import app.account.AccountUtils;
import app.dialer.IdentityEntry;
import app.dialer.IncomingIdentitySnapshot;
import app.dialer.PresentationState;
import app.sip.support.CallHelpers;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneAccount {
    public final String accountId;
    public final String city;
    public final long createdAt;
    public final boolean flagged;
    public final String number;
    public final RouteMode numberType;
    public final String prefix;
    public final long sessionId;
    public volatile NumberCheckState status;
    public volatile long startedAt = 0;
    public volatile long endedAt = 0;
    public volatile boolean hungUp = false;

    public PhoneAccount(String accountId, long sessionId, String number, long createdAt, RouteMode numberType, String prefix, boolean flagged, String city) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(number, "number");
        this.accountId = accountId;
        this.sessionId = sessionId;
        this.number = number;
        this.createdAt = createdAt;
        this.numberType = numberType;
        this.prefix = prefix;
        this.flagged = flagged;
        this.city = city;
        this.status = NumberCheckState.CHECKING;
    }

    public final synchronized void markStarted(long time) {
        // Keeps only the first positive time; later calls and times of zero or below are ignored,
        // so startedAt stays 0 until a real start arrives.
        if (this.startedAt == 0 && time > 0) {
            this.startedAt = time;
        }
    }

    public final synchronized void markFailed() {
        // Only a pending check can fail; a status that has already moved on is kept as it is.
        if (this.status == NumberCheckState.CHECKING) {
            this.status = NumberCheckState.FAILED;
        }
    }

    public final long getSessionId() {
        return this.sessionId;
    }

    public final boolean matchesCall(long sessionId, long eventStartedAt, String account, String toNumber) {
        Intrinsics.checkNotNullParameter(account, "account");
        // The event must start at or after createdAt and less than 32000 later; for example,
        // createdAt 1000 accepts 1000 through 32999 and rejects 33000.
        return account.equals(this.accountId) && sessionId == this.sessionId && eventStartedAt >= this.createdAt && eventStartedAt - this.createdAt < 32000 && matchesNumber(toNumber);
    }

    public final String resolveCallerNumber(IncomingIdentitySnapshot snapshot, boolean hidden) {
        // Returns null when there is no snapshot, when hidden is true, or when the resolved
        // identity is withheld; otherwise it returns the first identity's number, which may itself
        // be null.
        if (snapshot != null) {
            List identities = snapshot.entries;
            if (!hidden) {
                if (AccountUtils.resolveCallerIdentity(snapshot, false).presentation != PresentationState.WITHHELD) {
                    String callerNumber = ((IdentityEntry) identities.get(0)).number;
                    // On internal calls where the first identity is not a parseable phone number,
                    // an extension account returns its own number if the third identity (the
                    // Remote-Party-ID, present only with hasRpid) equals it.
                    if (this.numberType == RouteMode.EXTENSION && callerNumber != null && callerNumber.length() != 0 && CallHelpers.parsePhoneNumber(callerNumber) == null && snapshot.hasRpid) {
                        String ownNumber = this.number;
                        Intrinsics.checkNotNullParameter(ownNumber, "value");
                        // Only short all-digit numbers count as extensions.
                        int length = ownNumber.length();
                        if (1 <= length && length < 7) {
                            for (int i = 0; i < ownNumber.length(); i++) {
                                char charAt = ownNumber.charAt(i);
                                // ':' comes right after '9', so this test catches any non-digit;
                                // an own number that is not all digits gives back the caller
                                // number.
                                if ('0' > charAt || charAt >= ':') {
                                    return callerNumber;
                                }
                            }
                            if (Intrinsics.areEqual(((IdentityEntry) identities.get(2)).number, ownNumber)) {
                                return ownNumber;
                            }
                        }
                    }
                    return callerNumber;
                }
            }
        }
        return null;
    }

    public final void setEndedAt(long endedAt) {
        this.endedAt = endedAt;
    }

    /**
     * A null candidate never matches. An extension must be 1 to 6 ASCII digits, or it fails at
     * once, and it matches when the candidate is exactly equal.
     */
    public final boolean matchesNumber(String candidate) {
        if (candidate == null) {
            return false;
        }
        String ownNumber = this.number;
        RouteMode type = this.numberType;
        RouteMode extension = RouteMode.EXTENSION;
        // The labelled block below repeats the digit test already passed here, then returns true
        // on an exact match; otherwise control falls through to normalization.
        if (type == extension) {
            Intrinsics.checkNotNullParameter(ownNumber, "value");
            int length = ownNumber.length();
            if (1 > length || length >= 7) {
                return false;
            }
            for (int i = 0; i < ownNumber.length(); i++) {
                char charAt = ownNumber.charAt(i);
                if ('0' > charAt || charAt >= ':') {
                    return false;
                }
            }
        }
        digits:
        {
            if (type == extension) {
                Intrinsics.checkNotNullParameter(ownNumber, "value");
                int length = ownNumber.length();
                if (1 <= length && length < 7) {
                    for (int i = 0; i < ownNumber.length(); i++) {
                        char charAt = ownNumber.charAt(i);
                        if ('0' > charAt || charAt >= ':') {
                            break digits;
                        }
                    }
                    if (candidate.equals(ownNumber)) {
                        return true;
                    }
                }
            }
        }
        RouteMode cityMode = RouteMode.CITY;
        // Only city numbers are compared in normalized form.
        String normalizedOwn = CallHelpers.normalizeCountryCode(type != cityMode ? null : ownNumber);
        if (normalizedOwn == null) {
            return false;
        }
        if (!normalizedOwn.equals(CallHelpers.normalizeCountryCode(candidate))) {
            if (type != cityMode) {
                return false;
            }
            // When the normalized own number differs, a city account still matches a candidate
            // that normalizes to the same value as its city field, if that field is set.
            String cityNumber = this.city;
            if (cityNumber == null || !Intrinsics.areEqual(CallHelpers.normalizeCountryCode(cityNumber), CallHelpers.normalizeCountryCode(candidate))) {
                return false;
            }
        }
        return true;
    }

    public final boolean matchesStartedSession(long sessionId, long eventTime) {
        boolean matches;
        // A start must have been recorded; while startedAt is still 0, no event matches, not even
        // one at time 0.
        if (this.sessionId == sessionId && this.startedAt != 0 && this.startedAt == eventTime) {
            matches = true;
        } else {
            matches = false;
        }
        return matches;
    }
}
