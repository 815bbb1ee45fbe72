/*
 * Cancellation listener: when the signal is cancelled, the stored target is cancelled as a
 * coroutine job with no cause.
 */
package app.text.edit;

import android.os.CancellationSignal;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/**
 * Any kind expects a Job as the target and cancels it.
 */
public final class E_2 implements CancellationSignal.OnCancelListener {
    public final int a;
    public final Object b;

    /**
     * The target is cast only in onCancel, so a wrong type fails at cancellation and not here.
     */
    public E_2(int kind, Object target) {
        a = kind;
        b = target;
    }

    @Override
    public final void onCancel() {
        switch (a) {
            default:
                ((Job) this.b).cancel((CancellationException) null);
                return;
        }
    }
}
