package app.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The supporting line of one "call as" account (OptionsContent, variant 0): the text in the given
 * color, on one line.
 */
public final class SupportingTextContent implements Function2 {
    public final long color;
    public final String text;

    public SupportingTextContent(long color, String text) {
        this.color = color;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            U.Z2.b(this.text, null, this.color, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 0, 24960, 241658);
        }
        return Unit.INSTANCE;
    }
}
