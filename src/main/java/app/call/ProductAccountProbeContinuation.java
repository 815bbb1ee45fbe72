/*
 * Holds the suspended state of ProductAccountProbeService.runAccountProbe: the saved fields keep
 * its locals across suspension points, and label records where to resume.
 */
package app.call;

import app.sip.SipAccountManager;
import pl.aldemex.sip.product.ProductAccountProbeService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductAccountProbeContinuation extends ContinuationImpl {

    public Object result;

    public final ProductAccountProbeService service;

    public SipAccountManager savedAccount;

    public Object savedValue;

    public int savedIndex;

    public int savedCode;

    public long savedTime;

    public int label;

    public ProductAccountProbeContinuation(ProductAccountProbeService service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resumption, so runAccountProbe reuses this
        // continuation rather than wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        return ProductAccountProbeService.runAccountProbe(this.service, null, null, null, 0, null, this);
    }
}
