package app.call;

import app.sip.RegistrationPhase;
import app.sip.SipRuntimeState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

// Tells whether the runtime state has reached an end: a session is set or the phase is final.
public final class AccountReadyCheck extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object state;

	public AccountReadyCheck(int arity, Continuation continuation) {
		super(arity, continuation);
	}

	@Override
	public final Object invoke(Object value, Object continuation) {
		SipRuntimeState runtimeState = (SipRuntimeState) value;
		// Each call builds a fresh instance holding its own state, so evaluations never share an
		// instance.
		return ((AccountReadyCheck) this.create(runtimeState, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		AccountReadyCheck check = new AccountReadyCheck(2, continuation);
		check.state = value;
		return check;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		SipRuntimeState runtimeState = (SipRuntimeState) this.state;
		// A registration result counts as terminal whatever the phase. Otherwise only FAILED,
		// BACKEND_UNAVAILABLE and CLOSED do.
		boolean terminal = runtimeState.registrationResult != null
				|| runtimeState.phase == RegistrationPhase.FAILED
				|| runtimeState.phase == RegistrationPhase.BACKEND_UNAVAILABLE
				|| runtimeState.phase == RegistrationPhase.CLOSED;
		return terminal;
	}
}
