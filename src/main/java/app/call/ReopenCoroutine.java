package app.call;

import android.media.AudioManager;

import app.sip.SipAccountManager;
import pl.aldemex.sip.bridge.NativeSipBridge;

/**
 * Returns -3 when the pending call can't be applied, the audioReopenInput code when a reopen is
 * issued, and null otherwise.
 */
public final class ReopenCoroutine extends f2.i_2 implements m2.e_2 {

    public final n2.p_2 deferredLogged;

    public final CallManager callManager;

    public final SipAccountManager accountManager;

    public final CallUiState callUiState;

    public final CallGuard callGuard;

    public final AudioManager audioManager;

    public final String label;

    public ReopenCoroutine(n2.p_2 deferredLogged, CallManager callManager, SipAccountManager accountManager, CallUiState callUiState, CallGuard callGuard, AudioManager audioManager, String label, d2.c_2 continuation) {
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
    public final Object e(Object scope, Object continuation) {
        return ((ReopenCoroutine) p((d2.c_2) continuation, (x2.y_2) scope)).r(Z1.n_2.a);
    }

    @Override
    public final d2.c_2 p(d2.c_2 continuation, Object value) {
        return new ReopenCoroutine(this.deferredLogged, this.callManager, this.accountManager, this.callUiState, this.callGuard, this.audioManager, this.label, continuation);
    }

    @Override
    public final Object r(Object result) {
        S.W_2.P(result);
        d2.h_2 context = this.e;
        n2.j_2.c(context);
        x2.A_2.k(context);
        if (!CallManager.canApplyPendingCall(this.callManager, this.accountManager, this.callUiState, this.callGuard)) {
            return new Integer(-3);
        }
        if (CallManager.isInVoiceCall(this.callGuard, this.audioManager, this.callManager)) {
            // Slots 34 and 38 are read as the source state and open generation. Missing or
            // out-of-range values leave openGeneration null.
            long[] stats = NativeSipBridge.audioStats();
            Long openGeneration = null;
            if (stats != null) {
                Long sourceState = a2.l_2.n0(stats, 34);
                if (sourceState != null) {
                    long state = sourceState.longValue();
                    openGeneration = a2.l_2.n0(stats, 38);
                    // Reopen only with a positive open generation and a source state in 1..13
                    if (openGeneration == null || openGeneration.longValue() <= 0 || 1 > state || state >= 14) {
                        openGeneration = null;
                    }
                }
            }
            String label = this.label;
            n2.p_2 deferredLogged = this.deferredLogged;
            CallManager callManager = this.callManager;
            if (openGeneration != null) {
                x2.A_2.k(context);
                // Eligibility is checked again after reading stats, so a reopen is issued only if
                // the call still qualifies.
                if (!CallManager.canApplyPendingCall(this.callManager, this.accountManager, this.callUiState, this.callGuard)) {
                    return new Integer(-3);
                }
                if (CallManager.isInVoiceCall(this.callGuard, this.audioManager, this.callManager)) {
                    CallManager.logAudioRecovery(callManager, label, "READY", 0);
                    CallManager.logAudioRecovery(callManager, label, "REOPEN", 0);
                    Integer code = new Integer(NativeSipBridge.audioReopenInput(openGeneration.longValue()));
                    int codeValue = code.intValue();
                    // Codes 19 and 116 are logged as DEFERRED but still returned to the caller.
                    if (codeValue == 19 || codeValue == 116) {
                        CallManager.logAudioRecovery(callManager, label, "DEFERRED", codeValue);
                    }
                    return code;
                }
            } else if (!deferredLogged.d) {
                CallManager.logAudioRecovery(callManager, label, "DEFERRED", 0);
                deferredLogged.d = true;
                return null;
            }
        }
        return null;
    }
}
