/*
 * Adapts CallManager to a two-argument callback, with one class serving two callers told apart by
 * the kind fixed at construction. The reconnect branch only launches work on the IO dispatcher in
 * the manager's scope and returns Unit at once, so invoke never waits for the reconnect.
 */
package app.call;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Kind 0 forwards (String, Boolean) to onAccountsChanged. Any other kind reads second as a date and
 * launches a ReconnectLambda on the manager's scope.
 */
public final class CallEventHandler implements Function2 {

    public final int kind;

    public final CallManager callManager;

    public CallEventHandler(CallManager callManager, int kind) {
        this.kind = kind;
        this.callManager = callManager;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                this.callManager.onAccountsChanged((String) first, (Boolean) second);
                return Unit.INSTANCE;
            default:
                String date = (String) second;
                // A null date throws NullPointerException here, before any coroutine is launched.
                Intrinsics.checkNotNullParameter(date, "date");
                CoroutineScope scope = this.callManager.scope;
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ReconnectLambda(this.callManager, null, date));
                return Unit.INSTANCE;
        }
    }
}
