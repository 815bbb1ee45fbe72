package Y0;

import androidx.compose.ui.text.TextRange;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of ui-text's TextRange (a value class over a packed long): the app read the
 * boxed value ({@code .a}) and the start ({@code g}) and end ({@code f}) of a packed range; handed
 * to the real {@code unbox-impl()}, {@code getStart-impl(long)} and {@code getEnd-impl(long)}.
 */
public final class O_2 {
    private static final MethodHandle UNBOX;
    private static final MethodHandle START;
    private static final MethodHandle END;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            UNBOX = lookup.findVirtual(TextRange.class, "unbox-impl", MethodType.methodType(long.class));
            START = lookup.findStatic(TextRange.class, "getStart-impl", MethodType.methodType(int.class, long.class));
            END = lookup.findStatic(TextRange.class, "getEnd-impl", MethodType.methodType(int.class, long.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private O_2() {
    }

    /** {@code range.a}: the packed value of a boxed TextRange. */
    public static long a(TextRange range) {
        try {
            return (long) UNBOX.invokeExact(range);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** {@code TextRange.getStart(packed)}. */
    public static int g(long packed) {
        try {
            return (int) START.invokeExact(packed);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** {@code TextRange.getEnd(packed)}. */
    public static int f(long packed) {
        try {
            return (int) END.invokeExact(packed);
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
