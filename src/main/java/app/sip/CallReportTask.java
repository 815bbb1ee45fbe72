/*
 * A Function1 with two behaviours picked by the constructor. Kind 0 dials through the native
 * bridge with a FrameSession handle and a byte payload. Kind 1 reports to a CallRoute's SCO
 * callback how long an audio-route step took. The owner and payload fields are cast back according
 * to kind.
 */
package app.sip;

import app.call.CallRoute;

import android.os.SystemClock;

import java.io.Serializable;
import java.util.concurrent.CancellationException;

import pl.aldemex.sip.bridge.NativeSipBridge;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CallReportTask implements Function1 {
    public final int kind;
    public final Object owner;
    public final long value;
    public final Serializable payload;

    public CallReportTask(FrameSession frameSession, long value, byte[] payload) {
        this.kind = 0;
        this.owner = frameSession;
        this.value = value;
        this.payload = payload;
    }

    public CallReportTask(CallRoute audioRouteManager, String label, long startedAt) {
        this.kind = 1;
        this.owner = audioRouteManager;
        this.payload = label;
        this.value = startedAt;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                FrameSession frameSession = (FrameSession) this.owner;
                // The Long argument is supplied at call time and goes to callDial between the
                // session handle and the stored value, and the native int status is boxed as the
                // result.
                long longValue = ((Long) input).longValue();
                byte[] bytes = (byte[]) this.payload;
                NativeSipBridge nativeSipBridge = NativeSipBridge.INSTANCE;
                return Integer.valueOf(NativeSipBridge.callDial(frameSession.nativeHandle, longValue, this.value, bytes));
            default:
                CallRoute audioRouteManager = (CallRoute) this.owner;
                String label = (String) this.payload;
                long startedAt = this.value;
                int intValue = ((Integer) input).intValue();
                try {
                    long elapsedRealtime = SystemClock.elapsedRealtime() - startedAt;
                    // Elapsed milliseconds are capped at Integer.MAX_VALUE before narrowing, so
                    // 3,000,000,000 ms becomes 2,147,483,647, and an input status of 0 is passed
                    // on as true.
                    audioRouteManager.getScoLock().invoke(label, (int) (elapsedRealtime > 2147483647L ? Integer.MAX_VALUE : elapsedRealtime), audioRouteManager.deviceFinder.lastValue, intValue == 0);
                    break;
                } catch (CancellationException e) {
                    throw e;
                } catch (Exception ignored) {
                    // Reporting is best effort; other failures are ignored.
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
