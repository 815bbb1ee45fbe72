package app.ui;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * Shrinks a one-style text to fit the width given by its BoxWithConstraints scope.
 */
public final class AutoSizeText implements Function3 {

    public final long fontSize;

    public final String text;

    public AutoSizeText(long fontSize, String text) {
        this.fontSize = fontSize;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        x.o_2 BoxWithConstraints = (x.o_2) obj;
        X.F_2 composer = (X.F_2) obj2;
        int intValue = ((Number) obj3).intValue();
        int $changed = intValue;
        if ((intValue & 6) == 0) {
            $changed |= composer.f(BoxWithConstraints) ? 4 : 2;
        }
        if (($changed & 19) != 18 || !composer.E()) {
            k1.c_2 density = (k1.c_2) composer.j(O0.w0_2.h);
            Y0.N_2 textCache = Y0.F_2.i(composer);
            Y0.P_2 selectableTextStyle = Y0.P_2.a(
                ((U.o3) composer.j(U.p3.a)).n,
                0L,
                this.fontSize,
                null,
                null,
                0L,
                0L,
                null,
                16777213
            );
            // Two pixels are kept free. With a 300 px box, text fits only if it measures 298 px or
            // less.
            int widthPx = density.V(BoxWithConstraints.b()) - 2;
            float densityScale = density.p();
            composer.a0(-1224400529);
            // All four change checks are computed separately, so each one runs even when an
            // earlier one is true.
            boolean changedInstance = composer.f(this.text) |
                composer.f(selectableTextStyle);
            boolean changed = composer.d(widthPx);
            boolean textCacheChanged = composer.f(textCache);
            boolean densityChanged = composer.c(densityScale);
            Object rememberedValue = composer.P();
            // Recomputed only when the text, base style, width, text cache or density scale
            // changed, or when nothing is stored yet.
            if (changedInstance | changed | textCacheChanged | densityChanged || rememberedValue == X.j_2.a) {
                // Shrink the font in 0.25 steps until the text fits the width, but not below 5.5.
                Y0.P_2 currentStyle = selectableTextStyle;
                while (true) {
                    float fontSize = k1.o_2.c(currentStyle.a.b);
                    // Written as !(x > 5.5) so that a NaN size also stops at once. A start of 5.5
                    // or less is used without measuring.
                    if (!(fontSize > 5.5f)) {
                        break;
                    }
                    // Takes the high 32 bits of the packed measurement, used here as the pixel
                    // width.
                    if ((int) (Y0.N_2.a(textCache, this.text, currentStyle).c >> 32) <= widthPx) {
                        break;
                    }
                    // The loop always ends: each pass lowers the size by 0.25 or clamps it to 5.5.
                    // For example, 5.6 gives 5.35, clamped to 5.5. A start of 14 takes at most 34
                    // passes.
                    float currentSize = k1.o_2.c(currentStyle.a.b) - 0.25f;
                    float nextSize = 5.5f;
                    if (!(currentSize < 5.5f)) {
                        nextSize = currentSize;
                    }
                    currentStyle = Y0.P_2.a(
                        currentStyle,
                        0L,
                        S.W_2.D(
                            nextSize,
                            4294967296L
                        ),
                        null,
                        null,
                        0L,
                        0L,
                        null,
                        16777213
                    );
                }
                composer.k0(currentStyle);
                rememberedValue = currentStyle;
            }
            Y0.P_2 result = (Y0.P_2) rememberedValue;
            composer.p(false);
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
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
