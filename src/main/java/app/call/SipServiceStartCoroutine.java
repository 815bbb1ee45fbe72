package app.call;

import pl.aldemex.sip.product.ProductSipService;
import d2.Continuation;
import x2.CoroutineScope;
import Z1.Unit;
import S.ResultKt;
import f2.SuspendLambda;
import m2.Function2;

/**
 * Service start body: creates the notification channel, then refreshes the foreground
 * notification.
 */
public final class SipServiceStartCoroutine extends SuspendLambda implements Function2 {
    public final ProductSipService service;

    public SipServiceStartCoroutine(ProductSipService productSipService, Continuation continuation) {
        super(2, continuation);
        this.service = productSipService;
    }

    public final Object invoke(Object coScope, Object cont) {
        return ((SipServiceStartCoroutine) create((Continuation) cont, (CoroutineScope) coScope)).invokeSuspend(Unit.a);
    }

    public final Continuation create(Continuation continuation, Object coScope) {
        return new SipServiceStartCoroutine(this.service, continuation);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.P(obj);
        Object eventLog = ProductSipService.eventLog;
        ProductSipService productSipService = this.service;
        // The channel must exist before a notification is posted on Android 8 and later, hence
        // this order.
        productSipService.createNotificationChannel();
        ProductSipService.refreshForegroundNotification(productSipService);
        return Unit.a;
    }
}
