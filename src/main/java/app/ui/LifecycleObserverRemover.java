/*
 * Disposal handle for a lifecycle effect. When the composition leaves, it detaches the observer
 * from the lifecycle and then runs the cleanup callback, but only if the shared flag is true.
 */
package app.ui;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.BooleanRef;
import androidx.lifecycle.LifecycleEventObserver;

public final class LifecycleObserverRemover implements DisposableEffectResult {

    public final Lifecycle lifecycleOwner;

    public final LifecycleEventObserver observer;

    public final BooleanRef state;

    public final Function0 onCleanup;

    public LifecycleObserverRemover(Lifecycle lifecycleOwner, LifecycleEventObserver observer, BooleanRef state, Function0 onCleanup) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
        this.state = state;
        this.onCleanup = onCleanup;
    }

    @Override
    public final void dispose() {
        this.lifecycleOwner.removeObserver(this.observer);
        // The flag is read at dispose time, so a change made to the shared BooleanRef after
        // construction still counts.
        if (this.state.element) {
            this.onCleanup.invoke();
        }
    }
}
