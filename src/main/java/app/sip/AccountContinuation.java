package app.sip;

/**
 * Resuming stores the outcome, sets the sign bit of state and re-enters process with null and 0.
 */
public final class AccountContinuation extends f2.c_2 {
    public int index;
    public Object input;
    public final SipAccountManager result;
    public int state;
    public FrameResult value;

    public AccountContinuation(SipAccountManager manager, f2.c_2 continuation) {
        super(continuation);
        this.result = manager;
    }

    @Override
    public final Object r(Object outcome) {
        this.input = outcome;
        this.state |= Integer.MIN_VALUE;
        return SipAccountManager.process(this.result, null, 0, this);
    }
}
