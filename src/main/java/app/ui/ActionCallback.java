/*
 * Holds one deferred action whose behaviour depends on kind. Kind 0 calls
 * CallHelpers.reportGeneralError for an event, but only when the captured flag is true and the
 * state's lastCallMessage still equals the stored message. Any other kind posts either a
 * DelayedAction2 or a MainTask to the handler of a RecordingController's RecordingPlayer. The two
 * Object fields are cast to different types in each branch, so the constructor arguments must
 * match the kind they are built for.
 */
package app.ui;

import app.call.CallManager;
import app.call.DelayedAction2;
import app.call.MainTask;
import app.call.ProductSipUiState;
import app.call.RecordingController;
import app.call.RecordingPlayer;
import app.call.SipEvent;
import app.call.StateListener;
import app.sip.support.CallHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import recording.RecordingInfo;

import java.util.UUID;

public final class ActionCallback implements Function0 {
    public final int $kind;
    public final boolean $isPlaying;
    /**
     * $player and $recording$delegate are untyped. Kind 0 needs a CallManager and a String; other
     * kinds need a RecordingController and a RecordingInfo. A mismatch throws ClassCastException
     * when invoke runs.
     */
    public final Object $player;
    public final Object $recording$delegate;

    public ActionCallback(int kind, Object player, Object recording, boolean isPlaying) {
        this.$kind = kind;
        this.$isPlaying = isPlaying;
        this.$player = player;
        this.$recording$delegate = recording;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0: {
                boolean active = this.$isPlaying;
                SipEvent event = (SipEvent) this.$player;
                String message = (String) this.$recording$delegate;
                // The state is read when invoke runs, not at construction. areEqual is null-safe,
                // so a null lastCallMessage matches a null message.
                if (active && Intrinsics.areEqual(((ProductSipUiState) ((CallManager) event).state.getValue()).lastCallMessage, message)) {
                    CallHelpers.reportGeneralError(event, null);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean play = this.$isPlaying;
                StateListener listener = (StateListener) this.$player;
                RecordingInfo recording = (RecordingInfo) this.$recording$delegate;
                RecordingController controller = (RecordingController) listener;
                // When play is true, the player's handler is posted a pause (DelayedAction2 kind 1)
                // regardless of readable. Otherwise playback is posted only for a readable
                // recording while no call is present: session is null or session.call is null.
                if (play) {
                    RecordingPlayer player = controller.recorder;
                    player.handler.post(new DelayedAction2(1, player));
                } else if (recording.readable) {
                    ProductSipUiState session = controller.session;
                    if ((session != null ? session.call : null) == null) {
                        RecordingPlayer player = controller.recorder;
                        UUID recordingId = recording.id;
                        // Throws before anything is posted if the recording id is null.
                        Intrinsics.checkNotNullParameter(recordingId, "id");
                        player.handler.post(new MainTask(0, player, recordingId));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
