/*
 * Coroutine body that, when enabled, passes the FocusRequester to s0.u_2.a and then shows the
 * software keyboard if a controller was given. invoke builds a fresh instance through create for
 * the given scope and continuation, then runs invokeSuspend immediately. Nothing in the body
 * suspends, so the work finishes within that call and Unit is returned.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;

public final class DisposeEffect
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final FocusRequester cancellable;
    public final SoftwareKeyboardController callback;

    public DisposeEffect(boolean enabled, FocusRequester cancellable, SoftwareKeyboardController callback, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.cancellable = cancellable;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        CoroutineScope scope = (CoroutineScope) object;
        // create copies the three captured values into a new instance tied to the caller's
        // continuation. The run happens on that copy, not on this instance.
        DisposeEffect effect = (DisposeEffect) this.create(scope, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        FocusRequester cancellable = this.cancellable;
        SoftwareKeyboardController callback = this.callback;
        return new DisposeEffect(this.enabled, cancellable, callback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the incoming result carries a failure, before any focus or keyboard work
        // happens.
        ResultKt.throwOnFailure(object);
        if (this.enabled) {
            s0.u_2.a(this.cancellable);
            SoftwareKeyboardController callback = this.callback;
            // A null controller skips only the show step, because the focus call has already run.
            // The cast needs a DelegatingSoftwareKeyboardController; any other implementation
            // throws ClassCastException.
            if (callback != null) {
                ((DelegatingSoftwareKeyboardController) callback).show();
            }
        }
        return Unit.INSTANCE;
    }
}
