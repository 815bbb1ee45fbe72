/*
 * Composable content that shows one fixed string resource per kind. Each branch first checks the
 * second argument: when its low two bits are 2 and the composer is skipping, it calls
 * skipToGroupEnd and looks nothing up. Kinds 0 to 3 pass their string to U.Z2.b with the same
 * default arguments and differ only in the resource id. Any other kind shows its string with
 * CallSymbol.DELETE through CallIcons.SymbolIcon.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import android.content.res.Resources;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StringResourceContent implements Function2 {
    /**
     * Fixed at construction; it selects both the resource id and the way the string is shown.
     */
    public final int kind;
    /**
     * Strings are looked up on each composition that is not skipped, so a change of configuration
     * is picked up on recomposition.
     */
    public final Resources resources;

    public StringResourceContent(final Resources resources, final int kind) {
        this.kind = kind;
        this.resources = resources;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (kind) {
            case 0: {
                final Composer composer5 = (Composer) o;
                // A skipped call leaves the earlier output in place and touches no resources.
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                final String string5 = this.resources.getString(2131362208);
                // Throws if getString returned null, so the text call never receives null.
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                U.Z2.b(string5, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 262142);
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer4 = (Composer) o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                final String string4 = this.resources.getString(2131362283);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                // Apart from the resource id, this call is identical in kinds 0 to 3.
                U.Z2.b(string4, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 262142);
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer composer = (Composer) o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                final String string = this.resources.getString(2131362239);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                return Unit.INSTANCE;
            }
            case 3: {
                final Composer composer2 = (Composer) o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                final String string2 = this.resources.getString(2131362233);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                U.Z2.b(string2, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer3 = (Composer) o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    // The skip check comes first here too, so no lookup happens for a skipped
                    // call.
                    return Unit.INSTANCE;
                }
                // Unlike kinds 0–3, this string goes to CallIcons.SymbolIcon together with
                // CallSymbol.DELETE.
                final String string3 = this.resources.getString(2131362241);
                CallIcons.SymbolIcon(CallSymbol.DELETE, string3, null, 0L, composer3, 6, 12);
                return Unit.INSTANCE;
            }
        }
    }
}
