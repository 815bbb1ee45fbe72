/*
 * Immutable caller-ID result for an incoming call: result code, timestamp and sequence number,
 * presentation, number and name, four status flags, a flags word and the IncomingIdentitySnapshot
 * behind it.
 */
package app.dialer;

public final class SipCallerIdFrame {
    public final boolean restricted;
    public final boolean unverified;
    public final boolean blocked;
    public final boolean validated;
    public final int flags;
    public final IncomingIdentitySnapshot identity;
    public final long timestamp;
    public final long seqNumber;
    public final PresentationState presentation;
    public final int resultCode;
    public final String number;
    public final String name;

    /**
     * Several booleans sit next to each other in this positional list, so swapping two of them
     * still compiles.
     */
    public SipCallerIdFrame(int resultCode, long timestamp, long seqNumber, PresentationState presentation, String number, String name, boolean restricted, boolean unverified, IncomingIdentitySnapshot identity, boolean validated, boolean blocked, int flags) {
        this.resultCode = resultCode;
        this.timestamp = timestamp;
        this.seqNumber = seqNumber;
        this.presentation = presentation;
        this.number = number;
        this.name = name;
        this.restricted = restricted;
        this.unverified = unverified;
        this.identity = identity;
        this.validated = validated;
        this.blocked = blocked;
        this.flags = flags;
    }

    public final boolean getRestricted() {
        return this.restricted;
    }

    public final IncomingIdentitySnapshot getIdentity() {
        return this.identity;
    }

    /**
     * Prints only result, presentation, restricted and unverified, leaving number, name and
     * identity out of the string.
     */
    @Override
    public String toString() {
        return "SipCallerIdFrame(result=" + this.resultCode + ", presentation=" + this.presentation + ", restricted=" + this.restricted + ", unverified=" + this.unverified + ")";
    }
}
