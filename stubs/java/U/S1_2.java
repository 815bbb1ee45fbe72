package U;

import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.tokens.ShapeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

/** Stand-in for R8's merged class of material3's ShapesKt: hands each call to the real member. */
public final class S1_2 {
    private S1_2() {
    }

    /** {@code ShapeKeyTokens.value}; R8 dropped {@code $changed} (0 here: uncertain, always safe). */
    public static Shape a(ShapeKeyTokens token, Composer composer) {
        return ShapesKt.getValue(token, composer, 0);
    }
}
