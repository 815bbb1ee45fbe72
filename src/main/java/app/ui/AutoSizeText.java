/*
 * Composable content for a BoxWithConstraints scope that shows one text with a style built from
 * labelMedium and the given fontSize. It shrinks the size until a measured width of the text is no
 * more than a width value, which is derived from the scope and density, less 2. The shrunk style
 * is remembered in a replace group and is recomputed only when the text, base style, width, text
 * measurer or font scale changes, so passes with the same inputs do not measure again.
 */
package app.ui;

import androidx.compose.ui.text.TextMeasurerHelperKt;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnitKt;

public final class AutoSizeText implements Function3 {

    /**
     * Packed long that fills the same argument slot of the style builder that later receives a
     * TextUnitKt.pack value on each shrink step.
     */
    public final long fontSize;

    public final String text;

    public AutoSizeText(long fontSize, String text) {
        this.fontSize = fontSize;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxWithConstraintsScope BoxWithConstraints = (BoxWithConstraintsScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        int $changed = intValue;
        // When bits 1-2 are empty, the caller left the scope's change state unknown, so it is
        // checked here: 4 means changed and 2 means unchanged.
        if ((intValue & 6) == 0) {
            $changed |= composer.changed(BoxWithConstraints) ? 4 : 2;
        }
        // 19 keeps bits 0, 1 and 4; 18 means the scope is unchanged and bit 0 is clear, which is
        // the only case where a skipping composer may skip.
        if (($changed & 19) != 18 || !composer.getSkipping()) {
            Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            TextMeasurer textCache = TextMeasurerHelperKt.rememberTextMeasurer(0, composer, 0, 1);
            TextStyle selectableTextStyle = Y0.P_2.a(
                ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelMedium(),
                0L,
                this.fontSize,
                null,
                null,
                0L,
                0L,
                null,
                16777213
            );
            int widthPx = k1.c_2.V(density, x.o_2.b(BoxWithConstraints)) - 2;
            float densityScale = density.getFontScale();
            composer.startReplaceGroup(-1224400529);
            boolean changedInstance = composer.changed(this.text) |
                composer.changed(selectableTextStyle);
            boolean changed = composer.changed(widthPx);
            boolean textCacheChanged = composer.changed(textCache);
            boolean densityChanged = composer.changed(densityScale);
            Object rememberedValue = composer.rememberedValue();
            // Any one changed key, or an empty slot on first composition, reruns the shrink loop
            // from the base style.
            if (changedInstance | changed | textCacheChanged | densityChanged || rememberedValue == Composer.Companion.getEmpty()) {
                // Shrink the font in 0.25 steps until the text fits the width, but not below 5.5.
                TextStyle currentStyle = selectableTextStyle;
                while (true) {
                    float fontSize = k1.o_2.c(Y0.G_2.b(currentStyle.getSpanStyle$ui_text()));
                    // Also stops on NaN, since NaN > 5.5f is false.
                    if (!(fontSize > 5.5f)) {
                        break;
                    }
                    // The upper 32 bits of the packed result are compared with widthPx; once they
                    // are at most widthPx, the current style is kept.
                    if ((int) (Y0.L_2.c(Y0.N_2.a(textCache, this.text, currentStyle)) >> 32) <= widthPx) {
                        break;
                    }
                    float currentSize = k1.o_2.c(Y0.G_2.b(currentStyle.getSpanStyle$ui_text())) - 0.25f;
                    float nextSize = 5.5f;
                    // Worked example: 12.0 becomes 11.75, while 5.6 gives 5.35, which is clamped
                    // to 5.5. The next pass then sees 5.5 and stops, so the loop ends even when
                    // the text never fits.
                    if (!(currentSize < 5.5f)) {
                        nextSize = currentSize;
                    }
                    currentStyle = Y0.P_2.a(
                        currentStyle,
                        0L,
                        TextUnitKt.pack(
                            4294967296L,
                            nextSize
                        ),
                        null,
                        null,
                        0L,
                        0L,
                        null,
                        16777213
                    );
                }
                // Stored so that later recompositions with unchanged keys reuse this style without
                // measuring.
                composer.updateRememberedValue(currentStyle);
                rememberedValue = currentStyle;
            }
            TextStyle result = (TextStyle) rememberedValue;
            composer.endReplaceGroup();
            U.Z2.b(
                this.text,
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                1,
                0,
                null,
                result,
                composer,
                0,
                27648,
                106494
            );
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
