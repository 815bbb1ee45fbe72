package app.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A one-line label in a given font size (a packed TextUnit): kind 1 is the label of a navigation
 * bar item.
 */
public final class OptionSubtitle implements Function2 {
    public final long fontSize;
    public final String text;
    public final int kind;

    public OptionSubtitle(long fontSize, String text, int kind) {
        this.fontSize = fontSize;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            switch (this.kind) {
                // Kind 1 and any other
                default:
                    // Overflow 2 is Ellipsis; one line, so a long label does not push the bar taller.
                    U.Z2.b(this.text, null, 0L, this.fontSize, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 0, 0, 241646);
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
