/*
 * Builds 320-byte little-endian consult snapshots by hand and checks what
 * AccountUtils.parseConsultSnapshot makes of them: the decoded fields, the inputs it refuses, and
 * the phase and flag rules AttendedTransferState answers with. The snapshot helper writes every
 * field at a fixed offset, and the state helper passes a phase as its ordinal plus one, so each
 * test changes only the field it is about.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import app.account.AccountUtils;
import call.transfer.TransferPhase;
import call.transfer.TransferReason;

/**
 * The attended transfer as the app reads it from NativeSipBridge.consultSnapshot (320 bytes,
 * little-endian) and the rules the call screen, the transfer ringback and the transfer end rest
 * on.
 */
public class ConsultTransferStateTest {

    @Test
    public void snapshotDecodesPhaseReasonAndTheCrossedCallIdentity() {
        // Phase 3 reads as DIALING_B because the field counts TransferPhase's order from one;
        // reason 1 reads back as TransferReason.NONE, and the status and both strings come through
        // unchanged.
        AttendedTransferState state = AccountUtils.parseConsultSnapshot(snapshot(3, 1, 1, 16, 180, "+48123456", "Bob"));
        assertNotNull(state);
        assertEquals(TransferPhase.DIALING_B, state.phase);
        assertEquals(TransferReason.NONE, state.type);
        assertEquals(180, state.status);
        assertEquals("+48123456", state.destination);
        assertEquals("Bob", state.label);
        // legId carries the original call's generation (7) and generation its callId (70).
        assertTrue(state.matches(call(7L, 70L)));
        // With generation and callId swapped the match fails, so each value is compared in its own
        // place; no shown call never matches.
        assertFalse(state.matches(call(70L, 7L)));
        assertFalse(state.matches(null));
    }

    @Test
    public void malformedSnapshotsGiveNoState() {
        // Each line breaks one rule: one byte short of 320, phase 0 or 16 out of range, flags
        // 0x100, status 700, an empty destination.
        assertNull(AccountUtils.parseConsultSnapshot(new byte[319]));
        assertNull(AccountUtils.parseConsultSnapshot(snapshot(0, 1, 1, 0, 0, "100", "")));
        assertNull(AccountUtils.parseConsultSnapshot(snapshot(16, 1, 1, 0, 0, "100", "")));
        assertNull(AccountUtils.parseConsultSnapshot(snapshot(3, 1, 1, 0x100, 0, "100", "")));
        assertNull(AccountUtils.parseConsultSnapshot(snapshot(3, 1, 1, 0, 700, "100", "")));
        assertNull(AccountUtils.parseConsultSnapshot(snapshot(3, 1, 1, 0, 0, "", "")));
        // With an empty label, a single nonzero byte at offset 300 is refused as well.
        byte[] dirty = snapshot(3, 1, 1, 0, 0, "100", "");
        dirty[300] = 1;
        assertNull(AccountUtils.parseConsultSnapshot(dirty));
    }

    @Test
    public void onlyFinishedPhasesAreFinalAndFlagsOneOrThirtyTwoKeepThemRecoverable() {
        for (TransferPhase phase : TransferPhase.values()) {
            AttendedTransferState state = state(phase, 0);
            // Phases from CANCELLED on in enum order are final and every earlier one is
            // recoverable; the two lines below show flag 1 or 32 keeping a FAILED transfer
            // recoverable.
            boolean finished = phase.ordinal() >= TransferPhase.CANCELLED.ordinal();
            assertEquals(phase.name(), finished, state.isFinalPhase());
            assertEquals(phase.name(), !finished, state.isRecoverable());
        }
        assertTrue(state(TransferPhase.FAILED, 1).isRecoverable());
        assertTrue(state(TransferPhase.FAILED, 32).isRecoverable());
    }

    @Test
    public void readyAndCompletedNeedTheirConfirmationFlags() {
        // READY needs flag 16 and SUCCEEDED needs flag 64; the flag in another phase is not
        // enough.
        assertFalse(state(TransferPhase.READY, 0).isReady());
        assertTrue(state(TransferPhase.READY, 16).isReady());
        assertFalse(state(TransferPhase.CONSULTING, 16).isReady());
        assertFalse(state(TransferPhase.SUCCEEDED, 0).isCompleted());
        assertTrue(state(TransferPhase.SUCCEEDED, 64).isCompleted());
        assertFalse(state(TransferPhase.AMBIGUOUS, 64).isCompleted());
    }

    private static AttendedTransferState state(TransferPhase phase, int flags) {
        AttendedTransferState state = AccountUtils.parseConsultSnapshot(snapshot(phase.ordinal() + 1, 1, 1, flags, 0, "100", ""));
        assertNotNull(phase.name(), state);
        return state;
    }

    /**
     * Offsets as written: phase, outcome, reason and flags at 0 to 12; four longs at 16 to 40,
     * where 32 and 40 hold the 7 and 70 that matches compares; status at 48 and a long at 56; the
     * ASCII destination's length at 64 and its bytes from 68; the UTF-8 label's length at 132 and
     * its bytes from 136. Every other byte stays zero.
     */
    private static byte[] snapshot(int phase, int outcome, int reason, int flags, int status, String destination, String label) {
        ByteBuffer buffer = ByteBuffer.allocate(320).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(0, phase).putInt(4, outcome).putInt(8, reason).putInt(12, flags);
        buffer.putLong(16, 1L).putLong(24, 500L).putLong(32, 7L).putLong(40, 70L);
        buffer.putInt(48, status).putLong(56, 3L);
        byte[] number = destination.getBytes(StandardCharsets.US_ASCII);
        buffer.putInt(64, number.length);
        buffer.position(68);
        buffer.put(number);
        byte[] name = label.getBytes(StandardCharsets.UTF_8);
        buffer.putInt(132, name.length);
        buffer.position(136);
        buffer.put(name);
        return buffer.array();
    }

    /**
     * Only generation and callId, the first two arguments, vary; everything else is a fixed active
     * outgoing call.
     */
    private static CallUiState call(long generation, long callId) {
        return new CallUiState(generation, callId, 1L, "sip:100@example", "100", null, null, CallDirection.OUTGOING,
            CallState.ACTIVE, 0L, 0L, null, false, false, 0L, false, false, false, false, false, null, false, null,
            null, 0L, null, false, false, null, null, false, false, "acc", 268435456 | 536870912);
    }
}
