package app.sip;

/**
 * Resuming stores the outcome, sets the sign bit of state and re-enters runExclusive with zeros
 * and null besides itself.
 */
public final class ProcessContinuation extends f2.c_2 {
    public int index;
    public int count;
    public Object input;
    public final SipAccountManager result;
    public int state;
    public F2.c_2 step;
    public Object value;

    public ProcessContinuation(SipAccountManager manager, f2.c_2 continuation) {
        super(continuation);
        this.result = manager;
    }

    @Override
    public final Object r(Object outcome) {
        this.value = outcome;
        this.state |= Integer.MIN_VALUE;
        return this.result.runExclusive(0, 0, null, this);
    }
}
