package u0;

import androidx.compose.ui.graphics.Color;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of ui-graphics' Color value class: the Companion colours the app reads as
 * static fields and the value-class members it calls ({@code unbox-impl}, {@code copy},
 * {@code alpha}, {@code equals}, {@code toString}), handed to the real Color through method handles
 * (their JVM names carry a '-').
 */
public final class s_2 {
    private static final MethodHandle UNBOX;
    private static final MethodHandle COPY_DEFAULT;
    private static final MethodHandle GET_ALPHA;
    private static final MethodHandle EQUALS;
    private static final MethodHandle TO_STRING;

    /** {@code Color.Black}. */
    public static final long b;
    /** {@code Color.White}. */
    public static final long c;
    /** {@code Color.Transparent}. */
    public static final long f;
    /** {@code Color.Unspecified}. */
    public static final long g;
    /**
     * An int static of R8's Color class that the app reads into an unused local (SkinStyle.hashCode);
     * R8 kept the read only to trigger class initialisation. Color has no such constant, so 0.
     */
    public static final int h = 0;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            UNBOX = lookup.findVirtual(Color.class, "unbox-impl", MethodType.methodType(long.class));
            COPY_DEFAULT = lookup.findStatic(Color.class, "copy-wmQWz5c$default", MethodType.methodType(long.class,
                    long.class, float.class, float.class, float.class, float.class, int.class, Object.class));
            GET_ALPHA = lookup.findStatic(Color.class, "getAlpha-impl", MethodType.methodType(float.class, long.class));
            EQUALS = lookup.findStatic(Color.class, "equals-impl0", MethodType.methodType(boolean.class,
                    long.class, long.class));
            TO_STRING = lookup.findStatic(Color.class, "toString-impl", MethodType.methodType(String.class, long.class));
            MethodType getter = MethodType.methodType(long.class);
            Color.Companion companion = Color.Companion;
            b = (long) lookup.findVirtual(Color.Companion.class, "getBlack-0d7_KjU", getter).invokeExact(companion);
            c = (long) lookup.findVirtual(Color.Companion.class, "getWhite-0d7_KjU", getter).invokeExact(companion);
            f = (long) lookup.findVirtual(Color.Companion.class, "getTransparent-0d7_KjU", getter).invokeExact(companion);
            g = (long) lookup.findVirtual(Color.Companion.class, "getUnspecified-0d7_KjU", getter).invokeExact(companion);
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private s_2() {
    }

    /** {@code color.value} of a boxed Color ({@code unbox-impl}). */
    public static long a(Color color) {
        try {
            return (long) UNBOX.invokeExact(color);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** {@code color.copy(alpha = alpha)}: red, green and blue keep their defaults (mask 14). */
    public static long b(float alpha, long color) {
        try {
            return (long) COPY_DEFAULT.invokeExact(color, alpha, 0.0f, 0.0f, 0.0f, 14, (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** {@code a == b} for two Colors ({@code equals-impl0}). */
    public static boolean c(long a, long b) {
        try {
            return (boolean) EQUALS.invokeExact(a, b);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** {@code color.alpha}. */
    public static float d(long color) {
        try {
            return (float) GET_ALPHA.invokeExact(color);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** {@code color.toString()}. */
    public static String i(long color) {
        try {
            return (String) TO_STRING.invokeExact(color);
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
