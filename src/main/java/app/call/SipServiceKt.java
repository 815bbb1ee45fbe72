/*
 * Static helpers that drive ProductSipService from any Context. They start it in the foreground
 * with an ensure-running or register action, stop it, log the microphone foreground state to the
 * event journal, and run restoreState for a CallGuard on the main thread. The start and stop
 * helpers report a thrown exception as false instead of passing it on.
 */
package app.call;

import android.content.Context;
import android.content.Intent;

import foreground.ForegroundPlatform;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.NonCancellable;
import pl.aldemex.sip.product.ProductSipService;

public final class SipServiceKt {
    /**
     * The receiver of bound references to these functions (SipCallbackTask 16,
     * refreshTelecomNotification), where the compiled code loaded the service's companion.
     */
    public static final SipServiceKt INSTANCE = new SipServiceKt();

    /**
     * Locks the shared ForegroundPlatform and then, if present, its CallGuard owner; any code
     * taking both locks should use this order to avoid deadlock. Example entry: "MIC_FOREGROUND
     * operation=start result=ok owner=CALL platform=true applied=true"; owner reads PENDING while
     * the guard's token is 0.
     */
    public static final void logMicForeground(Context context, String operation, String result) {
        ProductEventJournal journal = ProductEventJournal.get(context);
        ForegroundPlatform lazy = ProductSipService.foregroundPlatform;
        String str3;
        synchronized (lazy) {
            CallGuard owner = (CallGuard) lazy.owner;
            if (owner == null) {
                str3 = "owner=NONE platform=" + (lazy.platform != null) + " applied=false";
            } else {
                synchronized (owner) {
                    str3 = "owner=" + (((CallGuard) lazy.owner).token == 0L ? "PENDING" : "CALL") + " platform=" + (lazy.platform != null) + " applied=" + ((CallGuard) lazy.owner).active;
                }
            }
        }
        journal.logEvent("MIC_FOREGROUND operation=" + operation + " result=" + result + " " + str3);
    }

    /**
     * Returns false when startForegroundService throws, as the platform can when a foreground
     * start is not allowed; a started service is then expected to call startForeground promptly.
     */
    public static boolean ensureRunning(Context context) {
        Object outcome;
        try {
            Intent intent = new Intent(context.getApplicationContext(), ProductSipService.class).setAction("pl.aldemex.sip.action.ENSURE_RUNNING");
            context.getApplicationContext().startForegroundService(intent);
            outcome = Unit.INSTANCE;
        } catch (Throwable th) {
            outcome = ResultKt.createFailure(th);
        }
        return !(outcome instanceof Result.Failure);
    }

    public static Object applyMicForeground(Context context, CallGuard callGuard, ContinuationImpl continuation) {
        NonCancellable contextElement = NonCancellable.INSTANCE;
        CoroutineDispatcher sharedDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher targetDispatcher = Dispatchers.getMain().getImmediate();
        // NonCancellable plus the immediate main dispatcher runs restoreState on the main thread,
        // without a dispatch when already there, and lets it finish even if the caller is
        // cancelled; the block's own result is discarded and Unit is returned unless it suspends.
        Object outcome = BuildersKt.withContext(contextElement.plus(targetDispatcher), (kotlin.jvm.functions.Function2) (scope, blockContinuation) -> RestoreStateCoroutineKt.restoreState(callGuard, context, (kotlin.coroutines.Continuation) blockContinuation), continuation);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }

    /**
     * Same pattern as ensureRunning with the register action; true only means the start request
     * did not throw.
     */
    public static boolean register(Context context) {
        Object outcome;
        try {
            Intent intent = new Intent(context.getApplicationContext(), ProductSipService.class).setAction("pl.aldemex.sip.action.REGISTER");
            context.getApplicationContext().startForegroundService(intent);
            outcome = Unit.INSTANCE;
        } catch (Throwable th) {
            outcome = ResultKt.createFailure(th);
        }
        return !(outcome instanceof Result.Failure);
    }

    /**
     * Returns true whenever stopService did not throw, even if no instance was running, because
     * its own boolean result is not used.
     */
    public static boolean stopService(Context context) {
        Object outcome;
        try {
            context.getApplicationContext().stopService(new Intent(context.getApplicationContext(), ProductSipService.class));
            outcome = Boolean.TRUE;
        } catch (Throwable th) {
            outcome = ResultKt.createFailure(th);
        }
        Boolean fallback = Boolean.FALSE;
        return (Boolean) (outcome instanceof Result.Failure ? fallback : outcome);
    }
}
