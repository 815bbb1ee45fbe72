/*
 * Coroutine body that gives up the microphone foreground slot held by a CallGuard and logs the
 * result. Under the ForegroundPlatform lock, it acts only if this guard is the current owner. In
 * that case the guard is marked inactive and closed, ownership is cleared, and the notifier's
 * foreground guard is updated and deactivated. The log says IGNORED if the guard was closed before
 * the task ran, REFUSED if the update threw, and OK otherwise.
 */
package app.call;

import android.content.Context;
import android.util.Log;

import foreground.ForegroundPlatform;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import core.ForegroundGuard;
import pl.aldemex.sip.product.ProductSipService;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class MicrophoneReleaseTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CallGuard owner;
    public final Context context;

    public MicrophoneReleaseTask(
            CallGuard owner,
            Context context,
            Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // invoke creates a fresh instance bound to the given completion and runs its body at once,
        // returning Unit.
        MicrophoneReleaseTask task = (MicrophoneReleaseTask) this.create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MicrophoneReleaseTask(owner, context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Read before any state changes, so the log reflects whether the guard was already closed
        // before this release.
        boolean alreadyClosed = this.owner.isClosed();
        ForegroundPlatform foreground = ProductSipService.foregroundPlatform;
        CallGuard owner = this.owner;
        boolean released;
        synchronized (foreground) {
            // Starts true, so a guard that is not the owner, or a platform with no notifier, still
            // counts as released.
            released = true;
            if (owner != null && foreground.owner == owner) {
                synchronized (owner) {
                    owner.active = false;
                    owner.closed = true;
                }

                foreground.owner = null;
                SipNotifier notifier = foreground.platform;
                if (notifier != null) {
                    try {
                        ForegroundGuard guard = notifier.service.foregroundGuard;
                        synchronized (guard) {
                            guard.notifier.updateNotification(false);
                            guard.active = false;
                        }
                    } catch (SecurityException | IllegalStateException | IllegalArgumentException e) {
                        // Any of these three exceptions means the foreground type was not
                        // released; ownership was already cleared above, so it stays cleared.
                        released = false;
                    }
                }
            }
        }

        String outcome;
        if (alreadyClosed) {
            outcome = "IGNORED";
        } else if (released) {
            outcome = "OK";
        } else {
            outcome = "REFUSED";
        }

        SipServiceKt.logMicForeground(this.context, "RELEASE", outcome);
        if (!released) {
            Log.w("TelefonSipService", "Microphone foreground type release refused");
        }

        return Unit.INSTANCE;
    }
}
