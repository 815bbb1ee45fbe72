package app.sip.ui;

import app.call.CallUiState;

import android.content.res.Resources;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * kind selects the branch in invoke. The constructor sets 1, and the shared fields hold the types
 * that branch expects.
 */
public final class TouchSelectionHandler implements Function1 {

    public final int kind;
    public final Object target;
    public final Object extra;
    public final boolean enabled;
    public final boolean focused;
    public final Object resources;
    public final Object text;

    public TouchSelectionHandler(final boolean enabled, final String event, final boolean focused, final CallUiState record, final Resources resources, final String string) {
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
            default: {
                final String event = (String) this.target;
                final CallUiState record = (CallUiState) this.extra;
                final Resources resources = (Resources) this.resources;
                String text = (String) this.text;
                final SemanticsPropertyReceiver builder = (SemanticsPropertyReceiver) p0;
                Intrinsics.checkNotNullParameter(builder, "$this$semantics");
                final boolean enabled = this.enabled;
                final boolean focused = this.focused;
                // record is dereferenced only when the first three conditions hold, so the caller
                // must pass a non-null record whenever enabled is false, event is null and focused
                // is true. The details are the DDI destination the call came in on.
                if (!enabled && event == null && focused && record.ddiDestination != null) {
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
