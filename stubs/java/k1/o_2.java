package k1;

import androidx.compose.ui.unit.TextUnit;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of ui-unit's TextUnit value class: {@code TextUnit.Unspecified} as a static
 * field and the value-class members the app calls on a packed TextUnit, handed to the real TextUnit
 * through method handles (their JVM names carry a '-').
 */
public final class o_2 {
    private static final MethodHandle GET_VALUE;
    private static final MethodHandle EQUALS;
    private static final MethodHandle TO_STRING;

    /** {@code TextUnit.Unspecified}. */
    public static final long c;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            GET_VALUE = lookup.findStatic(TextUnit.class, "getValue-impl", MethodType.methodType(float.class, long.class));
            EQUALS = lookup.findStatic(TextUnit.class, "equals-impl0",
                    MethodType.methodType(boolean.class, long.class, long.class));
            TO_STRING = lookup.findStatic(TextUnit.class, "toString-impl", MethodType.methodType(String.class, long.class));
            c = (long) lookup.findVirtual(TextUnit.Companion.class, "getUnspecified-XSAIIZE",
                    MethodType.methodType(long.class)).invokeExact(TextUnit.Companion);
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private o_2() {
    }

    /** {@code a == b} for two TextUnits. */
    public static boolean a(long a, long b) {
        try {
            return (boolean) EQUALS.invokeExact(a, b);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** {@code textUnit.value}. */
    public static float c(long textUnit) {
        try {
            return (float) GET_VALUE.invokeExact(textUnit);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** {@code textUnit.toString()}. */
    public static String e(long textUnit) {
        try {
            return (String) TO_STRING.invokeExact(textUnit);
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
