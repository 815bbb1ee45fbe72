/*
 * Reads and writes pieces of a binary transfer format over ByteBuffer: validated scalar reads,
 * mappings from integer codes to the transfer enums, and encoding and decoding of a ControlFrame.
 * Every enum mapper accepts only codes starting at 1 and throws IllegalStateException for anything
 * else, 0 included. Malformed scalar or frame data raises IllegalArgumentException instead.
 * encodeControlFrame writes a fixed header followed by the same body layout that
 * decodeControlFrame reads, so the two must change together. The decoder uses the buffer's own
 * byte order, so a caller must set little-endian to match the encoder.
 */
package call.transfer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.Regex;

public final class TransferCodec {
    /**
     * Accepts only lowercase hex in 8-4-4-4-12 groups, 36 characters in all; matches requires the
     * whole string to fit, so uppercase or surrounding spaces fail.
     */
    public static final Regex UUID_PATTERN = new Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}");

    /**
     * Reads a 4-byte int and accepts only 0 or 1; for example 2 or -1 throws. The position has
     * already advanced by 4 when it throws.
     */
    public static boolean readBoolean(ByteBuffer byteBuffer) {
        int value = byteBuffer.getInt();
        if (value < 0 || value >= 2) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return value == 1;
    }

    /**
     * Requires the 8-byte value to be at least 0 when allowZero is set, otherwise at least 1; for
     * example 0 passes with allowZero true and throws with it false.
     */
    public static long readLong(ByteBuffer byteBuffer, boolean allowZero) {
        long value = byteBuffer.getLong();
        if (value < (allowZero ? 0L : 1L)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return value;
    }

    /**
     * Rejects zero and negative values, as used for frame ids.
     */
    public static long readPositiveLong(ByteBuffer byteBuffer) {
        return readLong(byteBuffer, false);
    }

    /**
     * Each code is the constant's ordinal plus one, so 3 gives COMMIT_TRANSFER; any other code
     * throws rather than defaulting.
     */
    public static TransferCommand toTransferCommand(int value) {
        if (value == 1) {
            return TransferCommand.BEGIN_CONSULTATION;
        }
        if (value == 2) {
            return TransferCommand.CANCEL_CONSULTATION;
        }
        if (value == 3) {
            return TransferCommand.COMMIT_TRANSFER;
        }
        if (value == 4) {
            return TransferCommand.RETRY_RESUME;
        }
        if (value == 5) {
            return TransferCommand.END_LEG;
        }
        throw new IllegalStateException("Unknown v2 enum");
    }

    /**
     * Maps codes 1 to 5 onto outcomes, with 5 giving AMBIGUOUS; code 0 or 6 throws
     * IllegalStateException.
     */
    public static TransferOutcome toTransferOutcome(int value) {
        if (value == 1) {
            return TransferOutcome.NONE;
        }
        if (value == 2) {
            return TransferOutcome.CANCELLED;
        }
        if (value == 3) {
            return TransferOutcome.FAILED;
        }
        if (value == 4) {
            return TransferOutcome.SUCCEEDED;
        }
        if (value == 5) {
            return TransferOutcome.AMBIGUOUS;
        }
        throw new IllegalStateException("Unknown v2 enum");
    }

    /**
     * Codes 1 to 3 follow OutcomeState's ordinal plus one; for example 2 gives COMPLETE.
     */
    public static OutcomeState toOutcomeState(int value) {
        if (value == 1) {
            return OutcomeState.PENDING;
        }
        if (value == 2) {
            return OutcomeState.COMPLETE;
        }
        if (value == 3) {
            return OutcomeState.FAILED;
        }
        throw new IllegalStateException("Unknown v2 enum");
    }

    /**
     * Codes follow PlatformAction's ordinal plus one, so 7 gives COMPLETE_PLATFORM_CALLBACK. Each
     * constant is named directly, so reordering the enum does not change this mapping.
     */
    public static PlatformAction toPlatformAction(int value) {
        if (value == 1) {
            return PlatformAction.ADMIT_LEG;
        }
        if (value == 2) {
            return PlatformAction.SET_INACTIVE;
        }
        if (value == 3) {
            return PlatformAction.SET_ACTIVE;
        }
        if (value == 4) {
            return PlatformAction.AUDIO_GATE_CLOSE;
        }
        if (value == 5) {
            return PlatformAction.AUDIO_HANDOFF;
        }
        if (value == 6) {
            return PlatformAction.RELEASE_LEG_PLATFORM;
        }
        if (value == 7) {
            return PlatformAction.COMPLETE_PLATFORM_CALLBACK;
        }
        throw new IllegalStateException("Unknown v2 enum");
    }

    /**
     * Maps codes 1 to 15 onto phases, from HOLDING_A to AMBIGUOUS; any other code throws
     * IllegalStateException.
     */
    public static TransferPhase toTransferStage(int value) {
        if (value == 1) {
            return TransferPhase.HOLDING_A;
        }
        if (value == 2) {
            return TransferPhase.ADMITTING_B;
        }
        if (value == 3) {
            return TransferPhase.DIALING_B;
        }
        if (value == 4) {
            return TransferPhase.CONSULTING;
        }
        if (value == 5) {
            return TransferPhase.READY;
        }
        if (value == 6) {
            return TransferPhase.HOLDING_B;
        }
        if (value == 7) {
            return TransferPhase.COMMITTING;
        }
        if (value == 8) {
            return TransferPhase.ENDING_B;
        }
        if (value == 9) {
            return TransferPhase.RETURNING_A;
        }
        if (value == 10) {
            return TransferPhase.RESUME_FAILED;
        }
        if (value == 11) {
            return TransferPhase.CANCELLED;
        }
        if (value == 12) {
            return TransferPhase.CANCELLED_PRIMARY_ENDED;
        }
        if (value == 13) {
            return TransferPhase.SUCCEEDED;
        }
        if (value == 14) {
            return TransferPhase.FAILED;
        }
        if (value == 15) {
            return TransferPhase.AMBIGUOUS;
        }
        throw new IllegalStateException("Unknown v2 enum");
    }

    /**
     * Maps codes 1 to 12 onto reasons; a code outside that range throws instead of falling back to
     * UNKNOWN.
     */
    public static TransferReason toTransferReason(int value) {
        if (value == 1) {
            return TransferReason.NONE;
        }
        if (value == 2) {
            return TransferReason.USER_CANCEL;
        }
        if (value == 3) {
            return TransferReason.PRIMARY_ENDED;
        }
        if (value == 4) {
            return TransferReason.CONSULT_ENDED;
        }
        if (value == 5) {
            return TransferReason.TARGET_REJECTED;
        }
        if (value == 6) {
            return TransferReason.HOLD_FAILED;
        }
        if (value == 7) {
            return TransferReason.PLATFORM_FAILED;
        }
        if (value == 8) {
            return TransferReason.RESUME_FAILED;
        }
        if (value == 9) {
            return TransferReason.REFER_REJECTED;
        }
        if (value == 10) {
            return TransferReason.NOTIFY_FAILED;
        }
        if (value == 11) {
            return TransferReason.TIMEOUT;
        }
        if (value == 12) {
            return TransferReason.UNKNOWN;
        }
        throw new IllegalStateException("Unknown v2 enum");
    }

    /**
     * Allocates a fresh 4096-byte little-endian buffer and writes a 44-byte header: seven ints (a
     * fixed constant, 4096, 2, kind, 0, code, 0) and then two zero longs. It returns the buffer
     * unflipped, with position 100 after the body, so a caller must flip or rewind it before
     * reading.
     */
    public static ByteBuffer encodeControlFrame(int kind, ControlFrame controlFrame, int code) {
        ByteBuffer buffer = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
        // Frame header
        buffer.putInt(843269716);
        buffer.putInt(4096);
        buffer.putInt(2);
        buffer.putInt(kind);
        buffer.putInt(0);
        buffer.putInt(code);
        buffer.putInt(0);
        buffer.putLong(0L);
        buffer.putLong(0L);
        long id = controlFrame.id;
        String label = controlFrame.label;
        // Checked after the header is written, but the buffer is local, so a throw leaves nothing
        // behind. A matching label is exactly 36 ASCII bytes, which the decoder's fixed-length
        // read relies on.
        if (id <= 0 || !UUID_PATTERN.matches(label)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // The body written from here takes 56 bytes: 4 + 4 + 8 for the id + 36 for the label + 4.
        buffer.putInt(56);
        buffer.putInt(2);
        buffer.putLong(controlFrame.id);
        byte[] bytes = label.getBytes(Charsets.US_ASCII);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        buffer.put(bytes);
        // The decoder rejects the frame unless this trailing int reads back as 0.
        buffer.putInt(0);
        return buffer;
    }

    /**
     * Reads only the body, from the current position, so the 44-byte header must already have been
     * consumed. Each check throws IllegalArgumentException, and by then the position has moved
     * past the bytes read.
     */
    public static ControlFrame decodeControlFrame(ByteBuffer byteBuffer) {
        if (byteBuffer.getInt() != 56 || byteBuffer.getInt() != 2) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        long id = readPositiveLong(byteBuffer);
        // The fixed 36-byte read matches the UUID text length; fewer remaining bytes make
        // ByteBuffer.get throw BufferUnderflowException.
        byte[] bytes = new byte[36];
        byteBuffer.get(bytes);
        String label = new String(bytes, Charsets.US_ASCII);
        // The || short-circuits, so the trailing int is read only after the label matches.
        if (!UUID_PATTERN.matches(label) || byteBuffer.getInt() != 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return new ControlFrame(id, label);
    }
}
