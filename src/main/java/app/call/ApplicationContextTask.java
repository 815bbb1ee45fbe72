/*
 * Coroutine body that stops the SIP service using the application context held by a CallManager.
 * invoke builds a fresh instance through create, bound to the same CallManager and the given
 * continuation, and runs it at once with Unit as the resume value. The result of the stop call
 * becomes the coroutine's result.
 */
package app.call;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import pl.aldemex.sip.product.ProductSipService;

public final class ApplicationContextTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CallManager callManager;

    public ApplicationContextTask(CallManager callManager, Continuation continuation) {
        super(2, continuation);
        this.callManager = callManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplicationContextTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplicationContextTask(this.callManager, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so stopService runs only on a
        // normal start.
        ResultKt.throwOnFailure(obj);
        ProductSipService.Companion companion = ProductSipService.Companion;
        Context applicationContext = this.callManager.appContext;
        Intrinsics.checkNotNullExpressionValue(applicationContext, "access$getApplicationContext$p(...)");
        return SipServiceKt.stopService(applicationContext);
    }
}
