/*
 * Removes an account slot. The Long given at invocation follows the session handle into
 * accountSlotRemove with the bound account id and slot, and the int status is boxed.
 * DispatchFunction kind 0 builds it.
 */
package app.sip;

import pl.aldemex.sip.bridge.NativeSipBridge;
import kotlin.jvm.functions.Function1;

public final class NativeFetch implements Function1 {
    public final FrameSession session;
    public final long accountId;
    public final int slot;

    public NativeFetch(FrameSession frameSession, long accountId, int slot) {
        this.session = frameSession;
        this.accountId = accountId;
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object input) {
        long longValue = ((Long) input).longValue();
        NativeSipBridge nativeSipBridge = NativeSipBridge.INSTANCE;
        return Integer.valueOf(NativeSipBridge.accountSlotRemove(this.session.nativeHandle, longValue, this.accountId, this.slot));
    }
}
