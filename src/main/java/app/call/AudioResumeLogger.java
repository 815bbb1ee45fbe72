/*
 * Logs audio-resume diagnostics for a call as three journal events: AUDIO_RESUME, AUDIO_RESUME_PCM
 * and AUDIO_RESUME_CAPTURE. It is invoked with a reason string, an int, a nullable flag and a
 * force flag. It first checks that the call manager may switch route for the captured account and
 * call, and that the current UI call is neither held nor awaiting hold. Then, under the
 * diagnostics recorder's lock, it reads the native audio and RTP counter arrays, the AudioManager
 * state and the active recording configurations. PCM and RTP figures are deltas against the arrays
 * saved by the previous logged run, and the fresh arrays replace them at the end, so each run
 * measures the span since the last one.
 */
package app.call;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.os.Build;

import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function4;

import app.sip.SipAccountManager;
import pl.aldemex.sip.bridge.NativeSipBridge;

/**
 * Captures the manager, account manager and call at construction; invoke receives four untyped
 * arguments and casts them to String, Integer, Boolean (may be null) and Boolean.
 */
public final class AudioResumeLogger implements Function4 {

    public final CallManager callService;
    /**
     * Passed as the first argument of canSwitchRoute, together with the captured call.
     */
    public final SipAccountManager callState;
    public final CallUiState call;

    public AudioResumeLogger(CallManager callService, SipAccountManager callState, CallUiState call) {
        this.callService = callService;
        this.callState = callState;
        this.call = call;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        CallManager callService = this.callService;
        SipAccountManager route = this.callState;
        CallUiState call = this.call;
        String source = (String) p0;
        int identity = ((Integer) p1).intValue();
        Boolean app = (Boolean) p2;
        boolean force = ((Boolean) p3).booleanValue();
        // The current UI call is read from the manager's state flow; this snapshot, not the
        // captured call, supplies the mute and hold flags that are logged.
        CallUiState snapshot = ((ProductSipUiState) callService.state.getValue()).call;
        // Nothing is logged unless routing may switch for the captured call and a snapshot call
        // exists that is neither held nor pending hold; Unit is returned either way.
        if (callService.canSwitchRoute(route, call, false) && snapshot != null && !snapshot.systemHeld && !snapshot.systemHoldPending) {
            DiagnosticsRecorder diagnostics = callService.diagnostics;
            boolean audio = snapshot.muted;
            boolean serviceCall = callService.inCall;
            // The tracked audio request counts only when it matches the captured call's generation
            // and id and is not closed; otherwise fgs stays null.
            CallGuard tracked = callService.activeAudioRequest.get();
            Boolean fgs;
            if (tracked != null) {
                boolean matchesCurrentCall = tracked.matches(call.generation, call.callId);
                if (!matchesCurrentCall || tracked.isClosed()) {
                    tracked = null;
                }
                fgs = tracked != null ? tracked.isActive() : null;
            } else {
                fgs = null;
            }
            // Locking on the recorder makes reading, logging and replacing savedAt, savedStats and
            // previousStats one step, so concurrent runs cannot mix baselines.
            synchronized (diagnostics) {
                // Only reasons listed in TRACKED_REASONS, with identity from 0 to 30000 inclusive,
                // are logged; identity -1 or 30001 skips everything, including replacing the saved
                // arrays.
                if (DiagnosticsRecorder.TRACKED_REASONS.contains(source) && identity >= 0 && identity <= 30000) {
                    long[] exported = NativeSipBridge.audioStats();
                    long[] rtpStats = NativeSipBridge.rtpStats();
                    // With force, the sequence counter is bumped and both saved arrays are zeroed
                    // and set to null, so this run's deltas are taken against a null baseline.
                    if (force) {
                        diagnostics.savedAt = diagnostics.savedAt + 1;
                        if (diagnostics.savedStats != null) {
                            ArraysKt.fill(diagnostics.savedStats, 0L, 0, diagnostics.savedStats.length);
                        }
                        diagnostics.savedStats = null;
                        if (diagnostics.previousStats != null) {
                            ArraysKt.fill(diagnostics.previousStats, 0L, 0, diagnostics.previousStats.length);
                        }
                        diagnostics.previousStats = null;
                    }
                    AudioManager audioManager = diagnostics.appContext.getSystemService(AudioManager.class);
                    Object resumeModeAttempt;
                    // Each AudioManager query turns a thrown error into a Result failure and then
                    // a fallback: mode -1, microphone mute null, recordings null.
                    try {
                        resumeModeAttempt = audioManager.getMode();
                    } catch (Throwable resumeModeFailure) {
                        resumeModeAttempt = ResultKt.createFailure(resumeModeFailure);
                    }
                    int mode = ((Number) (resumeModeAttempt instanceof Result.Failure ? -1 : resumeModeAttempt)).intValue();
                    Object resumeMicrophoneMuteAttempt;
                    try {
                        resumeMicrophoneMuteAttempt = audioManager.isMicrophoneMute();
                    } catch (Throwable resumeMicrophoneMuteFailure) {
                        resumeMicrophoneMuteAttempt = ResultKt.createFailure(resumeMicrophoneMuteFailure);
                    }
                    Boolean microphoneGlobalMuted = (Boolean) (resumeMicrophoneMuteAttempt instanceof Result.Failure ? null : resumeMicrophoneMuteAttempt);
                    ProductEventJournal notifier = ProductEventJournal.get(diagnostics.appContext);
                    StringBuilder commonSuffix = new StringBuilder("src=");
                    commonSuffix.append(source);
                    commonSuffix.append(" seq=");
                    commonSuffix.append(diagnostics.savedAt);
                    commonSuffix.append(" at=");
                    commonSuffix.append(identity);
                    String resumeCommonSuffix = commonSuffix.toString();
                    // The state, err and gen fields come from indexes 34, 36 and 38 of the native
                    // audio array through statAt; seq is savedAt, which changes only on forced
                    // runs.
                    notifier.logEvent("AUDIO_RESUME " + resumeCommonSuffix + " mode=" + mode + " global=" + DiagnosticsRecorder.flagCode(microphoneGlobalMuted) + " telecom=" + DiagnosticsRecorder.flagCode(app) + " local=" + DiagnosticsRecorder.flagCode(audio) + " visible=" + DiagnosticsRecorder.flagCode(serviceCall) + " fgs=" + DiagnosticsRecorder.flagCode(fgs) + " state=" + DiagnosticsRecorder.statAt(exported, 34) + " err=" + DiagnosticsRecorder.statAt(exported, 36) + " gen=" + DiagnosticsRecorder.statAt(exported, 38));
                    Long txValue;
                    Long validValue;
                    // captureQuiet is true only when the RTP array exists and has zero at both
                    // index 0 and index 19; a null or too-short array gives false.
                    boolean captureQuiet = rtpStats != null && (txValue = ArraysKt.getOrNull(rtpStats, 0)) != null && txValue.longValue() == 0L
                            && (validValue = ArraysKt.getOrNull(rtpStats, 19)) != null && validValue.longValue() == 0L;
                    long resumeCallbackDelta = DiagnosticsRecorder.statDelta(exported, diagnostics.savedStats, 19);
                    long resumePreFrames = DiagnosticsRecorder.statDelta(exported, diagnostics.savedStats, 22);
                    long resumePreNonZero = DiagnosticsRecorder.statDelta(exported, diagnostics.savedStats, 23);
                    long preFrameDelta = DiagnosticsRecorder.statDelta(exported, diagnostics.savedStats, 22);
                    long preLevelSum = DiagnosticsRecorder.statDelta(exported, diagnostics.savedStats, 24);
                    // The average pre level is the level-sum delta divided by the frame delta, so
                    // a sum of 1200 over 40 frames gives 30; zero frames or a negative sum give
                    // -1.
                    long resumePreLevel = preFrameDelta > 0L && preLevelSum >= 0L ? preLevelSum / preFrameDelta : -1L;
                    long resumePostFrames = DiagnosticsRecorder.statDelta(exported, diagnostics.savedStats, 25);
                    long resumePostNonZero = DiagnosticsRecorder.statDelta(exported, diagnostics.savedStats, 26);
                    long postFrameDelta = DiagnosticsRecorder.statDelta(exported, diagnostics.savedStats, 25);
                    long postLevelSum = DiagnosticsRecorder.statDelta(exported, diagnostics.savedStats, 27);
                    // The post level follows the same rule using indexes 25 and 27 of the audio
                    // array.
                    long resumePostLevel = postFrameDelta > 0L && postLevelSum >= 0L ? postLevelSum / postFrameDelta : -1L;
                    // The tx and rx deltas use RTP indexes 1 and 3, measured against the RTP array
                    // saved by the last run.
                    long resumeTx = DiagnosticsRecorder.statDelta(rtpStats, diagnostics.previousStats, 1);
                    long resumeRx = DiagnosticsRecorder.statDelta(rtpStats, diagnostics.previousStats, 3);
                    String resumeRemoteSilence = DiagnosticsRecorder.flagCode(captureQuiet);
                    notifier.logEvent("AUDIO_RESUME_PCM " + resumeCommonSuffix + " cb=" + resumeCallbackDelta + " pre=" + resumePreFrames + " pre_nz=" + resumePreNonZero + " pre_level=" + resumePreLevel + " post=" + resumePostFrames + " post_nz=" + resumePostNonZero + " post_level=" + resumePostLevel + " tx=" + resumeTx + " rx=" + resumeRx + " valid=" + resumeRemoteSilence);
                    Object resumeCaptureSnapshotAttempt;
                    try {
                        resumeCaptureSnapshotAttempt = audioManager.getActiveRecordingConfigurations();
                    } catch (Throwable resumeCaptureSnapshotFailure) {
                        resumeCaptureSnapshotAttempt = ResultKt.createFailure(resumeCaptureSnapshotFailure);
                    }
                    List resumeCapture = (List) (resumeCaptureSnapshotAttempt instanceof Result.Failure ? null : resumeCaptureSnapshotAttempt);
                    Integer resumeCaptureSilenced;
                    // Silenced clients are counted only on API 29 and later. Earlier versions and
                    // a failed query log silenced=-1, and a failed query also logs configs=-1.
                    if (Build.VERSION.SDK_INT >= 29 && resumeCapture != null) {
                        int silenced = 0;
                        Iterator iterator = resumeCapture.iterator();
                        while (iterator.hasNext()) {
                            if (((AudioRecordingConfiguration) iterator.next()).isClientSilenced()) {
                                silenced++;
                            }
                        }
                        resumeCaptureSilenced = silenced;
                    } else {
                        resumeCaptureSilenced = null;
                    }
                    notifier.logEvent("AUDIO_RESUME_CAPTURE " + resumeCommonSuffix + " configs=" + (resumeCapture != null ? resumeCapture.size() : -1) + " silenced=" + (resumeCaptureSilenced != null ? resumeCaptureSilenced.intValue() : -1));
                    // The old baselines are zeroed before this run's arrays take their place and
                    // become the baselines for the next run.
                    if (diagnostics.savedStats != null) {
                        ArraysKt.fill(diagnostics.savedStats, 0L, 0, diagnostics.savedStats.length);
                    }
                    diagnostics.savedStats = exported;
                    if (diagnostics.previousStats != null) {
                        ArraysKt.fill(diagnostics.previousStats, 0L, 0, diagnostics.previousStats.length);
                    }
                    diagnostics.previousStats = rtpStats;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
