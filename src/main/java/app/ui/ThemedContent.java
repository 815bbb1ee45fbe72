/*
 * Draws one DialAccountOption inside a composable lambda. Kind 0 renders the option's name as
 * text, bold when the option is the default. Every other kind renders a PHONE symbol icon. Both
 * branches choose a color from the option's ready flag and fall back to the stored long color when
 * the option is not ready.
 */
package app.ui;

import app.call.DialAccountOption;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ThemedContent implements Function2 {
    public final int kind;
    public final DialAccountOption style;
    public final long color;

    public ThemedContent(DialAccountOption dialAccountOption, long j, int i) {
        this.kind = i;
        this.style = dialAccountOption;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // If the low two bits of the changed mask equal 2 and the composer allows
                // skipping, the previous output is kept. For example, a mask of 6 has low bits 2
                // and skips, while 7 has low bits 3 and redraws.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    DialAccountOption dialAccountOption = this.style;
                    // A null weight is passed when the option is not the default, and the call
                    // receives nothing bold in that case.
                    FontWeight weight = dialAccountOption.isDefault ? FontWeight.Companion.getBold() : null;
                    // A ready option takes the text's own color (Color.Unspecified); any other option is drawn
                    // in the stored color.
                    U.Z2.b(dialAccountOption.name, null, dialAccountOption.ready ? u0.s_2.g : this.color, 0L, weight, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 0, 24960, 241594);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The ColorScheme read sits inside its own replaceable group. The group is
                    // started and ended on both paths, so its structure stays balanced whether or
                    // not the option is ready.
                    composer2.startReplaceGroup(-1080069172);
                    // A ready option takes a color derived from the current LocalColorScheme; any
                    // other option uses the stored color.
                    long j = this.style.ready ? U.O_2.a_3((ColorScheme) composer2.consume(ColorSchemeKt.getLocalColorScheme())) : this.color;
                    composer2.endReplaceGroup();
                    CallIcons.SymbolIcon(CallSymbol.PHONE, null, null, j, composer2, 6, 6);
                }
                return Unit.INSTANCE;
        }
    }
}
