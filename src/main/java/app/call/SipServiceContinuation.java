/*
 * Holds the suspended state of ProductSipService.recoverRegistration, including a wake lock field.
 * On resume, invokeSuspend saves the result, sets the sign bit of label and calls
 * recoverRegistration again with this object.
 */
package app.call;

import android.os.PowerManager;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import pl.aldemex.sip.product.ProductSipService;

// Continuation state of ProductSipService.recoverRegistration.
public final class SipServiceContinuation extends ContinuationImpl {
    public PowerManager.WakeLock wakeLock;
    public Object result;
    public int label;
    public final ProductSipService service;

    public SipServiceContinuation(ProductSipService productSipService, ContinuationImpl completion) {
        super(completion);
        this.service = productSipService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.recoverRegistration(this);
    }
}
