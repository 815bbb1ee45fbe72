/*
 * Sends one DTMF digit on a call session through the frame transport, using opcode 13. Any other
 * character yields a SipCallSubmission with -1 and 0 and sends nothing.
 */
package app.sip;

import kotlin.jvm.functions.Function2;

public final class DtmfSender implements Function2<Object, Object, Object> {
    public final long sessionId;
    public final char digit;

    public DtmfSender(long sessionId, char digit) {
        this.sessionId = sessionId;
        this.digit = digit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FrameSession session = (FrameSession) obj;
        // obj must be the FrameSession and obj2 a boxed Long handle.
        long handle = (Long) obj2;

        char digit = this.digit;
        // Only the DTMF symbols 0-9, * and # are sent
        if (('0' <= digit && digit < ':') || digit == '*' || digit == '#') {
            long sessionId = this.sessionId;
            return session.request(13, handle, sessionId, digit, null, new NativeCallWithChar(session, handle, sessionId, digit));
        }
        return new SipCallSubmission(-1, 0L);
    }
}
