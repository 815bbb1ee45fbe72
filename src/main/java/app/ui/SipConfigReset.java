package app.ui;

import app.call.CallStateKt;
import app.call.ProductSipUiState;
import app.call.Protocol;

/* Restores the default SIP settings whenever the account revision in the UI state changes. */
public final class SipConfigReset extends f2.i_2 implements m2.e_2 {
    public final CallSessionManager callSessionManager;
    public final AppConfig appConfig;
    public final X.Y_2 uiState;
    public final X.g0_2 lastRevision;
    public final X.Y_2 loginState;
    public final X.Y_2 passwordState;
    public final X.Y_2 protocolState;
    public final X.Y_2 hostState;
    public final X.Y_2 portState;
    public final X.Y_2 callStateName;

    public SipConfigReset(CallSessionManager callSessionManager, AppConfig appConfig, X.Y_2 uiState, X.g0_2 lastRevision, X.Y_2 loginState, X.Y_2 passwordState, X.Y_2 protocolState, X.Y_2 hostState, X.Y_2 portState, X.Y_2 callStateName, d2.c_2 continuation) {
        super(2, continuation);
        this.callSessionManager = callSessionManager;
        this.appConfig = appConfig;
        this.uiState = uiState;
        this.lastRevision = lastRevision;
        this.loginState = loginState;
        this.passwordState = passwordState;
        this.protocolState = protocolState;
        this.hostState = hostState;
        this.portState = portState;
        this.callStateName = callStateName;
    }

    /**
     * Builds a fresh copy through p with the given continuation and runs its body at once.
     */
    @Override
    public final Object e(Object obj, Object obj2) {
        return ((SipConfigReset) p((d2.c_2) obj2, (x2.y_2) obj)).r(Z1.n_2.a);
    }

    @Override
    public final d2.c_2 p(d2.c_2 continuation, Object obj) {
        return new SipConfigReset(this.callSessionManager, this.appConfig, this.uiState, this.lastRevision, this.loginState, this.passwordState, this.protocolState, this.hostState, this.portState, this.callStateName, continuation);
    }

    /**
     * The fields reset only when accountDeleteRevision differs from lastRevision, so running again
     * with an unchanged revision keeps whatever the user typed.
     */
    @Override
    public final Object r(Object obj) {
        S.W_2.P(obj);
        if (((ProductSipUiState) this.uiState.getValue()).accountDeleteRevision != this.lastRevision.g()) {
            this.loginState.setValue("");
            this.passwordState.setValue("");
            this.protocolState.setValue(Protocol.OTOTELEFON);
            this.hostState.setValue("203.0.113.10");
            this.portState.setValue("5060");
            // The revision is stored only after the defaults are written, so the next run with the
            // same revision skips the whole block.
            this.lastRevision.h(((ProductSipUiState) this.uiState.getValue()).accountDeleteRevision);
            // The call state name is recomputed last, once the default login, protocol, host and
            // port are in place.
            this.callStateName.setValue(CallStateKt.resolveCallState(this.callSessionManager, 7, this.appConfig).name());
        }
        return Z1.n_2.a;
    }
}
