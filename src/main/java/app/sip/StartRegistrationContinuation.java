package app.sip;

/**
 * Resuming stores the outcome, sets the sign bit of state and re-enters startRegistration on the
 * manager.
 */
public final class StartRegistrationContinuation extends f2.c_2 {
    public Object input;
    public final SipAccountManager result;
    public int state;

    public StartRegistrationContinuation(SipAccountManager manager, f2.c_2 continuation) {
        super(continuation);
        this.result = manager;
    }

    @Override
    public final Object r(Object outcome) {
        this.input = outcome;
        this.state |= Integer.MIN_VALUE;
        return this.result.startRegistration(this);
    }
}
