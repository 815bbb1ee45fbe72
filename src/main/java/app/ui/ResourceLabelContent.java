/*
 * Draws a TextButton's label from a string resource, looked up again on each composition, and
 * skips that work when Compose reports the inputs unchanged.
 */
package app.ui;

import android.content.res.Resources;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.R;

/**
 * The label of a TextButton (RowScope content) from a string resource chosen by kind: kind 24 adds
 * a directory entry to the list (ReportListContent).
 */
public final class ResourceLabelContent implements Function3 {
    public final Resources resources;
    public final int kind;

    public ResourceLabelContent(Resources resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // A null RowScope receiver fails here, before any drawing.
        Intrinsics.checkNotNullParameter(receiver, "$this$TextButton");
        // Only bits 0 and 4 of the changed flags are read: 16 (or 48) gives 16 and skips while the
        // composer is skipping, while 17 gives 17 and always draws.
        if ((((Number) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            switch (this.kind) {
                // Kind 24 and any other
                default: {
                    // The text comes from the Resources passed in, so it follows their current
                    // configuration.
                    String text = this.resources.getString(R.string.entry_add);
                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
