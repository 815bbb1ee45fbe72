/*
 * Mutable record of one peer: a sequence number, a network frame, an enabled flag, a name, a
 * destination and a label, with a bitmask that picks defaults for the optional arguments.
 */
package app.call;

import app.dialer.SipCallerIdFrame;

public final class PeerInfo {
    public final boolean enabled;
    public String label;
    public DdiDestination metadata;
    public String name;
    public SipCallerIdFrame network;
    public final long sequence;

    /**
     * Example: i = 6 nulls network and forces enabled to false, but keeps name and metadata. The
     * label is always taken as given, and bit 1 is not consulted.
     */
    public PeerInfo(long j, SipCallerIdFrame sipCallerIdFrame, boolean z, String str, DdiDestination ddiDestination, String str2, int i) {
        // Bits of i select the defaults of the optional arguments.
        this.sequence = j;
        this.network = (i & 2) != 0 ? null : sipCallerIdFrame;
        this.enabled = (i & 4) != 0 ? false : z;
        this.name = (i & 8) != 0 ? null : str;
        this.metadata = (i & 16) != 0 ? null : ddiDestination;
        this.label = str2;
    }
}
