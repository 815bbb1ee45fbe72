/*
 * A Function0 with two jobs picked by the constructor. Kind 0 runs a manager's submit action
 * unless the manager needs a refresh. Kind 1 loads a recording's media source on the calling
 * thread and posts the start of playback to the player's handler.
 */
package app.sip;

import app.call.RecordingPlayer;
import app.call.RecordingPlaybackStarter;

import recording.MediaSourceAdapter;

import java.util.UUID;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubmitTask implements Function0 {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int index;

    public SubmitTask(SipAccountManager sipAccountManager, int index, Function0 submit) {
        this.kind = 0;
        this.target = sipAccountManager;
        this.index = index;
        this.payload = submit;
    }

    public SubmitTask(int index, RecordingPlayer recordingPlayer, UUID uuid) {
        this.kind = 1;
        this.target = recordingPlayer;
        this.payload = uuid;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SipAccountManager sipAccountManager = (SipAccountManager) this.target;
                Function0 submit = (Function0) this.payload;
                // While needsRefresh is set, submit is skipped and a FrameResult with code
                // -2147483643, this index and 0 is returned instead.
                return !sipAccountManager.needsRefresh ? (FrameResult) submit.invoke() : new FrameResult(-2147483643, this.index, 0L);
            default:
                RecordingPlayer recordingPlayer = (RecordingPlayer) this.target;
                UUID uuid = (UUID) this.payload;
                Object loaded;
                try {
                    // Any Throwable from the loader becomes a Result failure rather than escaping.
                    loaded = (MediaSourceAdapter) recordingPlayer.focusListener.invoke(uuid);
                } catch (Throwable error) {
                    loaded = ResultKt.createFailure(error);
                }
                // A failed load is passed on as no source.
                MediaSourceAdapter mediaSourceAdapter = (MediaSourceAdapter) (loaded instanceof Result.Failure ? null : loaded);
                // The index, player, source (which may be null) and uuid go to the starter, which
                // runs on the handler's thread.
                recordingPlayer.handler.post(new RecordingPlaybackStarter(this.index, recordingPlayer, mediaSourceAdapter, uuid));
                return Unit.INSTANCE;
        }
    }
}
