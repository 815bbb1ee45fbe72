package app.call;

/** Continuation state for {@code CallScreens.runCallAnswerFlow}. */
public final class CallPrepareContinuation extends f2.c_2 {
    public Z1.c_2 L$0;
    public m2.a_2 L$1;
    public Z1.c_2 L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public n2.p_2 Z$0;
    public int label;
    public Object result;

    public CallPrepareContinuation(d2.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // The sign bit in label marks a resume, per the Kotlin coroutine convention. The saved
        // locals live in the L$ and Z$ fields.
        this.label |= Integer.MIN_VALUE;
        return CallScreens.runCallAnswerFlow(null, null, false, null, null, null, null, this);
    }
}
