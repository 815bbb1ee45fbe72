/*
 * Value holding three check results plus stopped and wasRecording flags, with value equality over
 * all five. needsAttention reports true when any check is not OK, or when recording was under way
 * and it stopped.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;

import java.util.Objects;

public final class StatusSnapshot {
    public final CheckResult microphoneState;
    public final CheckResult fullScreenState;
    public final CheckResult notificationState;
    public final boolean stopped;
    public final boolean wasRecording;

    public StatusSnapshot(CheckResult microphoneState, CheckResult fullScreenState, CheckResult notificationState,
            boolean stopped, boolean wasRecording) {
        this.microphoneState = microphoneState;
        this.fullScreenState = fullScreenState;
        this.notificationState = notificationState;
        this.stopped = stopped;
        this.wasRecording = wasRecording;
    }

    public final boolean needsAttention() {
        CheckResult ok = CheckResult.OK;
        // For example, all checks OK with stopped true and wasRecording false gives false, while a
        // MANUAL microphone state alone gives true.
        return microphoneState != ok || fullScreenState != ok || notificationState != ok
                || (stopped && wasRecording);
    }

    @Override
    public final String toString() {
        // The labels a to e name the fields in declaration order.
        return StatusSnapshot.class.getSimpleName() + "[a=" + microphoneState + ", b=" + fullScreenState
                + ", c=" + notificationState + ", d=" + stopped
                + ", e=" + wasRecording + "]";
    }

    @Override
    public final int hashCode() {
        // Both booleans and all three results feed the hash, matching the five fields compared by
        // equals.
        int flags = ColumnLayoutHelper.hashBoolean(Boolean.hashCode(stopped) * 31, 31, wasRecording);
        int hash = (Objects.hashCode(microphoneState) + flags) * 31;
        hash = (Objects.hashCode(fullScreenState) + hash) * 31;
        return Objects.hashCode(notificationState) + hash;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance falls through to true; any other object must be a StatusSnapshot
        // matching all five fields.
        if (this != other) {
            if (!(other instanceof StatusSnapshot)) {
                return false;
            } else {
                StatusSnapshot snapshot = (StatusSnapshot) other;
                if (!(stopped == snapshot.stopped
                        && wasRecording == snapshot.wasRecording
                        && microphoneState == snapshot.microphoneState
                        && fullScreenState == snapshot.fullScreenState
                        && notificationState == snapshot.notificationState)) {
                    return false;
                }
            }
        }

        return true;
    }
}
