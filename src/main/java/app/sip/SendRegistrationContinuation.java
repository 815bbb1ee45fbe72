/*
 * Continuation for SipAccountManager.sendRegistration. It keeps two byte buffers in fields across
 * a suspension. On resume it marks label with its top bit and calls sendRegistration with 0,
 * false, three nulls and itself.
 */
package app.sip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendRegistrationContinuation extends ContinuationImpl {

    public Object result;

    public byte[] firstBuffer;

    public byte[] secondBuffer;

    public int label;

    public final SipAccountManager manager;

    public SendRegistrationContinuation(SipAccountManager sipAccountManager, ContinuationImpl completion) {
        super(completion);
        this.manager = sipAccountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        SipAccountManager sipAccountManager = this.manager;
        return sipAccountManager.sendRegistration(0, false, null, null, null, this);
    }
}
