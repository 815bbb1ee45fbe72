/*
 * Immutable snapshot of recording UI state: the active recording, reminder and automatic-recording
 * settings, retention, the loaded library with its total size, and a message tied to one call.
 * Default states come from the masked constructor, and changes from copy$default, which keeps
 * every field whose mask bit is set. messageFor and activeFor expose the message and the active
 * recording only for the call they belong to. DEFAULT wraps the default state in a read-only
 * StateFlow.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ProductRecordingUiState {

    /**
     * Mask 1023 sets every default bit, so the passed values are ignored: reminderEnabled true,
     * both automatic flags false, retentionDays 30, an empty unloaded library, zero bytes and no
     * message.
     */
    public static final StateFlow DEFAULT = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(new ProductRecordingUiState(false, false, false, 0, 1023)));
    public final ActiveCallRecording active;
    public final boolean automaticConfirmed;
    public final boolean automaticEnabled;

    public final List library;
    public final boolean libraryLoaded;

    public final String message;

    public final RecordingCallKey messageCall;
    public final boolean reminderEnabled;
    public final int retentionDays;
    public final long totalBytes;

    public ProductRecordingUiState(ActiveCallRecording active, boolean reminderEnabled, boolean automaticEnabled, boolean automaticConfirmed, int retentionDays, List library, boolean libraryLoaded, long totalBytes, String message, RecordingCallKey messageCall) {
        this.active = active;
        this.reminderEnabled = reminderEnabled;
        this.automaticEnabled = automaticEnabled;
        this.automaticConfirmed = automaticConfirmed;
        this.retentionDays = retentionDays;
        this.library = library;
        this.libraryLoaded = libraryLoaded;
        this.totalBytes = totalBytes;
        this.message = message;
        this.messageCall = messageCall;
    }

    public ProductRecordingUiState(boolean reminderEnabled, boolean automaticEnabled, boolean automaticConfirmed, int retentionDays, int mask) {
        // Each set bit replaces its argument with a default: 2 makes reminderEnabled true, 4 and 8
        // force the automatic flags false, and 16 sets retentionDays to 30; bit 1 and bits above
        // 16 change nothing. Fields without an argument always start as no active recording,
        // EmptyList, not loaded, 0 bytes and no message.
        this(null, (mask & 2) != 0 ? true : reminderEnabled, (mask & 4) != 0 ? false : automaticEnabled, (mask & 8) != 0 ? false : automaticConfirmed, (mask & 16) != 0 ? 30 : retentionDays, EmptyList.INSTANCE, false, 0L, null, null);
    }

    /**
     * A set bit keeps the field from state, and a clear bit takes the argument. libraryLoaded has
     * no argument, so clearing bit 64 sets it to true, never false. Example: mask 799 (1023 minus
     * 32, 64 and 128) replaces library and totalBytes, marks the library loaded and keeps the
     * rest.
     */
    public static ProductRecordingUiState copy$default(ProductRecordingUiState state, ActiveCallRecording active, boolean reminderEnabled, boolean automaticEnabled, boolean automaticConfirmed, int retentionDays, List library, long totalBytes, String message, RecordingCallKey messageCall, int mask) {
        ActiveCallRecording newActive = (mask & 1) != 0 ? state.active : active;
        boolean newReminderEnabled = (mask & 2) != 0 ? state.reminderEnabled : reminderEnabled;
        boolean newAutomaticEnabled = (mask & 4) != 0 ? state.automaticEnabled : automaticEnabled;
        boolean newAutomaticConfirmed = (mask & 8) != 0 ? state.automaticConfirmed : automaticConfirmed;
        int newRetentionDays = (mask & 16) != 0 ? state.retentionDays : retentionDays;
        List newLibrary = (mask & 32) != 0 ? state.library : library;
        boolean newLibraryLoaded = (mask & 64) != 0 ? state.libraryLoaded : true;
        long newTotalBytes = (mask & 128) != 0 ? state.totalBytes : totalBytes;
        String newMessage = (mask & 256) != 0 ? state.message : message;
        RecordingCallKey newMessageCall = (mask & 512) != 0 ? state.messageCall : messageCall;
        return new ProductRecordingUiState(newActive, newReminderEnabled, newAutomaticEnabled, newAutomaticConfirmed, newRetentionDays, newLibrary, newLibraryLoaded, newTotalBytes, newMessage, newMessageCall);
    }

    /**
     * Returns message only when message and messageCall are both set and the key matches the given
     * call, so a message left from another call yields null.
     */
    public final String messageFor(CallUiState callUiState) {
        String str = this.message;
        RecordingCallKey recordingCallKey = this.messageCall;
        if (str == null || recordingCallKey == null || !recordingCallKey.matches(callUiState)) {
            return null;
        }
        return str;
    }

    /**
     * Same rule for the active recording, matched through its own key; a recording of a different
     * call yields null.
     */
    public final ActiveCallRecording activeFor(CallUiState call) {
        ActiveCallRecording activeCallRecording = this.active;
        if (activeCallRecording == null || !activeCallRecording.key.matches(call)) {
            return null;
        }
        return activeCallRecording;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductRecordingUiState)) {
            return false;
        }
        ProductRecordingUiState productRecordingUiState = (ProductRecordingUiState) other;
        return Intrinsics.areEqual(this.active, productRecordingUiState.active) && this.reminderEnabled == productRecordingUiState.reminderEnabled && this.automaticEnabled == productRecordingUiState.automaticEnabled && this.automaticConfirmed == productRecordingUiState.automaticConfirmed && this.retentionDays == productRecordingUiState.retentionDays && Intrinsics.areEqual(this.library, productRecordingUiState.library) && this.libraryLoaded == productRecordingUiState.libraryLoaded && this.totalBytes == productRecordingUiState.totalBytes && Intrinsics.areEqual(this.message, productRecordingUiState.message) && Intrinsics.areEqual(this.messageCall, productRecordingUiState.messageCall);
    }

    /**
     * Hashes all ten fields in the order equals compares them, counting 0 for a null active,
     * message or messageCall; library is dereferenced directly and must be non-null.
     */
    public int hashCode() {
        ActiveCallRecording activeCallRecording = this.active;
        int flagsHash = ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean((activeCallRecording == null ? 0 : activeCallRecording.hashCode()) * 31, 31, this.reminderEnabled), 31, this.automaticEnabled), 31, this.automaticConfirmed);
        int retentionHash = ColumnLayoutHelper.hashInt(this.retentionDays, flagsHash, 31);
        int libraryHash = ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashBoolean((this.library.hashCode() + retentionHash) * 31, 31, this.libraryLoaded), 31, this.totalBytes);
        String str = this.message;
        int messageHash = (libraryHash + (str == null ? 0 : str.hashCode())) * 31;
        RecordingCallKey recordingCallKey = this.messageCall;
        return messageHash + (recordingCallKey != null ? recordingCallKey.hashCode() : 0);
    }

    public String toString() {
        return "ProductRecordingUiState(active=" + this.active + ", reminderEnabled=" + this.reminderEnabled + ", automaticEnabled=" + this.automaticEnabled + ", automaticConfirmed=" + this.automaticConfirmed + ", retentionDays=" + this.retentionDays + ", library=" + this.library + ", libraryLoaded=" + this.libraryLoaded + ", totalBytes=" + this.totalBytes + ", message=" + this.message + ", messageCall=" + this.messageCall + ")";
    }
}
