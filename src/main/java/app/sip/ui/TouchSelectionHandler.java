package app.sip.ui;

import app.call.CallRecord;

import android.content.res.Resources;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.input.OffsetMapping;

/**
 * kind selects the branch in invoke. The first constructor sets 0 and the second sets 1, and the
 * shared fields hold different types for each kind.
 */
public final class TouchSelectionHandler implements Function1 {

    public final int kind;
    public final Object target;
    public final Object extra;
    public final boolean enabled;
    public final boolean focused;
    public final Object resources;
    public final Object text;

    public TouchSelectionHandler(final AccountInfo state, final FocusRequester interactionSource, final boolean enabled, final boolean pressed, final S.i0_2 selectionState, final OffsetMapping mapping) {
        this.kind = 0;
        this.target = state;
        this.extra = interactionSource;
        this.enabled = enabled;
        this.focused = pressed;
        this.resources = selectionState;
        this.text = mapping;
    }

    public TouchSelectionHandler(final boolean enabled, final String event, final boolean focused, final CallRecord record, final Resources resources, final String string) {
        this.kind = 1;
        this.enabled = enabled;
        this.target = event;
        this.focused = focused;
        this.extra = record;
        this.resources = resources;
        this.text = string;
    }

    @Override
    public final Object invoke(final Object p0) {
        switch (kind) {
            case 0: {
                final AccountInfo state = (AccountInfo) this.target;
                final FocusRequester interactionSource = (FocusRequester) this.extra;
                final S.i0_2 selectionState = (S.i0_2) this.resources;
                final OffsetMapping mapping = (OffsetMapping) this.text;
                final t0.b_2 offset = (t0.b_2) p0;
                // A tap on an unfocused field goes to the interaction source. A tap on a focused
                // but disabled field goes to the keyboard controller, if one is set.
                if (!state.hasFocus()) {
                    s0.u_2.a(interactionSource);
                } else if (!this.enabled) {
                    final SoftwareKeyboardController keyboardController = state.keyboardController;
                    if (keyboardController != null) {
                        ((DelegatingSoftwareKeyboardController) keyboardController).show();
                    }
                }
                // Tap handling goes further only when the field has focus and the pressed flag
                // given to the constructor is true.
                if (state.hasFocus() && this.focused) {
                    if (state.mode() != CursorMode.Selection) {
                        final TextSession session = state.session();
                        if (session != null) {
                            final long position = offset.a;
                            final androidx.compose.ui.text.input.EditProcessor valueState = state.valueState;
                            final SelectionTarget onValueChange = state.onValueChange;
                            // The tapped position is mapped through the offset mapping, and the
                            // selection collapses to that single offset. Example: mapped offset 4
                            // gives the range 4..4.
                            final int n = mapping.transformedToOriginal(session.offsetForPosition(position, true));
                            onValueChange.invoke(d1.y_2.a((d1.y_2) valueState.toTextFieldValue(), null, TextRangeKt.TextRange(n, n), 5));
                            // The cursor handle is shown only when the text is non-empty.
                            if (state.textDelegate.a.e.length() > 0) {
                                state.handleState.setValue(CursorMode.Cursor);
                            }
                        }
                    } else {
                        selectionState.g(offset);
                    }
                }
                return Unit.INSTANCE;
            }

            default: {
                final String event = (String) this.target;
                final CallRecord record = (CallRecord) this.extra;
                final Resources resources = (Resources) this.resources;
                String text = (String) this.text;
                final SemanticsPropertyReceiver builder = (SemanticsPropertyReceiver) p0;
                Intrinsics.checkNotNullParameter(builder, "$this$semantics");
                final boolean enabled = this.enabled;
                final boolean focused = this.focused;
                // record is dereferenced only when the first three conditions hold, so the caller
                // must pass a non-null record whenever enabled is false, event is null and focused
                // is true.
                if (!enabled && event == null && focused && record.detail != null) {
                    text = resources.getString(2131362164, text);
                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                }
                SemanticsPropertiesKt.setContentDescription(builder, text);
                // The second description string is added only when focused is true, whatever text
                // was chosen above.
                if (focused) {
                    final String string2 = resources.getString(2131362157);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    SemanticsPropertiesKt.setStateDescription(builder, string2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
