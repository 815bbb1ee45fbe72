package app.call;

import android.content.Context;

import coroutines.SuspendBlock;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import pl.aldemex.sip.product.ProductSipService;
import util.Results;

/**
 * Coroutine block that stops the SIP service through the call manager's application context.
 */
public final class ApplicationContextTask extends SuspendBlock implements Function2 {

    public final CallManager callManager;

    public ApplicationContextTask(CallManager callManager, Continuation continuation) {
        super(2, continuation);
        this.callManager = callManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance before running, so the block can be launched
        // repeatedly.
        return ((ApplicationContextTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ApplicationContextTask(this.callManager, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before any work is done.
        Results.throwIfFailure(obj);
        SipServiceKt sipServiceKt = ProductSipService.eventLog;
        Context applicationContext = this.callManager.applicationContext;
        Intrinsics.checkNotNullExpressionValue(applicationContext, "access$getApplicationContext$p(...)");
        return SipServiceKt.stopService(applicationContext);
    }
}
