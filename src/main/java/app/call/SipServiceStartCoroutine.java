/*
 * Coroutine body for a ProductSipService that creates the notification channel and then refreshes
 * the foreground notification. create makes a new instance bound to the same service for each
 * launch, and invoke runs it at once with Unit. There is no suspension point, so the whole body
 * finishes in a single invokeSuspend call.
 */
package app.call;

import pl.aldemex.sip.product.ProductSipService;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SipServiceStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProductSipService service;

    public SipServiceStartCoroutine(ProductSipService productSipService, Continuation continuation) {
        super(2, continuation);
        this.service = productSipService;
    }

    public final Object invoke(Object coScope, Object cont) {
        return ((SipServiceStartCoroutine) create((CoroutineScope) coScope, (Continuation) cont)).invokeSuspend(Unit.INSTANCE);
    }

    public final Continuation create(Object coScope, Continuation continuation) {
        return new SipServiceStartCoroutine(this.service, continuation);
    }

    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure before any service work starts.
        ResultKt.throwOnFailure(obj);
        ProductSipService.Companion companion = ProductSipService.Companion;
        ProductSipService productSipService = this.service;
        // The channel is created first because on Android 8 and above a notification can only be
        // posted to a channel that exists.
        productSipService.createNotificationChannel();
        productSipService.refreshForegroundNotification();
        return Unit.INSTANCE;
    }
}
