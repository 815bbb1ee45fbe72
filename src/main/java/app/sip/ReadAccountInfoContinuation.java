package app.sip;

/**
 * Resuming stores the outcome, sets the sign bit of state and re-enters readAccountInfo on the
 * manager.
 */
public final class ReadAccountInfoContinuation extends f2.c_2 {
    public F2.a_2 key;
    public Object input;
    public final SipAccountManager result;
    public int state;

    public ReadAccountInfoContinuation(SipAccountManager manager, f2.c_2 continuation) {
        super(continuation);
        this.result = manager;
    }

    @Override
    public final Object r(Object outcome) {
        this.input = outcome;
        this.state |= Integer.MIN_VALUE;
        return this.result.readAccountInfo(this);
    }
}
