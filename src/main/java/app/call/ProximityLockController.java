/*
 * Decides from a call's current audio endpoint and phase whether the proximity screen-off wake
 * lock should be held, then acquires or releases it. The lock state lives in a kind-0
 * SelectionHandleListener: anchor holds the PowerManager, target holds the lazily created lock,
 * and active records whether the device supports that lock level. Any throwable from the power
 * calls is handed to ResultKt.createFailure instead of escaping to the caller.
 */
package app.call;

import android.os.PowerManager;
import kotlin.ResultKt;

public final class ProximityLockController {
    public final SelectionHandleListener proximityLock;

    public ProximityLockController(SelectionHandleListener selectionHandleListener) {
        this.proximityLock = selectionHandleListener;
    }

    /**
     * A null call, an endpoint whose output is not PHONE, or phase ordinal 4 leaves zAcquire
     * false, and that path releases the lock.
     */
    public final void updateForCall(CallUiState call) {
        SelectionHandleListener selectionHandleListener = this.proximityLock;
        boolean zAcquire = false;
        if (call != null) {
            AudioEndpoint endpoint = call.audio.findCurrentEndpoint();
            AudioOutput2 audioOutput = endpoint != null ? endpoint.output : null;
            if (audioOutput == AudioOutput2.PHONE) {
                int ordinal = call.phase.ordinal();
                if (ordinal == 0 || ordinal == 1) {
                    // In these phases only outgoing calls hold the lock.
                    zAcquire = call.direction == CallDirection.OUTGOING;
                } else if (ordinal == 2 || ordinal == 3) {
                    // These two phases hold the lock for calls in either direction.
                    zAcquire = true;
                } else if (ordinal != 4) {
                    // Any phase beyond ordinal 4 throws, so adding a phase requires a branch here.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            }
        }
        if (zAcquire) {
            try {
                // When the level is unsupported, active is false and control falls through to the
                // release block, which finds no lock and does nothing.
                if (selectionHandleListener.active) {
                    PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) selectionHandleListener.target;
                    if (wakeLock == null || !wakeLock.isHeld()) {
                        PowerManager.WakeLock wakeLock2 = (PowerManager.WakeLock) selectionHandleListener.target;
                        if (wakeLock2 == null) {
                            PowerManager powerManager = (PowerManager) selectionHandleListener.anchor;
                            // The lock is created once and stored in target. Reference counting is
                            // off, so repeated acquire calls do not stack and one release frees
                            // it.
                            wakeLock2 = powerManager.newWakeLock(32, "bitCaller:proximity");
                            wakeLock2.setReferenceCounted(false);
                            selectionHandleListener.target = wakeLock2;
                        }
                        wakeLock2.acquire();
                    }
                    // Returning here skips the release block below, including when the lock was
                    // already held.
                    return;
                }
            } catch (Throwable th) {
                ResultKt.createFailure(th);
                return;
            }
        }
        try {
            PowerManager.WakeLock wakeLock3 = (PowerManager.WakeLock) selectionHandleListener.target;
            // The lock is released only if it exists and is currently held.
            if (wakeLock3 != null && wakeLock3.isHeld()) {
                PowerManager.WakeLock wakeLock4 = (PowerManager.WakeLock) selectionHandleListener.target;
                if (wakeLock4 != null) {
                    // 1 = PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY
                    wakeLock4.release(1);
                }
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }
}
