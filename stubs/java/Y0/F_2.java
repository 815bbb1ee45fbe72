package Y0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextMeasurerHelperKt;

/**
 * Stand-in for R8's merged class of ui-text helpers (TextMeasurerHelperKt, ...): hands each call to
 * the real member, with the constants R8 dropped put back.
 */
public final class F_2 {
    private F_2() {
    }

    /**
     * {@code rememberTextMeasurer()}: R8 dropped cacheSize (defaulted), {@code $changed} = 0 and
     * {@code $default} = 1.
     */
    public static TextMeasurer i(Composer composer) {
        return TextMeasurerHelperKt.rememberTextMeasurer(0, composer, 0, 1);
    }
}
