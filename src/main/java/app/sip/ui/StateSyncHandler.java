/*
 * Reacts to a focus change on a legacy text field when the reported focus differs from the stored
 * one. It records the new value and starts or ends the text input session. On gaining focus, once
 * a layout exists, it launches a coroutine that scrolls the selection end into view; on losing
 * focus it clears the selection. The state is updated before the session decision, because that
 * decision reads hasFocus back from it.
 */
package app.sip.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextLayoutResultProxy;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.focus.FocusStateImpl;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputService;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class StateSyncHandler implements Function1 {
    /**
     * Resolved once when the class loads. If the lookup fails, the class fails to initialize and
     * every later use of it throws.
     */
    private static final MethodHandle DESELECT;

    static {
        try {
            DESELECT = MethodHandles.publicLookup().findVirtual(TextFieldSelectionManager.class,
                    "deselect-_kEHs6E$foundation_release", MethodType.methodType(void.class, Offset.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final LegacyTextFieldState state;
    public final boolean enabled;
    public final boolean compact;
    public final TextInputService scope;
    public final TextFieldValue range;
    public final ImeOptions sink;
    public final OffsetMapping mapping;
    public final TextFieldSelectionManager selectionState;
    public final CoroutineScope owner;
    public final BringIntoViewRequester scroller;

    public StateSyncHandler(final LegacyTextFieldState state, final boolean enabled, final boolean compact, final TextInputService scope, final TextFieldValue range, final ImeOptions sink, final OffsetMapping mapping, final TextFieldSelectionManager selectionState, final CoroutineScope owner, final BringIntoViewRequester scroller) {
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
        final LegacyTextFieldState state = this.state;
        // Repeated events with an unchanged focus value do nothing, so an existing input session
        // is not restarted.
        if (state.getHasFocus() != change.isFocused()) {
            boolean focused = change.isFocused();
            state.setHasFocus(focused);
            boolean hasFocus = state.getHasFocus();
            final TextFieldValue range = this.range;
            final OffsetMapping mapping = this.mapping;
            // A session starts only when the field is focused, enabled and not compact; any other
            // combination, including focused but disabled, ends it.
            if (hasFocus && this.enabled && !this.compact) {
                DensityUtils.startInputSession(this.scope, state, range, this.sink, mapping);
            } else {
                DensityUtils.endInputSession(state);
            }
            if (change.isFocused()) {
                final TextLayoutResultProxy session = state.getLayoutResult();
                if (session != null) {
                    // The job brings the selection end into view (the library's
                    // bringSelectionEndIntoView) with the state's text delegate and this layout.
                    final BringIntoViewRequester scroller = this.scroller;
                    // range, mapping and this layout are captured now, while the text delegate is
                    // read from the state only when the job runs.
                    final Function2<CoroutineScope, Continuation<? super Unit>, Object> job = (scope, continuation) ->
                            CoreTextFieldKt.bringSelectionEndIntoView(scroller, range, state.getTextDelegate(), session.getValue(), mapping, continuation);
                    // The scroll runs later in the owner scope, so invoke returns before it
                    // happens.
                    BuildersKt.launch(this.owner, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
                }
            }
            // Losing focus clears the selection through deselect with no position given.
            if (!change.isFocused()) {
                deselect(this.selectionState);
            }
        }
        return Unit.INSTANCE;
    }

    /** manager.deselect(null): its JVM name carries the Offset suffix, which Java can't spell. */
    private static void deselect(TextFieldSelectionManager manager) {
        // Unchecked exceptions and errors from the handle pass through unchanged; anything checked
        // is wrapped in a RuntimeException.
        try {
            DESELECT.invokeExact(manager, (Offset) null);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
