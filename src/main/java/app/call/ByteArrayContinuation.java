package app.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine state for ByteArrayStore.read. L$0 keeps its array across suspension.
 */
public final class ByteArrayContinuation extends ContinuationImpl {
    public byte[][] L$0;
    public Object result;
    public int label;
    public final ByteArrayStore this$0;

    public ByteArrayContinuation(ByteArrayStore byteArrayStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = byteArrayStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call to read as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.read(0, null, this);
    }
}
