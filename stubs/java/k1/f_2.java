package k1;

import androidx.compose.ui.unit.Dp;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of ui-unit's Dp value class: boxing ({@link #create}) and the value-class
 * members the app calls on a raw dp float, handed to the real Dp through method handles (their JVM
 * names carry a '-').
 */
public final class f_2 {
    private static final MethodHandle BOX;
    private static final MethodHandle COMPARE_TO;
    private static final MethodHandle EQUALS;
    private static final MethodHandle TO_STRING;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            BOX = lookup.findStatic(Dp.class, "box-impl", MethodType.methodType(Dp.class, float.class));
            COMPARE_TO = lookup.findStatic(Dp.class, "compareTo-0680j_4",
                    MethodType.methodType(int.class, float.class, float.class));
            EQUALS = lookup.findStatic(Dp.class, "equals-impl0",
                    MethodType.methodType(boolean.class, float.class, float.class));
            TO_STRING = lookup.findStatic(Dp.class, "toString-impl", MethodType.methodType(String.class, float.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private f_2() {
    }

    /** {@code Dp(value)}, boxed. */
    public static Dp create(float value) {
        try {
            return (Dp) BOX.invokeExact(value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** {@code a.compareTo(b)} for two dp values. */
    public static int a(float a, float b) {
        try {
            return (int) COMPARE_TO.invokeExact(a, b);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * {@code a.compareTo(b)} for two boxed Dps (R8's instance compareTo; on the real Dp Java sees only
     * the mangled member and a synthetic bridge).
     */
    public static int compareTo(Dp a, Dp b) {
        return a(a.getValue(), b.getValue());
    }

    /** {@code a == b} for two dp values. */
    public static boolean b(float a, float b) {
        try {
            return (boolean) EQUALS.invokeExact(a, b);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** {@code Dp(value).toString()}. */
    public static String c(float value) {
        try {
            return (String) TO_STRING.invokeExact(value);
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
