package app.sip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * Holds the lock handle across a suspension of readCallerIdFrame, along with its result and state
 * label.
 */
public final class ReadStoredBytesContinuation extends ContinuationImpl {

    public Mutex lock;

    public Object result;

    public int label;

    public final SipAccountManager manager;

    public ReadStoredBytesContinuation(SipAccountManager sipAccountManager, ContinuationImpl completion) {
        super(completion);
        this.manager = sipAccountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, kept apart from the state bits.
        this.label |= Integer.MIN_VALUE;
        return this.manager.readCallerIdFrame(this);
    }
}
