package app.sip;

/**
 * Resuming stores the outcome, sets the sign bit of state and re-enters waitForFrames on the
 * session.
 */
public final class WaitForFramesContinuation extends f2.c_2 {
    public Object input;
    public final FrameSession result;
    public int state;

    public WaitForFramesContinuation(FrameSession frameSession, f2.c_2 continuation) {
        super(continuation);
        this.result = frameSession;
    }

    @Override
    public final Object r(Object outcome) {
        this.input = outcome;
        this.state |= Integer.MIN_VALUE;
        return this.result.waitForFrames(this);
    }
}
