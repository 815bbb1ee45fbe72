/*
 * Keeps AccountProbe.probeAccount's pending AtomicReference and Intent while it is suspended.
 * invokeSuspend stores the result, sets the sign bit of label to mark a resume, and calls
 * probeAccount with null arguments and this object, which holds the state the method resumes with.
 */
package app.call;

import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

import app.emoji.AccountProbe;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code AccountProbe.probeAccount}. */
public final class ResolveIntentContinuation extends ContinuationImpl {
    public AtomicReference L$0;
    public Intent L$1;
    public int label;
    public Object result;
    public final AccountProbe this$0;

    public ResolveIntentContinuation(AccountProbe accountProbe, Continuation continuation) {
        super(continuation);
        this.this$0 = accountProbe;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.probeAccount(null, null, null, this);
    }
}
