package app.sip.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.ui.focus.FocusStateImpl;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputService;

/**
 * Runs on every focus change event but acts only when the reported focus differs from the state's,
 * so repeated events with the same focus do nothing.
 */
public final class StateSyncHandler implements Function1 {
    public final AccountInfo state;
    public final boolean enabled;
    public final boolean compact;
    public final TextInputService scope;
    public final TextFieldValue range;
    public final ImeOptions sink;
    public final OffsetMapping mapping;
    public final S.i0_2 selectionState;
    public final CoroutineScope owner;
    public final BringIntoViewRequester scroller;

    public StateSyncHandler(final AccountInfo state, final boolean enabled, final boolean compact, final TextInputService scope, final TextFieldValue range, final ImeOptions sink, final OffsetMapping mapping, final S.i0_2 selectionState, final CoroutineScope owner, final BringIntoViewRequester scroller) {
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
        final FocusStateImpl change = (FocusStateImpl) p0;
        final AccountInfo state = this.state;
        if (state.hasFocus() != change.isFocused()) {
            boolean focused = change.isFocused();
            state.focusedState.setValue(focused);
            boolean hasFocus = state.hasFocus();
            final TextFieldValue range = this.range;
            final OffsetMapping mapping = this.mapping;
            // An input session starts only when focused, enabled and not compact. In every other
            // case, including gaining focus while disabled, any session is ended.
            if (hasFocus && this.enabled && !this.compact) {
                DensityUtils.startInputSession(this.scope, state, range, this.sink, mapping);
            } else {
                DensityUtils.endInputSession(state);
            }
            // Scrolling is launched only on gaining focus and only when a text session exists.
            if (change.isFocused()) {
                final TextSession session = state.session();
                if (session != null) {
                    final ScrollJob job = new ScrollJob(this.scroller, range, state, session, mapping, null);
                    BuildersKt.launch(this.owner, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
                }
            }
            // On losing focus, selectionState is given null.
            if (!change.isFocused()) {
                this.selectionState.g(null);
            }
        }
        return Unit.INSTANCE;
    }
}
