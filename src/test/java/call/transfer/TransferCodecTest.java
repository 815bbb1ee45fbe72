/*
 * Checks how TransferCodec maps native integer values onto the transfer enums and how it writes
 * and reads a control frame. Stage, outcome and reason values start at 1 and follow declaration
 * order, and anything outside that range is rejected. A control frame is a 44-byte header followed
 * by a 56-byte body, all little-endian, and decoding checks both the identity and the trailing
 * bytes. assertRejected accepts either IllegalArgumentException or IllegalStateException as the
 * rejection.
 */
package call.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

/** The attended-transfer wire values and the control frame the native side exchanges. */
public class TransferCodecTest {
    /**
     * The key is lowercase and hyphenated; the same key in uppercase is rejected at encoding.
     */
    private static final String KEY = "0123abcd-4567-89ef-0123-456789abcdef";

    @Test
    public void wireValuesDecodeInDeclarationOrderAndNothingElse() {
        // Value v maps to the constant at ordinal v−1, so for example 1 is HOLDING_A and 15 is
        // AMBIGUOUS.
        TransferPhase[] phases = TransferPhase.values();
        assertEquals(15, phases.length);
        for (int value = 1; value <= 15; value++) assertEquals(phases[value - 1], TransferCodec.toTransferStage(value));
        TransferOutcome[] outcomes = TransferOutcome.values();
        for (int value = 1; value <= 5; value++) assertEquals(outcomes[value - 1], TransferCodec.toTransferOutcome(value));
        TransferReason[] reasons = TransferReason.values();
        for (int value = 1; value <= 12; value++) assertEquals(reasons[value - 1], TransferCodec.toTransferReason(value));
        assertEquals(TransferPhase.HOLDING_A, TransferCodec.toTransferStage(1));
        assertEquals(TransferPhase.AMBIGUOUS, TransferCodec.toTransferStage(15));
        assertEquals(TransferReason.TIMEOUT, TransferCodec.toTransferReason(11));
        // Zero and one past the last value (16, 6, 13) are all rejected.
        assertRejected(() -> TransferCodec.toTransferStage(0));
        assertRejected(() -> TransferCodec.toTransferStage(16));
        assertRejected(() -> TransferCodec.toTransferOutcome(6));
        assertRejected(() -> TransferCodec.toTransferReason(13));
    }

    @Test
    public void commitIsOfferedOnlyWhileTheConsultationIsReady() {
        // TransferController picks the allowed commands by these labels: 6 (READY) alone allows
        // COMMIT_TRANSFER, 7 (RESUME_FAILED) allows RETRY_RESUME.
        int[] labels = TransferPhaseSwitchMap.$SwitchMap$call$transfer$TransferPhase;
        assertEquals(6, labels[TransferPhase.READY.ordinal()]);
        assertEquals(7, labels[TransferPhase.RESUME_FAILED.ordinal()]);
        // COMMITTING has label 0, so it gets neither command.
        assertEquals(0, labels[TransferPhase.COMMITTING.ordinal()]);
    }

    @Test
    public void controlFrameRoundTripsAndRejectsBadIdentities() {
        // The returned buffer's position is the number of bytes written: 44 for the header plus 56
        // for the body, which is 100.
        ByteBuffer encoded = TransferCodec.encodeControlFrame(3, new ControlFrame(42L, KEY), 7);
        assertEquals(44 + 56, encoded.position());
        // ControlFrame is compared by value, so the decoded body must give back the same id and
        // key.
        assertEquals(new ControlFrame(42L, KEY), TransferCodec.decodeControlFrame(body(encoded)));

        // An id of 0 is refused, and so is an uppercase key.
        assertRejected(() -> TransferCodec.encodeControlFrame(3, new ControlFrame(0L, KEY), 7));
        assertRejected(() -> TransferCodec.encodeControlFrame(3, new ControlFrame(1L, KEY.toUpperCase()), 7));
        ByteBuffer trailing = body(TransferCodec.encodeControlFrame(3, new ControlFrame(42L, KEY), 7));
        // The absolute write at 96 fills the last four bytes of the 100-byte frame, and a nonzero
        // value there makes decoding fail.
        trailing.putInt(96, 1);
        assertRejected(() -> TransferCodec.decodeControlFrame(trailing));
    }

    @Test
    public void booleansTravelAsZeroOrOne() {
        // Three little-endian ints, 0, 1 and 2, are written, and flip makes them readable from the
        // start.
        ByteBuffer buffer = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putInt(0).putInt(1).putInt(2);
        buffer.flip();
        assertFalse(TransferCodec.readBoolean(buffer));
        assertTrue(TransferCodec.readBoolean(buffer));
        // The third int, 2, is neither 0 nor 1, so it is rejected.
        assertRejected(() -> TransferCodec.readBoolean(buffer));
    }

    /** The buffer positioned on the body, past the 44-byte header. */
    private static ByteBuffer body(ByteBuffer encoded) {
        // duplicate shares the bytes but keeps its own position and limit, which leaves encoded
        // untouched. It does not carry over the byte order, so little-endian is set again.
        ByteBuffer buffer = encoded.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        // flip sets the limit to 100, where encoding stopped, and the position to 0 before moving
        // past the header.
        buffer.flip();
        buffer.position(44);
        return buffer;
    }

    /**
     * The call must throw one of the two exception types; returning normally fails the test.
     */
    private static void assertRejected(Runnable call) {
        try {
            call.run();
            fail("accepted");
        } catch (IllegalArgumentException | IllegalStateException expected) {
        }
    }
}
