/*
 * Adapts a two-argument function reference named applyServiceCode on a CallManager receiver:
 * invoke takes a String and a Continuation and runs an UnavailableProbe built from that receiver
 * and string under BuildersKt.withContext on the IO dispatcher.
 */
package app.ui;

import app.call.CallManager;
import app.call.SipEvent;
import app.call.UnavailableProbe;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * kind 0 is the applyServiceCode reference; any other kind returns Unit.
 */
public final class ApplyServiceCodeRef extends FunctionReferenceImpl implements Function2 {

    public final int kind;

    public ApplyServiceCodeRef(Object obj) {
        super(2, obj, SipEvent.class, "applyServiceCode", "applyServiceCode(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        // The only constructor sets kind to 0, so invoke always takes the withContext branch.
        this.kind = 0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                String str = (String) obj;
                Continuation continuation = (Continuation) obj2;
                // The receiver given to the constructor must be a CallManager, or this cast throws
                // ClassCastException.
                CallManager callManager = (CallManager) this.receiver;
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The result of BuildersKt.withContext is returned as it stands, with the given continuation.
                return BuildersKt.withContext(Dispatchers.getIO(), new UnavailableProbe(callManager, null, str), continuation);
            }
        }
        return Unit.INSTANCE;
    }
}
