/*
 * Runs one of three reset steps on a RecordingController, chosen by kind. Kind 0 posts a
 * PlaybackTask to the recorder's handler when progressState holds a Float, then clears the state.
 * Kind 1 clears the flag, posts the recorder's pending action and dispatches a SipCleanupTask. Any
 * other kind calls setAutomatic(true, true), then clears the flag. Every kind casts playerService
 * to RecordingController, so another StateListener fails with ClassCastException.
 */
package app.ui;

import app.call.PlaybackTask;
import app.call.RecordingController;
import app.call.RecordingPlayer;
import app.call.SipCleanupTask;
import app.call.StateListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ResetAction implements Function0
{
    public final int kind;
    public final StateListener playerService;
    public final MutableState progressState;

    public ResetAction(final StateListener playerService, final MutableState progressState, final int kind) {
        this.kind = kind;
        this.playerService = playerService;
        this.progressState = progressState;
    }

    /**
     * Shortcut that always selects kind 0.
     */
    public ResetAction(final MutableState progressState, final StateListener playerService) {
        this.kind = 0;
        this.progressState = progressState;
        this.playerService = playerService;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final Float n = (Float)this.progressState.getValue();
                if (n != null) {
                    // The cast truncates toward zero; for example, 1234.9f becomes 1234.
                    final long n2 = (long)n.floatValue();
                    final RecordingPlayer recorder = ((RecordingController)this.playerService).recorder;
                    recorder.handler.post(new PlaybackTask(recorder, n2));
                }
                // Runs even when the value was null, so the state is null after every kind 0 call.
                this.progressState.setValue(null);
                break;
            }
            case 1: {
                this.progressState.setValue(Boolean.FALSE);
                final RecordingController recordingController = (RecordingController)this.playerService;
                // The pending action is posted before the SipCleanupTask with tag 2 is handed to
                // the dispatcher.
                recordingController.recorder.postPendingAction();
                recordingController.dispatcher.invoke(new SipCleanupTask(recordingController, 2));
                break;
            }
            default: {
                ((RecordingController)this.playerService).setAutomatic(true, true);
                // Cleared only after setAutomatic returns, so an exception there leaves the flag
                // as it was.
                this.progressState.setValue(Boolean.FALSE);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
