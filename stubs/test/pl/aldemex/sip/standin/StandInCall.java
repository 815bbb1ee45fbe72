package pl.aldemex.sip.standin;

/**
 * Part of the stand-in for the native library telefon_jni (see ShadowNativeSipBridge): one call
 * leg of a runtime, with the fields its call frames carry (app.dialer.SipCallFrame).
 *
 * <p>state (SipCallFrame.state, oldState): 0 none, 1 incoming and ringing here, 2 calling (INVITE
 * sent), 3 ringing at the far end (180), 4 early media (183), 5 connecting (200 OK sent or
 * received, ACK pending), 6 confirmed (talking), 7 disconnecting (BYE or CANCEL sent),
 * 8 disconnected, 9 failed (a final error response to our INVITE).
 *
 * <p>flags: 1 a call (generation and callId set), 2 muted, 4 held here, 8 caller withheld,
 * 0x10 held by the far end, 0x20 arrived as a waiting call (another call was up), 0x40 ended by a
 * transfer, 0x80 ended by this side.
 *
 * <p>endReason: 0 none, 1 hung up here, 2 hung up by the far end, 3 declined here, 4 declined by
 * the far end, 5 busy, 6 no answer, 7 number not found, 8 unreachable, 9 cancelled here,
 * 10 cancelled by the caller, 11 blind transfer done, 12 attended transfer done, 13 replaced,
 * 14 runtime stopped, 15 network lost, 16 answered elsewhere, 17 other.
 *
 * <p>cause: 0 none, 1 normal clearing, 2 busy, 3 no answer, 4 rejected, 5 not found,
 * 6 unreachable, 7 cancelled, 8 transferred, 9 network, 10 media, 11 runtime, 12 forbidden,
 * 13 other.
 */
final class StandInCall {
    static final int NONE = 0;
    static final int INCOMING = 1;
    static final int CALLING = 2;
    static final int RINGING = 3;
    static final int EARLY = 4;
    static final int CONNECTING = 5;
    static final int CONFIRMED = 6;
    static final int DISCONNECTING = 7;
    static final int DISCONNECTED = 8;
    static final int FAILED = 9;

    final long id;
    final StandInRuntime runtime;
    final int account;
    final int direction;
    final String remoteNumber;
    final String remoteName;
    final boolean withheld;
    final long createdAtMs;

    int state;
    int oldState;
    long revision;
    int endReason;
    int cause;
    /** The final status of the INVITE: 200 once answered, the error status of a failed call. */
    int finalStatus;
    boolean muted;
    boolean localHold;
    boolean remoteHold;
    boolean waiting;
    boolean transferred;
    boolean endedLocally;
    long connectedAtMs;
    long endedAtMs;
    int codecMode;
    String cityRoute;
    final StringBuilder dtmf = new StringBuilder();
    /** Set on the B leg of an attended transfer. */
    StandInTransfer.Consult consultation;

    StandInCall(long id, StandInRuntime runtime, int account, int direction, String remoteNumber, String remoteName,
            boolean withheld) {
        this.id = id;
        this.runtime = runtime;
        this.account = account;
        this.direction = direction;
        this.remoteNumber = remoteNumber;
        this.remoteName = remoteName;
        this.withheld = withheld;
        this.createdAtMs = StandIn.nowMs();
        this.state = direction == 1 ? INCOMING : CALLING;
        this.oldState = NONE;
        this.revision = 1;
    }

    boolean ended() {
        return state == DISCONNECTED || state == FAILED;
    }

    boolean talking() {
        return state == CONFIRMED;
    }

    void moveTo(int newState) {
        touchMedia();
        oldState = state;
        state = newState;
        revision++;
        if (newState == CONFIRMED && connectedAtMs == 0L) {
            connectedAtMs = StandIn.nowMs();
        }
    }

    int frameFlags() {
        int flags = 1;
        if (muted) {
            flags |= 2;
        }
        if (localHold) {
            flags |= 4;
        }
        if (withheld && direction == 1) {
            flags |= 8;
        }
        if (remoteHold) {
            flags |= 0x10;
        }
        if (waiting) {
            flags |= 0x20;
        }
        if (transferred) {
            flags |= 0x40;
        }
        if (endedLocally) {
            flags |= 0x80;
        }
        return flags;
    }

    private long mediaMs;
    private long mediaSinceMs;

    /** Adds the media time up to now; called before anything that starts or stops media. */
    void touchMedia() {
        long now = StandIn.nowMs();
        if (mediaFlowing() && mediaSinceMs != 0L) {
            mediaMs += now - mediaSinceMs;
        }
        mediaSinceMs = now;
    }

    /** Milliseconds of media (RTP both ways) so far. */
    long mediaMsNow() {
        long ms = mediaMs;
        if (mediaFlowing() && mediaSinceMs != 0L) {
            ms += StandIn.nowMs() - mediaSinceMs;
        }
        return ms;
    }

    /** The far end sends media only while the call is up and neither side holds it. */
    boolean mediaFlowing() {
        return state == CONFIRMED && !localHold && !remoteHold;
    }
}
