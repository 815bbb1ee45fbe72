/*
 * Saves the state of a suspended onCallStateChanged call on a CallRoute. The Mutex, the flag, the
 * userId and the int value survive the suspension in fields. When the awaited result arrives,
 * invokeSuspend stores it, marks state and calls onCallStateChanged again with this object, so the
 * work resumes from the saved point.
 */
package app.call;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Mutex cache;
    public boolean flag;
    public Object result;
    public int state;
    public Object userId;
    public int value;
    public final CallRoute callRoute;

    public StateContinuation(CallRoute callRoute, ContinuationImpl continuation) {
        super(continuation);
        this.callRoute = callRoute;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.state |= Integer.MIN_VALUE;
        return this.callRoute.onCallStateChanged(false, this);
    }
}
