/*
 * Builds a two-argument callback whose behaviour depends on mode. Mode 0 submits a request with
 * opcode 8 over a FrameSession, carrying target and a CallReportTask callback. Any other mode
 * compares the contents of the first argument with target.
 */
package app.sip;

import java.util.Arrays;

import kotlin.jvm.functions.Function2;

public final class ByteMatcher implements Function2<Object, Object, Object> {
    /**
     * 0 selects the request path. Every other value, including 1, selects the byte comparison.
     */
    public final int mode;
    /**
     * For mode 0 these bytes are the request payload; for every other mode they are the value
     * compared against.
     */
    public final byte[] target;

    public ByteMatcher(int mode, byte[] target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * obj must be a FrameSession and obj2 a boxed Long handle in mode 0; in the other modes both
     * must be byte arrays. A wrong type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                FrameSession session = (FrameSession) obj;
                long handle = (Long) obj2;

                byte[] target = this.target;
                return session.request(8, handle, 0L, 0, target, new CallReportTask(session, handle, target));
            }

            case 1: {
                byte[] saved = (byte[]) obj;
                byte[] b = (byte[]) obj2;
                // Arrays.equals compares contents, so two distinct arrays holding the same bytes
                // match, and two null arrays also match.
                return Arrays.equals(saved, this.target);
            }

            default: {
                byte[] a = (byte[]) obj;
                byte[] b = (byte[]) obj2;
                return Arrays.equals(a, this.target);
            }
        }
    }
}
