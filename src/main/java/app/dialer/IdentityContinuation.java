package app.dialer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for DialTarget.withScrubbedCopy (buffer is its scrubbed copy). invokeSuspend stores the incoming result and
 * re-enters that function with this continuation.
 */
public final class IdentityContinuation extends ContinuationImpl {
    public byte[] buffer;
    public Object result;
    public int state;
    public final DialTarget owner;

    public IdentityContinuation(DialTarget owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed before re-entering the suspend function
        this.state |= Integer.MIN_VALUE;
        return this.owner.withScrubbedCopy(null, this);
    }
}
