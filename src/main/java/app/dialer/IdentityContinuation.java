package app.dialer;

/**
 * Resume state for DialTarget.readSanitizedIdentity. r stores the incoming result and re-enters
 * that function with this continuation.
 */
public final class IdentityContinuation extends f2.c_2 {
    public byte[] buffer;
    public Object result;
    public int state;
    public final DialTarget owner;

    public IdentityContinuation(DialTarget owner, f2.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // marks the continuation as resumed before re-entering the suspend function
        this.state |= Integer.MIN_VALUE;
        return this.owner.readSanitizedIdentity(null, this);
    }
}
