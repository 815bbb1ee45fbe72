package pl.aldemex.sip.standin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in for the native library telefon_jni (see ShadowNativeSipBridge): writes the
 * byte layouts the Java side decodes. Little-endian throughout, like the readers.
 *
 * <ul>
 * <li>runtime frame "TFR1", 72 bytes: pl.aldemex.sip.bridge.NativeRuntimeFrameCallback</li>
 * <li>call frame "TFC1", 104 bytes: app.sip.FrameReadStep into app.dialer.SipCallFrame</li>
 * <li>caller-id frame "TFI1", 576 bytes, version 2: app.sip.SipAccountManager.readCallerId, its
 * identity block from offset 128 app.sip.support.CallHelpers.parseRecord</li>
 * <li>waiting-call snapshot, 768 bytes: NativeSipBridge.waitingSnapshot</li>
 * <li>blind transfer snapshot, 320 bytes: CallHelpers.parseBlindTransferSnapshot</li>
 * <li>consultation snapshot, 320 bytes: app.account.AccountUtils.parseConsultSnapshot</li>
 * </ul>
 */
final class StandInFrames {
    static final int RUNTIME_MAGIC = 0x31524654; // "TFR1"
    static final int CALL_MAGIC = 826492500; // "TFC1"
    static final int CALLER_ID_MAGIC = 826885716; // "TFI1"

    static final int RUNTIME_FRAME_SIZE = 72;
    static final int CALL_FRAME_SIZE = 104;
    static final int CALLER_ID_FRAME_SIZE = 576;

    /** Offset of pendingEvents in a call frame, filled in when the frame is read. */
    static final int CALL_PENDING_OFFSET = 76;

    private StandInFrames() {
    }

    static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    static byte[] runtimeFrame(int kind, long requestId, int operation, int result, long generation, long sequence,
            long accountRevision, long droppedEvents, int state, int flags, int pendingEvents, int detail) {
        ByteBuffer b = buffer(RUNTIME_FRAME_SIZE);
        b.putInt(RUNTIME_MAGIC).putShort((short) 1).putShort((short) kind);
        b.putLong(requestId).putInt(operation).putInt(result);
        b.putLong(generation).putLong(sequence).putLong(accountRevision).putLong(droppedEvents);
        b.putInt(state).putInt(flags).putInt(pendingEvents).putInt(detail);
        return b.array();
    }

    /** The call frame of one call (or of no call, for replies that concern none). */
    static byte[] callFrame(int kind, long requestId, int operation, int result, long generation, long sequence,
            long droppedEvents, StandInCall call, int eventType) {
        ByteBuffer b = buffer(CALL_FRAME_SIZE);
        b.putInt(CALL_MAGIC).putShort((short) 1).putShort((short) kind);
        b.putLong(requestId).putInt(operation).putInt(result);
        boolean present = call != null;
        b.putLong(present ? generation : 0L);
        b.putLong(present ? call.id : 0L);
        b.putLong(sequence);
        b.putLong(present ? call.revision : 0L);
        b.putLong(droppedEvents);
        b.putInt(present ? call.state : 0);
        b.putInt(present ? call.direction : 0);
        b.putInt(present ? call.frameFlags() : 0);
        b.putInt(0); // pendingEvents, set when read
        b.putInt(present ? call.endReason : 0);
        b.putInt(present ? call.finalStatus : 0);
        b.putInt(present ? call.cause : 0);
        b.putInt(present ? call.oldState : 0);
        b.putInt(eventType);
        b.putInt(0);
        return b.array();
    }

    /**
     * A version 2 caller-id frame. direction 1: the caller of an incoming call (callId > 0).
     * direction 2 with failedStatus 486 or 302: an attempt that ended busy or redirected, or a
     * caller refused busy or blocked (callId 0 in the header, the call in idLow).
     */
    static byte[] callerIdFrame(long generation, StandInCall call, int failedStatus, int failedReason,
            String ownNumber) {
        ByteBuffer b = buffer(CALLER_ID_FRAME_SIZE);
        boolean failedAttempt = failedStatus != 0;
        // Only a dialable number is presented; any other From user (a name, a SIP address) leaves
        // the presentation unknown.
        String number = StandIn.dialable(call.remoteNumber);
        boolean withheld = call.withheld;
        int presentation = withheld ? 2 : number != null && number.equals(call.remoteNumber) ? 1 : 0;
        byte[] numberBytes = presentation == 1 ? number.getBytes(StandardCharsets.US_ASCII) : new byte[0];
        b.putInt(CALLER_ID_MAGIC).putShort((short) 2).putShort((short) (failedAttempt ? 2 : 1));
        b.putLong(failedAttempt ? 0L : call.id);
        b.putInt(14);
        b.putInt(failedAttempt ? failedStatus : 0);
        b.putLong(generation);
        b.putLong(call.id);
        b.putInt(presentation);
        b.putInt(presentation == 1 ? 3 : presentation == 2 ? 1 : 0);
        b.putInt(numberBytes.length);
        b.putInt(failedAttempt ? failedReason : 0);
        b.put(numberBytes);
        if (failedAttempt && failedStatus != 486) {
            // kind 0 at offset 128: no identity block, the tail stays zero (a caller refused
            // busy is named by its identity block)
            return b.array();
        }
        writeIdentity(b, call, ownNumber);
        return b.array();
    }

    /** The identity block of CallHelpers.parseRecord, from offset 128. */
    private static void writeIdentity(ByteBuffer b, StandInCall call, String ownNumber) {
        String fromUser = call.withheld ? "anonymous" : call.remoteNumber;
        String fromLabel = call.withheld ? null : call.remoteName;
        b.putInt(128, 1);
        b.putInt(132, fromUser == null ? 0 : userKind(fromUser));
        b.putInt(136, fromUser == null ? 0 : utf8(fromUser).length);
        b.putInt(140, fromLabel != null && !fromLabel.isEmpty() ? 1 : 0);
        b.putInt(144, call.withheld ? 2 : 0);
        putText(b, 148, 48, fromLabel);
        putText(b, 200, 48, fromUser);
        // entries 1 (P-Asserted-Identity) and 2 (Remote-Party-ID) are absent: the far end sends neither
        putText(b, 460, 64, ownNumber);
    }

    private static int userKind(String user) {
        boolean digits = true;
        boolean alnum = true;
        for (int i = 0; i < user.length(); i++) {
            char c = user.charAt(i);
            boolean digit = c >= '0' && c <= '9' || c == '+' || c == '*' || c == '#';
            boolean letter = c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
            digits &= digit;
            alnum &= digit || letter;
        }
        return digits ? 1 : alnum ? 2 : 3;
    }

    /**
     * A length-prefixed text field: int length at offset, then capacity bytes; longer texts are
     * cut at a character boundary.
     */
    static void putText(ByteBuffer b, int offset, int capacity, String text) {
        byte[] bytes = fit(text, capacity);
        b.putInt(offset, bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            b.put(offset + 4 + i, bytes[i]);
        }
    }

    static byte[] fit(String text, int capacity) {
        if (text == null) {
            return new byte[0];
        }
        String value = text;
        byte[] bytes = utf8(value);
        while (bytes.length > capacity) {
            value = value.substring(0, value.offsetByCodePoints(value.length(), -1));
            bytes = utf8(value);
        }
        return bytes;
    }

    static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The waiting-call snapshot: runtime at 0, call at 8, account at 16, state at 20 (1 waiting,
     * 2 answered, 3 ended), SIP status at 24, milliseconds since it arrived at 176, and the
     * caller-id frame of the call at 192.
     */
    static byte[] waitingSnapshot(long generation, StandInCall call, int state, String ownNumber, long nowMs) {
        ByteBuffer b = buffer(768);
        b.putLong(0, generation);
        b.putLong(8, call.id);
        b.putInt(16, call.account);
        b.putInt(20, state);
        b.putInt(24, call.finalStatus);
        b.putLong(176, Math.max(0L, nowMs - call.createdAtMs));
        byte[] record = callerIdFrame(generation, call, 0, 0, ownNumber);
        b.position(192);
        b.put(record);
        return b.array();
    }

    static byte[] blindSnapshot(StandInTransfer.Blind t) {
        ByteBuffer b = buffer(320);
        b.putInt(0, 1);
        b.putInt(4, t.phase);
        b.putInt(8, t.code);
        b.putLong(16, t.revision);
        b.putLong(24, t.call.id);
        b.putLong(32, t.call.runtime.id);
        b.putLong(40, t.call.id);
        b.putInt(48, t.call.localHold ? 1 : 0);
        b.putInt(52, t.cancelling ? 1 : 0);
        b.putInt(56, t.cancelUnconfirmed ? 1 : 0);
        b.putInt(60, t.confirmed ? 1 : 0);
        putText(b, 64, 64, t.destination);
        putText(b, 132, 64, StandIn.dialable(t.call.remoteNumber));
        putText(b, 200, 116, t.label);
        return b.array();
    }

    static byte[] consultSnapshot(StandInTransfer.Consult c) {
        ByteBuffer b = buffer(320);
        b.putInt(0, c.phase);
        b.putInt(4, c.outcome);
        b.putInt(8, c.reason);
        b.putInt(12, c.flags);
        b.putLong(16, c.revision);
        b.putLong(24, c.legB);
        b.putLong(32, c.callA.runtime.id);
        b.putLong(40, c.callA.id);
        b.putInt(48, c.status);
        b.putLong(56, c.sequence);
        putText(b, 64, 64, c.destination);
        putText(b, 132, 116, c.label);
        return b.array();
    }
}
