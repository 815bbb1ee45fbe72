/*
 * Starts a copy of a chosen recording. invoke goes ahead only when the recording is readable and
 * complete, has metadata and a trailer, and neither the RecordingCopyState in settingsState nor
 * busyState shows work in progress. It then stores the recording id, the given key and the
 * RecordingFile.buildFileName result in three info states. The copy_warning_confirmed preference
 * decides whether warningVisibleState is raised or those states go with copyLauncher and
 * copiedState to CallScreens.trySaveInput.
 */
package app.ui;

import app.call.CallScreens;
import app.call.RecordingController;
import app.call.RecordingCopyState;
import recording.RecordingFile;
import recording.RecordingInfo;

import android.content.SharedPreferences;
import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class CopyWarningAction implements Function2 {
    public final SharedPreferences preferences;
    /**
     * Read as a RecordingCopyState; its busy flag blocks a new request while a copy is running.
     */
    public final State settingsState;
    /**
     * Must hold a non-null Boolean, because invoke unboxes it.
     */
    public final MutableState busyState;
    public final MutableState infoTextState;
    public final MutableState infoKeyState;
    public final MutableState infoDetailsState;
    public final MutableState warningVisibleState;
    public final ManagedActivityResultLauncher copyLauncher;
    public final MutableState copiedState;

    public CopyWarningAction(RecordingController recordingController, SharedPreferences preferences, MutableState settingsState, MutableState busyState, MutableState infoTextState, MutableState infoKeyState, MutableState infoDetailsState, MutableState warningVisibleState, ManagedActivityResultLauncher copyLauncher, MutableState copiedState) {
        this.preferences = preferences;
        this.settingsState = settingsState;
        this.busyState = busyState;
        this.infoTextState = infoTextState;
        this.infoKeyState = infoKeyState;
        this.infoDetailsState = infoDetailsState;
        this.warningVisibleState = warningVisibleState;
        this.copyLauncher = copyLauncher;
        this.copiedState = copiedState;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Wrong argument types fail here with ClassCastException; info is checked for null below,
        // the key is not.
        final RecordingInfo recordingInfo = (RecordingInfo)o;
        final String key = (String)o2;

        Intrinsics.checkNotNullParameter(recordingInfo, "info");
        // If any of the five conditions fails, no state changes; an incomplete recording, for
        // example, is ignored.
        if (recordingInfo.readable && recordingInfo.complete && recordingInfo.metadata != null && recordingInfo.trailer != null && !((RecordingCopyState)this.settingsState.getValue()).busy) {
            final boolean booleanValue = (Boolean)this.busyState.getValue();
            if (!booleanValue) {
                this.infoTextState.setValue(recordingInfo.id.toString());
                this.infoKeyState.setValue(key);
                // All three info states are filled before the preference is read, so both paths
                // see the same id, key and file name.
                this.infoDetailsState.setValue(RecordingFile.buildFileName(recordingInfo));
                // Ask for confirmation once; afterwards copy directly
                if (!this.preferences.getBoolean("copy_warning_confirmed", false)) {
                    // Only the flag is raised on this path; no copy starts here.
                    this.warningVisibleState.setValue(Boolean.TRUE);
                }
                else {
                    CallScreens.trySaveInput(this.copyLauncher, this.busyState, this.infoDetailsState, this.infoTextState, this.copiedState);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
