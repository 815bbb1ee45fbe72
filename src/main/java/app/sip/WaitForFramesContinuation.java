/*
 * Saved frame for a suspended FrameSession.waitForFrames call. Resuming stores the outcome in
 * input, sets the sign bit of state and calls waitForFrames on the same session with this frame.
 */
package app.sip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WaitForFramesContinuation extends ContinuationImpl {
    public Object input;
    public final FrameSession result;
    public int state;

    public WaitForFramesContinuation(FrameSession frameSession, ContinuationImpl continuation) {
        super(continuation);
        this.result = frameSession;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.input = outcome;
        this.state |= Integer.MIN_VALUE;
        return this.result.waitForFrames(this);
    }
}
