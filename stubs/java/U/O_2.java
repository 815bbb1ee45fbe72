/*
 * Calls ColorScheme's 48-colour constructor and twelve of its colour getters through method
 * handles that are looked up once, when the class loads. If any member is missing, the first use
 * of this class fails with ExceptionInInitializerError, and later uses fail with
 * NoClassDefFoundError. A direct call would instead raise NoSuchMethodError at the call that needs
 * the missing member.
 */
package U;

import androidx.compose.material3.ColorScheme;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Stand-in for R8's ColorScheme class of material3: its colour fields (named a, b, c ... in the order the
 * 48 colours are declared) are read through the real getters, whose JVM names have a '-' (Color is a value
 * class); its 48-colour constructor is the real synthetic one.
 */
public final class O_2 {
    private static final MethodHandle NEW;
    private static final MethodHandle GET_a;
    private static final MethodHandle GET_c;
    private static final MethodHandle GET_h;
    private static final MethodHandle GET_n;
    private static final MethodHandle GET_q;
    private static final MethodHandle GET_s;
    private static final MethodHandle GET_w;
    private static final MethodHandle GET_G;
    private static final MethodHandle GET_a_3;
    private static final MethodHandle GET_p;
    private static final MethodHandle GET_x;
    private static final MethodHandle GET_A;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            MethodType getter = MethodType.methodType(long.class);
            Class<?>[] colors = new Class<?>[49];
            java.util.Arrays.fill(colors, long.class);
            colors[48] = DefaultConstructorMarker.class;
            NEW = lookup.findConstructor(ColorScheme.class, MethodType.methodType(void.class, colors));
            GET_a = lookup.findVirtual(ColorScheme.class, "getOnPrimaryContainer-0d7_KjU", getter);
            GET_c = lookup.findVirtual(ColorScheme.class, "getPrimaryContainer-0d7_KjU", getter);
            GET_h = lookup.findVirtual(ColorScheme.class, "getSecondaryContainer-0d7_KjU", getter);
            GET_n = lookup.findVirtual(ColorScheme.class, "getBackground-0d7_KjU", getter);
            GET_q = lookup.findVirtual(ColorScheme.class, "getOnSurface-0d7_KjU", getter);
            GET_s = lookup.findVirtual(ColorScheme.class, "getOnSurfaceVariant-0d7_KjU", getter);
            GET_w = lookup.findVirtual(ColorScheme.class, "getError-0d7_KjU", getter);
            GET_G = lookup.findVirtual(ColorScheme.class, "getSurfaceContainerHigh-0d7_KjU", getter);
            GET_a_3 = lookup.findVirtual(ColorScheme.class, "getPrimary-0d7_KjU", getter);
            GET_p = lookup.findVirtual(ColorScheme.class, "getSurface-0d7_KjU", getter);
            GET_x = lookup.findVirtual(ColorScheme.class, "getOnError-0d7_KjU", getter);
            GET_A = lookup.findVirtual(ColorScheme.class, "getOutline-0d7_KjU", getter);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private O_2() {
    }

    /** {@code new ColorScheme(...)} with all 48 colours, in the constructor's order. */
    public static ColorScheme create(long primary, long onPrimary, long primaryContainer,
            long onPrimaryContainer, long inversePrimary, long secondary, long onSecondary,
            long secondaryContainer, long onSecondaryContainer, long tertiary, long onTertiary,
            long tertiaryContainer, long onTertiaryContainer, long background, long onBackground, long surface,
            long onSurface, long surfaceVariant, long onSurfaceVariant, long surfaceTint, long inverseSurface,
            long inverseOnSurface, long error, long onError, long errorContainer, long onErrorContainer,
            long outline, long outlineVariant, long scrim, long surfaceBright, long surfaceDim,
            long surfaceContainer, long surfaceContainerHigh, long surfaceContainerHighest,
            long surfaceContainerLow, long surfaceContainerLowest, long primaryFixed, long primaryFixedDim,
            long onPrimaryFixed, long onPrimaryFixedVariant, long secondaryFixed, long secondaryFixedDim,
            long onSecondaryFixed, long onSecondaryFixedVariant, long tertiaryFixed, long tertiaryFixedDim,
            long onTertiaryFixed, long onTertiaryFixedVariant) {
        try {
            return (ColorScheme) NEW.invokeExact(primary, onPrimary, primaryContainer, onPrimaryContainer,
                    inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary,
                    onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface,
                    onSurface, surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface,
                    error, onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim,
                    surfaceBright, surfaceDim, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest,
                    surfaceContainerLow, surfaceContainerLowest, primaryFixed, primaryFixedDim, onPrimaryFixed,
                    onPrimaryFixedVariant, secondaryFixed, secondaryFixedDim, onSecondaryFixed,
                    onSecondaryFixedVariant, tertiaryFixed, tertiaryFixedDim, onTertiaryFixed,
                    onTertiaryFixedVariant, (DefaultConstructorMarker) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * onPrimaryContainer: R8 method {@code a()} of ColorScheme, which the call site pairs with primaryContainer
     * (field c); a guess, the rename pass could not identify it.
     */
    public static long a(ColorScheme scheme) {
        try {
            return (long) GET_a.invokeExact(scheme);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** primaryContainer (field c). */
    public static long c(ColorScheme scheme) {
        try {
            return (long) GET_c.invokeExact(scheme);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** secondaryContainer (field h). */
    public static long h(ColorScheme scheme) {
        try {
            return (long) GET_h.invokeExact(scheme);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** background (field n). */
    public static long n(ColorScheme scheme) {
        try {
            return (long) GET_n.invokeExact(scheme);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** onSurface (field q). */
    public static long q(ColorScheme scheme) {
        try {
            return (long) GET_q.invokeExact(scheme);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** onSurfaceVariant (field s). */
    public static long s(ColorScheme scheme) {
        try {
            return (long) GET_s.invokeExact(scheme);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** error (field w). */
    public static long w(ColorScheme scheme) {
        try {
            return (long) GET_w.invokeExact(scheme);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** surfaceContainerHigh (field G). */
    public static long G(ColorScheme scheme) {
        try {
            return (long) GET_G.invokeExact(scheme);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** primary (field a; {@code _3} sets it apart from the R8 method {@code a()} above, as the rename pass does). */
    public static long a_3(ColorScheme scheme) {
        try {
            return (long) GET_a_3.invokeExact(scheme);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** surface (field p). */
    public static long p(ColorScheme scheme) {
        try {
            return (long) GET_p.invokeExact(scheme);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** onError (field x). */
    public static long x(ColorScheme scheme) {
        try {
            return (long) GET_x.invokeExact(scheme);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** outline (field A, read as A_3 where the rename pass set the field apart from method A). */
    public static long A(ColorScheme scheme) {
        try {
            return (long) GET_A.invokeExact(scheme);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Runtime exceptions and errors pass through unchanged. A checked exception thrown from inside
     * ColorScheme comes back wrapped in a RuntimeException, whereas a direct call to the Kotlin
     * member lets it through as is. A catch for that checked type will therefore miss it.
     */
    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        throw new RuntimeException(t);
    }
}
