/*
 * Function1 with three behaviours. Kinds 0 and 1, built from a FrameSession and a long, stop or
 * start the runtime through the native bridge and return the status boxed. Kind 2, built from a
 * long and a Compose State, draws into a DrawScope and returns Unit.
 */
package app.sip;

import pl.aldemex.sip.bridge.NativeSipBridge;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.ranges.RangesKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class NativeQueryFunction implements Function1 {
    public final int kind;
    public final Object target;
    public final long value;

    public NativeQueryFunction(FrameSession frameSession, long value, int kind) {
        this.kind = kind;
        this.target = frameSession;
        this.value = value;
    }

    public NativeQueryFunction(long value, State state) {
        this.kind = 2;
        this.value = value;
        this.target = state;
    }

    @Override
    public final Object invoke(Object input) {
        int status;
        int kind = this.kind;
        Object target = this.target;
        long value = this.value;
        switch (kind) {
            case 0:
                FrameSession frameSession = (FrameSession) target;
                long longValue = ((Long) input).longValue();
                NativeSipBridge nativeSipBridge = NativeSipBridge.INSTANCE;
                // The bound value is passed after the handle and the Long input, and kind 1 passes
                // it the same way to startRuntime.
                status = NativeSipBridge.stop(frameSession.nativeHandle, longValue, value);
                break;
            case 1:
                FrameSession frameSession2 = (FrameSession) target;
                long longValue2 = ((Long) input).longValue();
                NativeSipBridge nativeSipBridge2 = NativeSipBridge.INSTANCE;
                status = NativeSipBridge.startRuntime(frameSession2.nativeHandle, longValue2, value);
                break;
            default:
                State state = (State) target;
                DrawScope scope = (DrawScope) input;
                // The State must hold a Number. It is clamped to 0..1 as alpha, so 1.4 becomes 1.0
                // and -0.2 becomes 0.0, and it is passed on with the bound value.
                float alpha = RangesKt.coerceIn(((Number) state.getValue()).floatValue(), 0.0f, 1.0f);
                w0.d_2.s(scope, value, 0L, alpha, 118);
                return Unit.INSTANCE;
        }
        return Integer.valueOf(status);
    }
}
