/*
 * Lets the RecordingItem composable be called again later through the Function2 interface, holding
 * every argument it needs. invoke forwards the captured recording, state listener, playback state,
 * title, subtitle and callback unchanged, adds the composer it receives, builds a fresh changed
 * mask from the captured one and returns Unit.INSTANCE.
 */
package app.ui;

import app.call.CallStateKt;
import app.call.RecordingPlaybackState;
import app.call.StateListener;
import recording.RecordingInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeActionInvoker implements Function2 {
    public final RecordingInfo recording;
    public final StateListener stateListener;
    public final RecordingPlaybackState playbackState;
    public final String title;
    public final String subtitle;
    public final Function1 onAction;
    /**
     * Changed mask from the moment of capture; invoke never passes it on raw, only after setting
     * its lowest bit.
     */
    public final int changed;
    public final int defaults;

    public ComposeActionInvoker(RecordingInfo recording, StateListener stateListener, RecordingPlaybackState playbackState, String title, String subtitle, Function1 onAction, int changed, int defaults) {
        this.recording = recording;
        this.stateListener = stateListener;
        this.playbackState = playbackState;
        this.title = title;
        this.subtitle = subtitle;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be a Composer; any other type fails here with ClassCastException before
        // RecordingItem runs.
        Composer composer = (Composer) composerArg;
        // Bit 1 is set before updateChangedFlags, so a captured changed of 0 or 1 both give updateChangedFlags(1).
        // changedArg is not read, and defaults passes through as captured.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CallStateKt.RecordingItem(this.recording, this.stateListener, this.playbackState, this.title, this.subtitle, this.onAction, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
