package app.ui;

import android.content.res.Resources;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.R;

/**
 * The content of a Button (RowScope) drawn from a resource chosen by kind: kind 21 is the dialer's
 * call button, the phone symbol named "Call".
 */
public final class ResourceContent implements Function3 {
    public final Resources resources;
    public final int kind;

    public ResourceContent(Resources resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(receiver, "$this$Button");
        if ((((Number) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            switch (this.kind) {
                // Kind 21 and any other
                default: {
                    String description = this.resources.getString(R.string.a11y_label_call);
                    Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                    // The colour comes from LocalContentColor (default bit 8), the button's content colour.
                    CallIcons.SymbolIcon(CallSymbol.PHONE, description, x.p0_2.j(Modifier.Companion, 28), 0L, composer, 6, 8);
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
