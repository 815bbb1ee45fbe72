package app.sip;

import app.call.RecordingPlayer;
import app.call.RecordingPlaybackStarter;

import recording.MediaSourceAdapter;

import java.util.UUID;

/**
 * Kind 0 runs a submit guarded by the manager's refresh flag. Kind 1 loads a media source and
 * hands playback start to the player's handler.
 */
public final class SubmitTask implements m2.a_2 {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int index;

    public SubmitTask(SipAccountManager sipAccountManager, int index, m2.a_2 submit) {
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
    public final Object b() {
        switch (this.kind) {
            case 0:
                SipAccountManager sipAccountManager = (SipAccountManager) this.target;
                m2.a_2 submit = (m2.a_2) this.payload;
                // While needsRefresh is set the submit is never run. A result with code
                // -2147483643 (Integer.MIN_VALUE + 5) and this index is returned instead.
                return !sipAccountManager.needsRefresh ? (FrameResult) submit.b() : new FrameResult(-2147483643, this.index, 0L);
            default:
                RecordingPlayer recordingPlayer = (RecordingPlayer) this.target;
                UUID uuid = (UUID) this.payload;
                Object loaded;
                try {
                    loaded = (MediaSourceAdapter) recordingPlayer.focusListener.i(uuid);
                } catch (Throwable error) {
                    // Any Throwable from the load is caught here, errors included, so a start is
                    // still posted.
                    loaded = S.W_2.t(error);
                }
                // A failed load is passed on as no source.
                MediaSourceAdapter mediaSourceAdapter = (MediaSourceAdapter) (loaded instanceof Z1.i_2 ? null : loaded);
                // Posting runs the start on the handler's thread rather than the caller's.
                recordingPlayer.handler.post(new RecordingPlaybackStarter(this.index, recordingPlayer, mediaSourceAdapter, uuid));
                return Z1.n_2.a;
        }
    }
}
