package app.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pl.aldemex.sip.product.ProductSipService;

public final class ScreenOnReceiver extends BroadcastReceiver {

    public final ProductSipService service;

    public ScreenOnReceiver(ProductSipService productSipService) {
        this.service = productSipService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // pendingRestart is set before the task launches, so later SCREEN_ON broadcasts start no
        // second task while the flag stays true.
        if (n2.j_2.b(intent != null ? intent.getAction() : null, "android.intent.action.SCREEN_ON") && !this.service.pendingRestart) {
            this.service.pendingRestart = true;
            x2.A_2.u(this.service.scope, null, null, new WakeKeepAliveTask(this.service, null), 3);
        }
    }
}
