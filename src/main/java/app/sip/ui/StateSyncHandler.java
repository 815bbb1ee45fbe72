package app.sip.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Runs on every focus change event but acts only when the reported focus differs from the state's,
 * so repeated events with the same focus do nothing.
 */
public final class StateSyncHandler implements Function1 {
    public final AccountInfo state;
    public final boolean enabled;
    public final boolean compact;
    public final d1.z_2 scope;
    public final d1.y_2 range;
    public final d1.k_2 sink;
    public final d1.r_2 mapping;
    public final S.i0_2 selectionState;
    public final CoroutineScope owner;
    public final B.d_2 scroller;

    public StateSyncHandler(final AccountInfo state, final boolean enabled, final boolean compact, final d1.z_2 scope, final d1.y_2 range, final d1.k_2 sink, final d1.r_2 mapping, final S.i0_2 selectionState, final CoroutineScope owner, final B.d_2 scroller) {
        this.state = state;
        this.enabled = enabled;
        this.compact = compact;
        this.scope = scope;
        this.range = range;
        this.sink = sink;
        this.mapping = mapping;
        this.selectionState = selectionState;
        this.owner = owner;
        this.scroller = scroller;
    }

    @Override
    public final Object invoke(final Object p0) {
        final s0.y_2 change = (s0.y_2) p0;
        final AccountInfo state = this.state;
        if (state.hasFocus() != change.a()) {
            boolean focused = change.a();
            state.focusedState.setValue(focused);
            boolean hasFocus = state.hasFocus();
            final d1.y_2 range = this.range;
            final d1.r_2 mapping = this.mapping;
            // An input session starts only when focused, enabled and not compact. In every other
            // case, including gaining focus while disabled, any session is ended.
            if (hasFocus && this.enabled && !this.compact) {
                DensityUtils.startInputSession(this.scope, state, range, this.sink, mapping);
            } else {
                DensityUtils.endInputSession(state);
            }
            // Scrolling is launched only on gaining focus and only when a text session exists.
            if (change.a()) {
                final TextSession session = state.session();
                if (session != null) {
                    final ScrollJob job = new ScrollJob(this.scroller, range, state, session, mapping, null);
                    BuildersKt.launch(this.owner, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
                }
            }
            // On losing focus, selectionState is given null.
            if (!change.a()) {
                this.selectionState.g(null);
            }
        }
        return Unit.INSTANCE;
    }
}
