/*
 * Suspendable task that reopens the native audio input during a voice call. It checks that the
 * pending call still applies and reads the native audio stats. Only when they report a usable open
 * generation does it repeat both checks and call audioReopenInput with that generation. It returns
 * -3 when the pending call no longer applies, the native code after a reopen, and null otherwise.
 */
package app.call;

import android.media.AudioManager;

import app.sip.SipAccountManager;
import pl.aldemex.sip.bridge.NativeSipBridge;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.JobKt;

public final class ReopenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * create hands every copy this same reference, so the code-0 DEFERRED entry is logged at most
     * once across runs.
     */
    public final Ref.BooleanRef deferredLogged;

    public final CallManager callManager;

    public final SipAccountManager accountManager;

    public final CallUiState callUiState;

    public final CallGuard callGuard;

    public final AudioManager audioManager;

    public final String label;

    public ReopenCoroutine(Ref.BooleanRef deferredLogged, CallManager callManager, SipAccountManager accountManager, CallUiState callUiState, CallGuard callGuard, AudioManager audioManager, String label, Continuation continuation) {
        super(2, continuation);
        this.deferredLogged = deferredLogged;
        this.callManager = callManager;
        this.accountManager = accountManager;
        this.callUiState = callUiState;
        this.callGuard = callGuard;
        this.audioManager = audioManager;
        this.label = label;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReopenCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReopenCoroutine(this.deferredLogged, this.callManager, this.accountManager, this.callUiState, this.callGuard, this.audioManager, this.label, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineContext context = getContext();
        Intrinsics.checkNotNull(context);
        // Throws CancellationException if the job was cancelled before any work starts.
        JobKt.ensureActive(context);
        if (!CallManager.canApplyPendingCall(this.callManager, this.accountManager, this.callUiState, this.callGuard)) {
            return new Integer(-3);
        }
        if (CallManager.isInVoiceCall(this.callGuard, this.audioManager, this.callManager)) {
            long[] stats = NativeSipBridge.audioStats();
            Long openGeneration = null;
            if (stats != null) {
                // Indices 34 and 38 are where DiagnosticsRecorder.AUDIO_STAT_NAMES places
                // source_current_state and source_open_generation; a null array or a missing entry
                // leaves openGeneration null.
                Long sourceState = ArraysKt.getOrNull(stats, 34);
                if (sourceState != null) {
                    long state = sourceState.longValue();
                    openGeneration = ArraysKt.getOrNull(stats, 38);
                    // Reopen only with a positive open generation and a source state in 1..13
                    if (openGeneration == null || openGeneration.longValue() <= 0 || 1 > state || state >= 14) {
                        openGeneration = null;
                    }
                }
            }
            String label = this.label;
            Ref.BooleanRef deferredLogged = this.deferredLogged;
            CallManager callManager = this.callManager;
            if (openGeneration != null) {
                // State may have changed since the stats were read, so cancellation, the pending
                // call and the voice-call state are checked again right before reopening.
                JobKt.ensureActive(context);
                if (!CallManager.canApplyPendingCall(this.callManager, this.accountManager, this.callUiState, this.callGuard)) {
                    return new Integer(-3);
                }
                if (CallManager.isInVoiceCall(this.callGuard, this.audioManager, this.callManager)) {
                    CallManager.logAudioRecovery(callManager, label, "READY", 0);
                    CallManager.logAudioRecovery(callManager, label, "REOPEN", 0);
                    Integer code = new Integer(NativeSipBridge.audioReopenInput(openGeneration.longValue()));
                    int codeValue = code.intValue();
                    // Codes 19 and 116 are also logged as DEFERRED with that code; every code,
                    // these included, is returned to the caller.
                    if (codeValue == 19 || codeValue == 116) {
                        CallManager.logAudioRecovery(callManager, label, "DEFERRED", codeValue);
                    }
                    return code;
                }
            } else if (!deferredLogged.element) {
                CallManager.logAudioRecovery(callManager, label, "DEFERRED", 0);
                deferredLogged.element = true;
                return null;
            }
        }
        // Reached when either voice-call check fails or DEFERRED was already logged.
        return null;
    }
}
