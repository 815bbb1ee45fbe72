/*
 * A coroutine body that resets the SIP login form when the account-delete revision in the UI state
 * moves past the last one handled. Each invoke builds a fresh copy through create and runs
 * invokeSuspend. That call has no suspension point, so it finishes in one pass. The reset clears
 * the credentials, restores fixed protocol, host and port values, records the new revision, and
 * stores the name of the screen that CallStateKt.resolveScreen returns for code 7. All state lives
 * in the shared holders it was given.
 */
package app.ui;

import app.config.AppConfig;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import app.call.CallStateKt;
import app.call.ProductSipUiState;
import app.call.Protocol;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/* Restores the default SIP settings whenever the account revision in the UI state changes. */
public final class SipConfigReset extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Screen callSessionManager;
    public final AppConfig appConfig;
    public final MutableState uiState;
    /**
     * The revision handled most recently. Comparing against it makes the reset run once per new
     * value of accountDeleteRevision.
     */
    public final MutableLongState lastRevision;
    public final MutableState loginState;
    public final MutableState passwordState;
    public final MutableState protocolState;
    public final MutableState hostState;
    public final MutableState portState;
    public final MutableState callStateName;

    public SipConfigReset(Screen callSessionManager, AppConfig appConfig, MutableState uiState, MutableLongState lastRevision, MutableState loginState, MutableState passwordState, MutableState protocolState, MutableState hostState, MutableState portState, MutableState callStateName, Continuation continuation) {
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
     * Builds a fresh copy through create with the given continuation and runs its body at once.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SipConfigReset) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SipConfigReset(this.callSessionManager, this.appConfig, this.uiState, this.lastRevision, this.loginState, this.passwordState, this.protocolState, this.hostState, this.portState, this.callStateName, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, this rethrows it before any state is
        // touched.
        ResultKt.throwOnFailure(obj);
        // For example, with lastRevision at 3 and the UI state at 4, the form is reset and
        // lastRevision becomes 4. A later run that still sees 4 changes nothing.
        if (((ProductSipUiState) this.uiState.getValue()).accountDeleteRevision != this.lastRevision.getLongValue()) {
            this.loginState.setValue("");
            this.passwordState.setValue("");
            this.protocolState.setValue(Protocol.OTOTELEFON);
            this.hostState.setValue("203.0.113.10");
            this.portState.setValue("5060");
            // The revision is recorded before resolveScreen is called, so if that call throws, the
            // form is already reset and the same revision will not trigger a reset again.
            this.lastRevision.setLongValue(((ProductSipUiState) this.uiState.getValue()).accountDeleteRevision);
            // Only the enum constant's name is stored, so callStateName holds a String rather than
            // the screen value itself.
            this.callStateName.setValue(CallStateKt.resolveScreen(this.callSessionManager, 7, this.appConfig).name());
        }
        return Unit.INSTANCE;
    }
}
