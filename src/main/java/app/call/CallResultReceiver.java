/*
 * Turns each result sent to this ResultReceiver on the given handler into a
 * ProductAccountProbeResult, built from the result code and the "reached_two_hundred" and
 * "unregister_confirmed" extras. Only in-range codes are stored in resultRef. A bundle whose
 * "complete" extra is true completes the deferred with its result.
 */
package app.call;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.CompletableDeferred;

public final class CallResultReceiver extends ResultReceiver {

    public final AtomicReference resultRef;

    public final CompletableDeferred listener;

    public CallResultReceiver(
            AtomicReference atomicReference,
            CompletableDeferred deferred,
            Handler handler) {
        super(handler);
        this.resultRef = atomicReference;
        this.listener = deferred;
    }

    @Override
    public final void onReceiveResult(int code, Bundle resultData) {
        // A null bundle is dropped, so resultRef keeps its value and the deferred stays open.
        if (resultData != null) {
            ProductAccountProbeResult result = new ProductAccountProbeResult(
                    code,
                    resultData.getBoolean("reached_two_hundred"),
                    resultData.getBoolean("unregister_confirmed"));
            // Codes 200 to 699 are stored, so 199 or 700 is not, though such a result can still
            // complete the deferred below.
            if (200 <= code && code < 700) {
                this.resultRef.set(result);
            }
            if (resultData.getBoolean("complete")) {
                this.listener.complete(result);
            }
        }
    }
}
