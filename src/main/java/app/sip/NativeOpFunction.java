/*
 * Two-argument factory that turns a FrameSession and a Long account id into a FrameSession.request
 * for the bound call id. Each branch pairs a request code with the NativeCallFunction kind that
 * performs it. In every branch the int argument is 0 and the fifth argument is null, and request's
 * result is returned unchanged.
 */
package app.sip;

import kotlin.jvm.functions.Function2;

public final class NativeOpFunction implements Function2 {
    public final int kind;
    public final long callId;

    public NativeOpFunction(int kind, long callId) {
        this.kind = kind;
        this.callId = callId;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        long callId;
        // Kind 0 sends code 10 with reject, 1 sends code 15 with forget caller id, 2 sends code 11
        // with hang up, 3 sends code 9 with accept, and any other kind sends code 14 with
        // callCallerId.
        switch (this.kind) {
            case 0:
                FrameSession bridge = (FrameSession) first;
                long longValue = ((Long) second).longValue();
                callId = this.callId;
                return bridge.request(10, longValue, callId, 0, null, new NativeCallFunction(bridge, longValue, callId, 1));
            case 1:
                FrameSession bridge2 = (FrameSession) first;
                long longValue2 = ((Long) second).longValue();
                long callId2 = this.callId;
                return bridge2.request(15, longValue2, callId2, 0, null, new NativeCallFunction(bridge2, longValue2, callId2, 0));
            case 2:
                FrameSession bridge3 = (FrameSession) first;
                long longValue3 = ((Long) second).longValue();
                long callId3 = this.callId;
                return bridge3.request(11, longValue3, callId3, 0, null, new NativeCallFunction(bridge3, longValue3, callId3, 2));
            case 3:
                FrameSession bridge4 = (FrameSession) first;
                long longValue4 = ((Long) second).longValue();
                callId = this.callId;
                return bridge4.request(9, longValue4, callId, 0, null, new NativeCallFunction(bridge4, longValue4, callId, 3));
            default:
                FrameSession bridge5 = (FrameSession) first;
                long longValue5 = ((Long) second).longValue();
                callId = this.callId;
                return bridge5.request(14, longValue5, callId, 0, null, new NativeCallFunction(bridge5, longValue5, callId, 4));
        }
    }
}
