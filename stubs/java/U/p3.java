package U;

import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.tokens.TypographyKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

/** Stand-in for R8's merged class of material3's TypographyKt: hands each call to the real member. */
public final class p3 {
    private p3() {
    }

    /** {@code TypographyKeyTokens.value}; R8 dropped {@code $changed} (0 here: uncertain, always safe). */
    public static TextStyle a(TypographyKeyTokens token, Composer composer) {
        return TypographyKt.getValue(token, composer, 0);
    }
}
