/*
 * Draws the content of an IconButton: the DELETE symbol together with a description loaded from
 * resources, so the button is announced by that text.
 */
package app.ui;

import android.content.res.Resources;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.R;

/**
 * The content of an IconButton, a symbol named by a string resource chosen by kind: kind 4 clears
 * the contact search field.
 */
public final class ConfirmLabelContent implements Function2 {
    public final Resources resources;
    public final int kind;

    public ConfirmLabelContent(Resources resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The content is skipped only when the low two bits of the changed flags read 2 and the
        // composer allows skipping, and then the symbol from the last composition stays.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            switch (this.kind) {
                // Kind 4 and any other
                default: {
                    // The string is loaded on each composition, so the description follows the
                    // current language.
                    String description = this.resources.getString(R.string.search_clear_a11y);
                    Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                    CallIcons.SymbolIcon(CallSymbol.DELETE, description, null, 0L, composer, 6, 12);
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
