package app.call;

import pl.aldemex.sip.product.ProductSipService;
import d2.Continuation;
import x2.CoroutineScope;
import Z1.Unit;
import S.ResultKt;
import f2.SuspendLambda;
import m2.Function2;

/**
 * Service stop body. It only refreshes the foreground notification and creates no channel.
 */
public final class SipServiceStopCoroutine extends SuspendLambda implements Function2 {
    public final ProductSipService service;

    public SipServiceStopCoroutine(ProductSipService productSipService, Continuation continuation) {
        super(2, continuation);
        this.service = productSipService;
    }

    public final Object invoke(Object param1, Object param2) {
        return ((SipServiceStopCoroutine) create((Continuation) param2, (CoroutineScope) param1)).invokeSuspend(Unit.a);
    }

    /**
     * A fresh instance per invocation, carrying only the service.
     */
    public final Continuation create(Continuation continuation, Object param2) {
        return new SipServiceStopCoroutine(this.service, continuation);
    }

    public final Object invokeSuspend(Object param1) {
        ResultKt.P(param1);
        ProductSipService.refreshForegroundNotification(this.service);
        return Unit.a;
    }
}
