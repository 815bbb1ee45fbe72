package app.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine state for CallStarter.startCall. L$0 keeps its credential array across suspension.
 */
public final class ByteArrayContinuation extends ContinuationImpl {
    public byte[][] L$0;
    public Object result;
    public int label;
    public final CallStarter this$0;

    public ByteArrayContinuation(CallStarter byteArrayStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = byteArrayStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call to startCall as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.startCall(0, null, this);
    }
}
