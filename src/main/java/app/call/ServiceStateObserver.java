/*
 * Flow collector that forwards values into RecordingController: kind 0 handles recorder states and
 * any other kind handles SIP UI states. Recorder states update the recording UI state flow, which
 * holds the active session, a message and the call that message belongs to. SIP states store the
 * latest session, pass call-end reasons to the recording worker, clear messages that belong to
 * other calls and start automatic recording once per newly active call. The UI state flow changes
 * through compareAndSet loops, and shared controller fields are handled under stateLock.
 * onRecordingFinished and onRecordingAction run after that lock is released.
 */
package app.call;

import app.sip.support.CallHelpers;
import kotlin.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import recording.Failed;
import recording.Finished;
import recording.RecorderIdle;
import recording.RecorderState;
import recording.Recording;
import recording.StopReason;
import recording.Stopping;

public final class ServiceStateObserver implements FlowCollector, FunctionAdapter {

    public final int kind;

    public final RecordingController controller;

    public ServiceStateObserver(RecordingController recordingController, int i3) {
        this.kind = i3;
        this.controller = recordingController;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                RecorderState recorderState = (RecorderState) value;
                RecordingController recordingController = this.controller;
                Intrinsics.checkNotNullParameter(recorderState, "recorderState");
                boolean notifyFinished;
                // notifyFinished stays true only for a Finished state, which is the one case that
                // calls onRecordingFinished.
                synchronized (recordingController.stateLock) {
                    notifyFinished = true;
                    if (recorderState instanceof Recording) {
                        Recording recording = (Recording) recorderState;
                        // lastSpan remembers this recording's call key; a later Finished state
                        // ties its message to that key.
                        RecordingCallKey key = new RecordingCallKey(recording.generation, recording.callId);
                        recordingController.lastSpan = key;
                        MutableStateFlow uiState = recordingController.state;
                        Object current;
                        ProductRecordingUiState state;
                        boolean manual;
                        // compareAndSet retries with a freshly read value if another thread
                        // changed the state in between, so no concurrent update is lost. Per the
                        // copy$default mask convention, 1022 replaces only the active session and
                        // keeps every other field.
                        do {
                            current = uiState.getValue();
                            state = (ProductRecordingUiState) current;
                            ActiveCallRecording session = state.active;
                            // Keep the manual flag of a session that already belongs to this call
                            manual = session != null && session.key.equals(key) && session.stopping;
                        } while (!uiState.compareAndSet(current,
                                ProductRecordingUiState.copy$default(state, new ActiveCallRecording(key, recording.recordingId, recording.durationMs, manual),
                                        false, false, false, 0, null, 0L, null, null, 1022)));
                        notifyFinished = false;
                    } else if (recorderState instanceof Stopping) {
                        // Stopping keeps the session but marks it through withStopping; with no
                        // session, active stays null.
                        MutableStateFlow uiState = recordingController.state;
                        Object current;
                        ProductRecordingUiState state;
                        ActiveCallRecording session;
                        do {
                            current = uiState.getValue();
                            state = (ProductRecordingUiState) current;
                            session = state.active;
                        } while (!uiState.compareAndSet(current,
                                ProductRecordingUiState.copy$default(state, session != null ? ActiveCallRecording.withStopping(session) : null,
                                        false, false, false, 0, null, 0L, null, null, 1022)));
                        notifyFinished = false;
                    } else if (recorderState instanceof Finished) {
                        RecordingCallKey recorderKey = recordingController.lastSpan;
                        StopReason reason = ((Finished) recorderState).reason;
                        boolean hasOutput = ((Finished) recorderState).recordingId != null;
                        String message;
                        // Message by stop reason ordinal: 3 and 9 report a failed start only when
                        // no recording id was produced, 5 reports low storage, 6 to 8 report an
                        // interruption by an error, and every other ordinal gives none.
                        switch (reason.ordinal()) {
                            case 3:
                            case 9:
                                if (hasOutput) {
                                    message = null;
                                    break;
                                }
                                message = CallHelpers.getText("pr_could_not_start_recording");
                                break;
                            case 5:
                                message = CallHelpers.getText("pr_recording_stopped_not_enough_storage");
                                break;
                            case 6:
                            case 7:
                            case 8:
                                message = CallHelpers.getText("pr_recording_interrupted_by_an_error_137");
                                break;
                            default:
                                message = null;
                                break;
                        }
                        // A new message replaces the old one and is tied to lastSpan. With no new
                        // message, both the old message and its call are kept.
                        MutableStateFlow uiState = recordingController.state;
                        Object current;
                        ProductRecordingUiState state;
                        ActiveCallRecording session;
                        do {
                            current = uiState.getValue();
                            state = (ProductRecordingUiState) current;
                            session = state.active;
                            RecordingCallKey activeRequest;
                            // The session survives Finished only if its key matches the pending
                            // request; otherwise active is cleared.
                            if (session == null || (activeRequest = recordingController.pendingSpan) == null || !session.key.equals(activeRequest)) {
                                session = null;
                            }
                        } while (!uiState.compareAndSet(current,
                                ProductRecordingUiState.copy$default(state, session, false, false, false, 0, null, 0L,
                                        message == null ? state.message : message,
                                        message != null ? recorderKey : state.messageCall, 254)));
                    } else {
                        // Any recorder state other than the four handled kinds throws
                        // NoWhenBranchMatchedException.
                        if (!(recorderState instanceof Failed) && !recorderState.equals(RecorderIdle.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Failed and idle states clear the active session only when no request is
                        // pending.
                        if (recordingController.pendingSpan == null) {
                            MutableStateFlow uiState = recordingController.state;
                            Object current;
                            while (!uiState.compareAndSet(current = uiState.getValue(),
                                    ProductRecordingUiState.copy$default((ProductRecordingUiState) current, null, false, false, false, 0, null, 0L, null, null, 1022))) {
                            }
                        }
                        notifyFinished = false;
                    }
                }
                if (notifyFinished) {
                    recordingController.onRecordingFinished();
                }
                return Unit.INSTANCE;
            }
            default: {
                // SIP UI state path, in four steps: nudge the recorder, check whether the recorded
                // call ended, clear stale messages, then consider automatic recording.
                ProductSipUiState productSipUiState = (ProductSipUiState) value;
                RecordingController recordingController = this.controller;
                Intrinsics.checkNotNullParameter(productSipUiState, "state");
                recordingController.session = productSipUiState;
                // When a call is present and playback has a recording loaded, the recorder posts
                // its pending action.
                if (productSipUiState.call != null && ((RecordingPlaybackState) recordingController.recorder.playbackState.getValue()).recordingId != null) {
                    recordingController.recorder.postPendingAction();
                }
                CallUiState callToRecord;
                RecordingCallKey recordingKey;
                synchronized (recordingController.stateLock) {
                    ActiveCallRecording session = ((ProductRecordingUiState) recordingController.state.getValue()).active;
                    callToRecord = null;
                    if (session != null) {
                        // Only a session that already has a recording id is checked for a call
                        // end.
                        if (session.recordingId == null) {
                            session = null;
                        }
                        recordingKey = session != null ? session.key : null;
                    } else {
                        recordingKey = null;
                    }
                }
                if (recordingKey != null) {
                    // getCallEndReason receives the clock's current value, and a non-null reason
                    // is passed to the worker.
                    StopReason reason = CallUtils.getCallEndReason(productSipUiState, recordingKey, ((Number) recordingController.clock.invoke()).longValue());
                    if (reason != null) {
                        recordingController.worker.setRecordingListener(reason);
                    }
                }
                MutableStateFlow uiState = recordingController.state;
                Object current;
                ProductRecordingUiState state;
                do {
                    current = uiState.getValue();
                    state = (ProductRecordingUiState) current;
                    RecordingCallKey errorCall = state.messageCall;
                    // An error shown for another call is cleared
                    if (errorCall != null && !errorCall.matches(productSipUiState.call)) {
                        state = ProductRecordingUiState.copy$default(state, null, false, false, false, 0, null, 0L, null, null, 255);
                    }
                } while (!uiState.compareAndSet(current, state));
                synchronized (recordingController.stateLock) {
                    CallUiState call = productSipUiState.call;
                    // With no call, previousSpan is reset, so a later call with the same key still
                    // counts as new.
                    if (call == null) {
                        recordingController.previousSpan = null;
                    }
                    // previousSpan makes the auto-start check run once per active call key, so a
                    // repeated state for the same call skips it.
                    if (call != null && call.phase == CallState.ACTIVE && !Intrinsics.areEqual(recordingController.previousSpan, new RecordingCallKey(call.generation, call.callId))) {
                        recordingController.previousSpan = new RecordingCallKey(call.generation, call.callId);
                        // Auto-start needs automatic recording enabled, no active session, no
                        // pending request, and isActiveCallReady reporting the call ready at the
                        // current clock time.
                        if (((ProductRecordingUiState) recordingController.state.getValue()).automaticEnabled
                                && ((ProductRecordingUiState) recordingController.state.getValue()).active == null
                                && recordingController.pendingSpan == null
                                && CallUtils.isActiveCallReady(productSipUiState, call, ((Number) recordingController.clock.invoke()).longValue())) {
                            callToRecord = call;
                        }
                    }
                }
                if (callToRecord != null) {
                    // Runs after stateLock is released.
                    recordingController.onRecordingAction(callToRecord);
                }
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                return new AdaptedFunctionReference(2, this.controller, RecordingController.class, "onRecorderState", "onRecorderState(Lpl/aldemex/sip/recording/RecorderState;)V", 4);
            default:
                return new AdaptedFunctionReference(2, this.controller, RecordingController.class, "onCallState", "onCallState(Lpl/aldemex/sip/product/ProductSipUiState;)V", 4);
        }
    }

    @Override
    public final boolean equals(Object other) {
        switch (this.kind) {
            case 0:
                if (!(other instanceof FlowCollector) || !(other instanceof FunctionAdapter)) {
                    return false;
                }
                break;
            default:
                if (!(other instanceof FlowCollector) || !(other instanceof FunctionAdapter)) {
                    return false;
                }
                break;
        }
        // Equal to any FlowCollector and FunctionAdapter whose delegate equals this one, so two
        // observers of the same kind on the same controller compare equal.
        return getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return getFunctionDelegate().hashCode();
            default:
                return getFunctionDelegate().hashCode();
        }
    }
}
