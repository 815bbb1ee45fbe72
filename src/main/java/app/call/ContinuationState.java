/*
 * Holds the suspended state of CallManager.endCallSession between resumptions; invokeSuspend
 * stores the resume result in input, marks flags and re-enters endCallSession with this object as
 * its continuation.
 */
package app.call;

import app.sip.SipAccountManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public SipAccountManager state;
    public Object input;
    public int flags;
    public long durationMillis;
    public long delayMillis;

    public final CallManager owner;

    public ContinuationState(CallManager callManager, ContinuationImpl completion) {
        super(completion);
        this.owner = callManager;
    }

    /**
     * Resumes the suspended endCallSession call.
     */
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // The top bit of flags marks this entry as a resumption; endCallSession is then called
        // again with null and zero arguments, passing this object, which carries the result and
        // saved fields.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.endCallSession(null, 0L, 0L, this);
    }
}
