/*
 * Coroutine body that only refreshes the ProductSipService foreground notification and does not
 * create the notification channel. create returns a new instance for each launch, and invoke runs
 * it at once with Unit.
 */
package app.call;

import pl.aldemex.sip.product.ProductSipService;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SipServiceStopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProductSipService service;

    public SipServiceStopCoroutine(ProductSipService productSipService, Continuation continuation) {
        super(2, continuation);
        this.service = productSipService;
    }

    public final Object invoke(Object param1, Object param2) {
        return ((SipServiceStopCoroutine) create((CoroutineScope) param1, (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Continuation create(Object param2, Continuation continuation) {
        return new SipServiceStopCoroutine(this.service, continuation);
    }

    public final Object invokeSuspend(Object param1) {
        // Rethrows if the coroutine was resumed with a failure, so the refresh runs only on a
        // normal start.
        ResultKt.throwOnFailure(param1);
        this.service.refreshForegroundNotification();
        return Unit.INSTANCE;
    }
}
