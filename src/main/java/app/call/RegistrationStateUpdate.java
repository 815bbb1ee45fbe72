/*
 * Each emission of SipRuntimeState goes through create, which binds it to a fresh instance, and
 * then through invokeSuspend. The work happens only while the account is still the owner's active
 * one and the owner is not shutting down. The steps run in order: guard and launch restoration,
 * pick out a result code not yet handled, settle the connect timeout when networkId names the
 * active session, update the retry or reset state, derive a status, and write status, code,
 * message and events into uiState with a compare-and-set loop.
 */
package app.call;

import app.sip.RegistrationPhase;
import app.sip.SipAccountManager;
import app.sip.SipRuntimeState;
import app.sip.support.CallHelpers;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Handles one SipRuntimeState for the account in phase. It logs the state, starts call restoration
 * on a new running generation, tracks retries and timeouts, and writes status, message and events
 * into the owner's UI state. pending, lastAttempt and reachable are shared holders whose element
 * survives from one state to the next.
 */
public final class RegistrationStateUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the emission being handled; invokeSuspend casts it to SipRuntimeState.
     */
    public Object state;
    public final CallManager owner;
    public final SipAccountManager phase;
    public final Ref.BooleanRef pending;
    /**
     * May be null. Then z3 stays false, so no timeout is cancelled and no required-value check can
     * throw.
     */
    public final Long networkId;
    public final Ref.LongRef lastAttempt;
    public final Ref.BooleanRef reachable;

    public RegistrationStateUpdate(CallManager callSession, SipAccountManager sipAccountManager, Ref.BooleanRef booleanRef, Long l, Ref.LongRef longRef, Ref.BooleanRef booleanRef2, Continuation continuation) {
        super(2, continuation);
        this.owner = callSession;
        this.phase = sipAccountManager;
        this.pending = booleanRef;
        this.networkId = l;
        this.lastAttempt = longRef;
        this.reachable = booleanRef2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SipRuntimeState sipRuntimeState = (SipRuntimeState) obj;
        // Each call builds a new instance through create, so the per-emission state never leaks
        // between runs.
        return ((RegistrationStateUpdate) create(sipRuntimeState, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Ref.LongRef longRef = this.lastAttempt;
        Ref.BooleanRef booleanRef = this.reachable;
        // The Ref holders are passed by reference, not copied, so writes to pending, lastAttempt
        // and reachable carry over to the next emission.
        RegistrationStateUpdate registrationStateUpdate = new RegistrationStateUpdate(this.owner, this.phase, this.pending, this.networkId, longRef, booleanRef, continuation);
        registrationStateUpdate.state = obj;
        return registrationStateUpdate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        SipRuntimeState sipRuntimeState = (SipRuntimeState) this.state;
        // States from a replaced account, or any state during shutdown, fall through to the plain
        // Unit return at the end.
        if (this.owner.activeAccount == this.phase && !this.owner.shuttingDown) {
            CallManager callSession = this.owner;
            callSession.logMessage("RUNTIME_STATE phase=" + sipRuntimeState.phase + " result=" + sipRuntimeState.registrationResult + " last=" + sipRuntimeState.lastResult);
            if (sipRuntimeState.phase == RegistrationPhase.RUNNING) {
                CallManager callSession2 = this.owner;
                SipAccountManager sipAccountManager = this.phase;
                long generation = sipRuntimeState.generation;
                boolean zChanged;
                // The check and the set happen together under the runtime lock, so two emissions
                // for the same runtime and generation launch restoration only once.
                synchronized (callSession2.getRuntimeLock()) {
                    zChanged = callSession2.restoredRuntime != sipAccountManager || callSession2.restoredGeneration != generation;
                    if (zChanged) {
                        callSession2.restoredRuntime = sipAccountManager;
                        callSession2.restoredGeneration = generation;
                    }
                }
                if (zChanged) {
                    // Restoration is launched in the owner's scope, not this coroutine, so it is
                    // not awaited here.
                    BuildersKt.launch(callSession2.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> new CallRestorer(callSession2, sipAccountManager, generation).restore(c));
                }
            }
            Integer numValueOf = sipRuntimeState.registrationResult;
            RegistrationPhase registrationPhase = sipRuntimeState.phase;
            // pending survives only while the phase is NEW, STOPPED or CONFIGURED with no
            // registration result and lastResult 0. Any other state clears it, and nothing in this
            // class sets it back to true.
            if (registrationPhase != RegistrationPhase.NEW && registrationPhase != RegistrationPhase.STOPPED && registrationPhase != RegistrationPhase.CONFIGURED || numValueOf != null || sipRuntimeState.lastResult != 0) {
                this.pending.element = false;
            }
            int iIntValue;
            // iIntValue is 1 for a non-2xx result such as 403. It is 0 for any 2xx result or when
            // there is no result.
            if (numValueOf != null && !new IntRange(200, 299).contains(numValueOf.intValue())) {
                iIntValue = 1;
            } else {
                iIntValue = 0;
            }
            Integer num;
            // A result counts as new only with a positive sequence that differs from lastAttempt.
            // Example: if sequence 7 arrives twice, num is set on the first pass, lastAttempt
            // becomes 7, and the second pass gets null.
            if (numValueOf != null && sipRuntimeState.registrationResultSequence > 0L && sipRuntimeState.registrationResultSequence != this.lastAttempt.element) {
                num = numValueOf;
            } else {
                num = null;
            }
            // True while any session is active, whichever network or account it belongs to.
            boolean z2 = this.owner.getActiveSessionId() != 0L;
            boolean z3;
            Long l = this.networkId;
            if (l != null) {
                long jLongValue = l.longValue();
                CallManager callSession4 = this.owner;
                SipAccountManager sipAccountManager2 = this.phase;
                boolean zMatches;
                // z3 is true only when networkId names the active session for this account, read
                // under the state lock.
                synchronized (callSession4.getStateLock()) {
                    zMatches = callSession4.isActiveSession(jLongValue, sipAccountManager2);
                }
                z3 = zMatches;
            } else {
                z3 = false;
            }
            Integer num2;
            // While a session for another network or account is active, the new result is
            // suppressed here. lastAttempt is then not advanced, so the same result can still
            // count later.
            if (num == null || z2 && !z3) {
                num2 = null;
            } else {
                num2 = num;
            }
            if (num2 != null) {
                // Recording the sequence stops this result from being counted again by later
                // emissions.
                this.lastAttempt.element = sipRuntimeState.registrationResultSequence;
                if (num2.intValue() == -17) {
                    this.owner.logMessage("PATH_UNREACHABLE");
                }
            }
            boolean zTryCancelTimeout;
            // Only a matching session settles its timeout: with true for a 2xx result while
            // RUNNING, or with false for the FAILED or BACKEND_UNAVAILABLE phases or any non-2xx
            // result.
            if (z3) {
                if (sipRuntimeState.phase == RegistrationPhase.RUNNING && num2 != null && new IntRange(200, 299).contains(num2.intValue())) {
                    CallManager callSession5 = this.owner;
                    Long l2 = this.networkId;
                    if (l2 == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    zTryCancelTimeout = callSession5.tryCancelTimeout(l2.longValue(), this.phase, true);
                } else {
                    RegistrationPhase registrationPhase2 = sipRuntimeState.phase;
                    if (registrationPhase2 != RegistrationPhase.FAILED && registrationPhase2 != RegistrationPhase.BACKEND_UNAVAILABLE && iIntValue == 0) {
                        zTryCancelTimeout = false;
                    } else {
                        CallManager callSession6 = this.owner;
                        Long l3 = this.networkId;
                        if (l3 == null) {
                            throw new IllegalStateException("Required value was null.");
                        }
                        zTryCancelTimeout = callSession6.tryCancelTimeout(l3.longValue(), this.phase, false);
                    }
                }
            } else {
                zTryCancelTimeout = false;
            }
            // Read before scheduleRegisterRetry runs, so it reflects the retry flag as it was
            // before this result.
            boolean zRetryPending = this.owner.getRegisterRetryPending();
            boolean zScheduleRegisterRetry;
            if (num2 != null) {
                if (new IntRange(200, 299).contains(num2.intValue())) {
                    // reachable latches true after any 2xx result and is never cleared here. Its
                    // value is passed to the retry scheduler.
                    this.reachable.element = true;
                }
                CallManager callSession7 = this.owner;
                boolean zReachable = this.reachable.element;
                // Results that RegistrationBackoff does not class as failures call resetState.
                // Failures go to scheduleRegisterRetry, whose boolean result becomes the retry
                // flag used below.
                if (!RegistrationBackoff.isRegistrationFailure(num2)) {
                    callSession7.resetState();
                    zScheduleRegisterRetry = false;
                } else {
                    zScheduleRegisterRetry = CallManager.Companion.scheduleRegisterRetry(callSession7, num2, zReachable, null);
                }
            } else {
                // With no new result, the owner's current retry flag is used.
                zScheduleRegisterRetry = this.owner.getRegisterRetryPending();
            }
            boolean zActive = this.owner.getActiveSessionId() != 0L;
            // Uses the raw result even when num2 was suppressed; a missing result is passed as 0.
            boolean zFatal = this.owner.callbacks.isCredentialRejected(numValueOf != null ? numValueOf.intValue() : 0);
            RegistrationStatus registrationStatus;
            // Precedence of the first status pick: credential rejection, then an active session or
            // a retry, then pending, and only then the phase.
            if (zFatal) {
                registrationStatus = RegistrationStatus.ERROR;
            } else if (zActive || zScheduleRegisterRetry) {
                registrationStatus = RegistrationStatus.RECONNECTING;
            } else if (this.pending.element) {
                registrationStatus = RegistrationStatus.REGISTERING;
            } else {
                // Ordinals 3, 4, 6 and 7 map directly to a status. Any other phase uses the
                // non-2xx flag to choose ERROR over UNREGISTERED.
                switch (sipRuntimeState.phase.ordinal()) {
                    case 3:
                        registrationStatus = RegistrationStatus.REGISTERING;
                        break;
                    case 4:
                        registrationStatus = RegistrationStatus.REGISTERED;
                        break;
                    case 6:
                    case 7:
                        registrationStatus = RegistrationStatus.ERROR;
                        break;
                    default:
                        if (iIntValue != 0) {
                            registrationStatus = RegistrationStatus.ERROR;
                        } else {
                            registrationStatus = RegistrationStatus.UNREGISTERED;
                        }
                        break;
                }
            }
            CallManager callSession8 = this.owner;
            MutableStateFlow mutableState = callSession8.uiState;
            Object value;
            ProductSipUiState productSipUiState;
            RegistrationStatus registrationStatus5;
            Integer numBoxInt;
            ResultKind resultKind;
            String message;
            List plus;
            // The block is recomputed from a fresh value each time compareAndSet rejects the write.
            // activeSessionId and retryPending are read again here, so the stored status follows
            // their values at write time rather than registrationStatus alone.
            do {
                value = mutableState.getValue();
                productSipUiState = (ProductSipUiState) value;
                // A credential rejection reports ERROR only when no session is active. Otherwise
                // an active session or a pending retry forces RECONNECTING.
                if (zFatal && callSession8.getActiveSessionId() == 0L) {
                    registrationStatus5 = RegistrationStatus.ERROR;
                } else if (callSession8.getActiveSessionId() == 0L && !callSession8.getRegisterRetryPending()) {
                    registrationStatus5 = registrationStatus;
                } else {
                    registrationStatus5 = RegistrationStatus.RECONNECTING;
                }
                // Events are appended only when no session is active at write time.
                Integer numValueOf2 = callSession8.getActiveSessionId() == 0L ? num2 : null;
                int code;
                if (registrationStatus5 == RegistrationStatus.ERROR) {
                    // A successful (2xx) result falls back to the last result code.
                    if (numValueOf != null && (numValueOf.intValue() < 200 || numValueOf.intValue() >= 300)) {
                        code = numValueOf.intValue();
                    } else {
                        code = sipRuntimeState.lastResult;
                    }
                } else if (numValueOf != null) {
                    code = numValueOf.intValue();
                } else {
                    code = sipRuntimeState.lastResult;
                }
                // Only ERROR exposes a code, and only within 100 to 699. Example: a 2xx result
                // with lastResult 0 gives code 0, so numBoxInt stays null.
                if (registrationStatus5 == RegistrationStatus.ERROR && 100 <= code && code < 700) {
                    numBoxInt = Integer.valueOf(code);
                } else {
                    numBoxInt = null;
                }
                // Status ordinals 2, 3 and 4 get a derived kind and message; every other status
                // keeps the current message and kind.
                int iOrdinal = registrationStatus5.ordinal();
                if (iOrdinal == 2) {
                    resultKind = !productSipUiState.networkAvailable ? ResultKind.NO_NETWORK : ResultKind.RECONNECTING;
                } else if (iOrdinal == 3) {
                    // The retained account message survives only when no timeout was just settled
                    // and no retry was pending beforehand. Otherwise the kind becomes GENERAL.
                    if (!zTryCancelTimeout && !zRetryPending && AccountMessages.retainedMessage(productSipUiState.accountMessage, productSipUiState.accountMessageKind, true) != null) {
                        resultKind = productSipUiState.accountMessageKind;
                    } else {
                        resultKind = ResultKind.GENERAL;
                    }
                } else if (iOrdinal != 4) {
                    resultKind = productSipUiState.accountMessageKind;
                } else {
                    resultKind = CallHelpers.connectionErrorType(Integer.valueOf(code), productSipUiState.networkAvailable);
                }
                Intrinsics.checkNotNull(resultKind);
                if (iOrdinal == 2) {
                    if (!productSipUiState.networkAvailable) {
                        message = CallHelpers.notConnectedMessage();
                    } else if (callSession8.getActiveSessionId() != 0L) {
                        message = CallHelpers.text("pr_reconnecting_after_a_network_change");
                    } else {
                        message = CallHelpers.text("pr_reconnecting_241");
                    }
                } else if (iOrdinal == 3) {
                    message = (!zTryCancelTimeout && !zRetryPending) ? AccountMessages.retainedMessage(productSipUiState.accountMessage, productSipUiState.accountMessageKind, true) : null;
                } else if (iOrdinal != 4) {
                    message = productSipUiState.accountMessage;
                } else {
                    message = CallHelpers.connectionErrorMessage(Integer.valueOf(code), productSipUiState.networkAvailable);
                }
                if (numValueOf2 != null) {
                    // The new event is placed before the existing ones, so the list runs newest
                    // first.
                    plus = CollectionsKt.plus((java.util.Collection) CollectionsKt.listOf(CallManager.Companion.registrationResult(numValueOf2, productSipUiState.networkAvailable)), (Iterable) productSipUiState.registrationEvents);
                    Intrinsics.checkNotNull(plus);
                } else {
                    plus = productSipUiState.registrationEvents;
                }
            } while (!mutableState.compareAndSet(value,
                    ProductSipUiState.copy(productSipUiState, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false, null, null,
                    null, null, message, resultKind, null, registrationStatus5, numBoxInt, null, false, null, null, null, null, plus, false, false,
                    false, false, null, null, false, null, null, null, null, null, null, null, null, null, -1087897601,
                    131071)));
            CallManager callSession9 = this.owner;
            // The log reads back the state flow after the write.
            callSession9.logMessage("REGISTRATION_STATE status=" + ((ProductSipUiState) callSession9.state.getValue()).registrationStatus);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
