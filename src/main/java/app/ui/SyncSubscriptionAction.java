/*
 * Runs one step of a coroutine that acts when the current UI state reports a successful account
 * message. In that case it clears the registration error and replaces the job in jobState with a
 * fresh RequestSender launch. invokeSuspend() contains no suspension point, so a single call
 * decides and finishes, while the launched job runs on its own in scope. jobState carries the
 * handoff between runs: each qualifying run cancels the Job it finds there before storing the new
 * one.
 */
package app.ui;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;

import app.call.AccountStartLink;
import app.call.CallManager;
import app.call.ProductSipUiState;
import app.call.ResultKind;
import app.call.SipEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * create() builds a fresh copy bound to a new continuation. invoke() creates that copy and immediately
 * runs invokeSuspend() on it.
 */
public final class SyncSubscriptionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Used only as a guard: the launch path runs only while it is null.
     */
    public final AccountStartLink repository;
    /**
     * Typed as SipEvent but cast to CallManager before use, so it must be a CallManager whenever
     * the guard passes.
     */
    public final SipEvent service;
    public final CoroutineScope scope;
    public final MutableState uiState;
    public final MutableState activeState;
    /**
     * Holds the Job from the previous launch, or null before the first launch.
     */
    public final MutableState jobState;
    public final SnackbarHostState dispatcher;

    public SyncSubscriptionAction(AccountStartLink repository, SipEvent service, CoroutineScope scope,
                                  MutableState uiState, MutableState activeState, MutableState jobState,
                                  SnackbarHostState dispatcher, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) shape of invoke().
        super(2, continuation);
        this.repository = repository;
        this.service = service;
        this.scope = scope;
        this.uiState = uiState;
        this.activeState = activeState;
        this.jobState = jobState;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy shares every captured field; only the continuation is new.
        return new SyncSubscriptionAction(this.repository, this.service, this.scope, this.uiState, this.activeState,
                this.jobState, this.dispatcher, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SyncSubscriptionAction)create((CoroutineScope)scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure() is applied to the incoming result before any state is read.
        ResultKt.throwOnFailure(result);
        // The message is read once and captured by the launched block, so later changes to uiState
        // do not alter what is sent.
        String src = ((ProductSipUiState)uiState.getValue()).accountMessage;
        // All four conditions must hold. For example, an active state with a non-null message of
        // any other kind skips the whole branch and leaves jobState untouched.
        if (((Boolean)activeState.getValue())
            && repository == null && src != null
            && ((ProductSipUiState)uiState.getValue()).accountMessageKind == ResultKind.OPERATION_SUCCESS) {
            ((CallManager)service).clearRegistrationError();
            // clearRegistrationError() runs before the old job is handled and the new one started.
            MutableState mutableState = jobState;

            // Cancel the previously started job before launching a new one
            Job previousJob = (Job)mutableState.getValue();
            if (previousJob != null) {
                // Passing null cancels the job with a default cause.
                previousJob.cancel(null);

            }

            // The lambda ignores the scope it receives and passes its continuation on to
            // RequestSender.run().
            Function2 block = (ignoredScope, completion) -> new RequestSender(dispatcher, src).run((Continuation) completion);
            // EmptyCoroutineContext adds nothing to the scope's context, and
            // CoroutineStart.DEFAULT schedules the job immediately.
            Object job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
            // Storing the Job lets the next qualifying run cancel it.
            mutableState.setValue(job);
        }

        // Returned whether or not the branch ran.
        return Unit.INSTANCE;
    }
}
