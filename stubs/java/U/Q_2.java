package U;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's merged class of material3's ColorSchemeKt: hands each call to the real member, whose
 * JVM name has a '-' (the colours are Color, a value class).
 */
public final class Q_2 {
    private static final MethodHandle LIGHT_COLOR_SCHEME;

    static {
        try {
            Class<?>[] params = new Class<?>[51];
            java.util.Arrays.fill(params, long.class);
            params[48] = int.class;
            params[49] = int.class;
            params[50] = Object.class;
            LIGHT_COLOR_SCHEME = MethodHandles.publicLookup().findStatic(ColorSchemeKt.class,
                    "lightColorScheme-_VG5OTI$default", MethodType.methodType(ColorScheme.class, params));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Q_2() {
    }

    /**
     * {@code lightColorScheme(...)} with its 48 colours, through the {@code $default} form: the two masks cover
     * the 48 parameters (the second one's bits 4..15 are the fixed colours). R8 dropped scrim and the twelve
     * fixed colours, whose default bits every call sets; they go back as 0.
     */
    public static ColorScheme e(long primary, long onPrimary, long primaryContainer, long onPrimaryContainer,
            long inversePrimary, long secondary, long onSecondary, long secondaryContainer,
            long onSecondaryContainer, long tertiary, long onTertiary, long tertiaryContainer,
            long onTertiaryContainer, long background, long onBackground, long surface, long onSurface,
            long surfaceVariant, long onSurfaceVariant, long surfaceTint, long inverseSurface,
            long inverseOnSurface, long error, long onError, long errorContainer, long onErrorContainer,
            long outline, long outlineVariant, long surfaceBright, long surfaceContainer,
            long surfaceContainerHigh, long surfaceContainerHighest, long surfaceContainerLow,
            long surfaceContainerLowest, long surfaceDim, int defaults, int defaults1) {
        try {
            return (ColorScheme) LIGHT_COLOR_SCHEME.invokeExact(primary, onPrimary, primaryContainer,
                    onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer,
                    onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer,
                    background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, surfaceTint,
                    inverseSurface, inverseOnSurface, error, onError, errorContainer, onErrorContainer, outline,
                    outlineVariant, 0L, surfaceBright, surfaceContainer, surfaceContainerHigh,
                    surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, defaults, defaults1, (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        throw new RuntimeException(t);
    }
}
