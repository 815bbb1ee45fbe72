/*
 * Asks the native bridge for the next caller-ID frame of the manager's current transport session
 * and returns it without any checks. When there is no session, the session is closed, or its
 * native handle is zero, it returns null without calling the bridge.
 */
package app.sip;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pl.aldemex.sip.bridge.NativeSipBridge;

public final class NativeQueryStep extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SipAccountManager manager;

    public NativeQueryStep(SipAccountManager sipAccountManager, Continuation completion) {
        super(2, completion);
        this.manager = sipAccountManager;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh step for the same manager and runs it immediately, with Unit as the
        // resume value.
        return ((NativeQueryStep) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NativeQueryStep(this.manager, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value carries a failure, before any session state is read.
        ResultKt.throwOnFailure(result);
        FrameSession frameSession = this.manager.transport;
        FrameSession session = frameSession instanceof FrameSession ? frameSession : null;
        if (session == null || session.closed) {
            return null;
        }
        long handle = session.nativeHandle;
        if (0 == handle) {
            return null;
        }
        return NativeSipBridge.INSTANCE.callerIdNextFrame(handle);
    }
}
