/*
 * Pulls one call frame from the native bridge for the manager's current transport session and
 * decodes it into a SipCallFrame, or yields null. A missing or closed session, or a zero native
 * handle, yields no frame. A frame is also discarded if it is not exactly 104 bytes, if its magic
 * or layout number is wrong, or if any checked field is out of range.
 */
package app.sip;

import app.dialer.SipCallFrame;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pl.aldemex.sip.bridge.NativeSipBridge;

public final class FrameReadStep extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SipAccountManager manager;

    public FrameReadStep(SipAccountManager sipAccountManager, Continuation completion) {
        super(2, completion);
        this.manager = sipAccountManager;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation builds a fresh step bound to the same manager and runs it at once, with
        // Unit as the resume value.
        return ((FrameReadStep) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FrameReadStep(this.manager, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte[] frame;
        ResultKt.throwOnFailure(result);
        FrameSession frameSession = this.manager.transport;
        // The instanceof test also turns a null transport into null, so the later check needs only
        // one null test.
        FrameSession session = frameSession instanceof FrameSession ? frameSession : null;
        if (session != null && !session.closed) {
            long handle = session.nativeHandle;
            frame = 0 != handle ? NativeSipBridge.INSTANCE.callNextFrame(handle) : null;
        } else {
            frame = null;
        }
        // 104 is the full layout: 4 magic + 2 + 2 + 8 callId + 4 + 4 + five 8-byte times and IDs
        // (40) + ten 4-byte ints (40). Any shorter or longer buffer is rejected before reading.
        if (frame == null || frame.length != 104) {
            return null;
        }
        // Fixed-size little-endian frame: magic, format version, then the header fields
        ByteBuffer buffer = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
        // The short after the magic is read unsigned and must equal 1. The next short becomes
        // version.
        if (buffer.getInt() != 826492500 || (buffer.getShort() & 0xffff) != 1) {
            return null;
        }
        // Masking with 0xffff keeps the value unsigned, so a stored 0xFFFF reads as 65535 and
        // fails the version check instead of reading as -1.
        int version = buffer.getShort() & 0xffff;
        long callId = buffer.getLong();
        int event = buffer.getInt();
        int status = buffer.getInt();
        long localId = buffer.getLong();
        long remoteId = buffer.getLong();
        long startTime = buffer.getLong();
        long updateTime = buffer.getLong();
        long endTime = buffer.getLong();
        int category = buffer.getInt();
        int mode = buffer.getInt();
        int flags = buffer.getInt();
        int count = buffer.getInt();
        int reason = buffer.getInt();
        int detail = buffer.getInt();
        int codec = buffer.getInt();
        int level = buffer.getInt();
        int toggle = buffer.getInt();
        int reserved = buffer.getInt();
        // Accepts version 1 or 2 and event 7–15 or 17–21 (16 is excluded). Flags may use only the
        // low nine bits, so 0x200 fails. If flag bit 0 is set, localId and remoteId must both be
        // nonzero. Status and detail are not range-checked.
        if (1 <= version && version < 3 && callId >= 0 && (7 <= event && event < 16 || 17 <= event && event < 22)
                && localId >= 0 && remoteId >= 0 && startTime >= 0 && updateTime >= 0 && endTime >= 0
                && category >= 0 && category < 10 && mode >= 0 && mode < 3 && (flags & ~0x1ff) == 0
                && count >= 0 && reason >= 0 && reason < 18 && codec >= 0 && codec < 14 && level >= 0
                && level < 10 && toggle >= 0 && toggle < 2 && reserved == 0
                && ((flags & 1) == 0 || localId != 0 && remoteId != 0)) {
            // reserved has to be zero to get here and is not passed into the result.
            return new SipCallFrame(version, callId, event, status, localId, remoteId, startTime, updateTime, endTime, category, mode, flags, count, reason, detail, codec, level, toggle);
        }
        return null;
    }
}
