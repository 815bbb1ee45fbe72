/*
 * Starts one WakeKeepAliveTask in the service's coroutine scope when the screen turns on.
 */
package app.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import pl.aldemex.sip.product.ProductSipService;

public final class ScreenOnReceiver extends BroadcastReceiver {

    public final ProductSipService service;

    public ScreenOnReceiver(ProductSipService productSipService) {
        this.service = productSipService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Null intents and other actions are ignored; while pendingRestart is set, further
        // SCREEN_ON broadcasts start nothing.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.SCREEN_ON") && !this.service.getPendingRestart()) {
            // The flag is set before the launch, so a broadcast arriving while the task runs
            // cannot start a second one.
            this.service.setPendingRestart(true);
            BuildersKt.launch(this.service.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> new WakeKeepAliveTask(this.service).run((kotlin.coroutines.Continuation) continuation));
        }
    }
}
