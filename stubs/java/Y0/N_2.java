package Y0;

import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of ui-text's TextMeasurer: {@code measure(text, style)} with every other
 * parameter at its default, handed to the real {@code TextMeasurer.measure-wNUYSr0$default}.
 */
public final class N_2 {
    private static final MethodHandle MEASURE_DEFAULT;

    static {
        try {
            MEASURE_DEFAULT = MethodHandles.publicLookup().findStatic(TextMeasurer.class, "measure-wNUYSr0$default",
                    MethodType.methodType(TextLayoutResult.class, TextMeasurer.class, String.class, TextStyle.class,
                            int.class, boolean.class, int.class, long.class, LayoutDirection.class, Density.class,
                            FontFamily.Resolver.class, boolean.class, int.class, Object.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private N_2() {
    }

    /**
     * {@code measurer.measure(text, style)}: R8 dropped overflow, softWrap, maxLines, constraints,
     * layoutDirection, density, fontFamilyResolver and skipCache, all defaulted (mask 1020).
     */
    public static TextLayoutResult a(TextMeasurer measurer, String text, TextStyle style) {
        try {
            return (TextLayoutResult) MEASURE_DEFAULT.invokeExact(measurer, text, style, 0, false, 0, 0L,
                    (LayoutDirection) null, (Density) null, (FontFamily.Resolver) null, false, 1020, (Object) null);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
