package app.call;

import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

import app.emoji.AccountProbe;

/** Continuation state for {@code AccountProbe.probeAccount}. */
public final class ResolveIntentContinuation extends f2.c_2 {
    public AtomicReference L$0;
    public Intent L$1;
    public int label;
    public Object result;
    public final AccountProbe this$0;

    public ResolveIntentContinuation(AccountProbe accountProbe, f2.c_2 continuation) {
        super(continuation);
        this.this$0 = accountProbe;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // The sign bit in label marks a resume of probeAccount, per the Kotlin coroutine
        // convention. The AtomicReference and Intent are kept in L$0 and L$1.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.probeAccount(null, null, null, this);
    }
}
