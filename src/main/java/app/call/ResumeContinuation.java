package app.call;

public final class ResumeContinuation extends f2.c_2 {
    public n2.t_2 config;
    public n2.t_2 entry;
    public Object result;
    public int state;
    public final CallSession3 callSession;

    public ResumeContinuation(CallSession3 callSession, f2.c_2 continuation) {
        super(continuation);
        this.callSession = callSession;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.state |= Integer.MIN_VALUE;
        // Calls the static checkRegistrationStatus again with this object as continuation, after
        // storing the resumed result.
        return CallSession3.checkRegistrationStatus(this.callSession, this);
    }
}
