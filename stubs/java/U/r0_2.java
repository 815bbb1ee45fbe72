package U;

import androidx.compose.material3.ListItemColors;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's ListItemColors class of material3: its colour fields are read through the real getters,
 * whose JVM names have a '-' (Color is a value class).
 */
public final class r0_2 {
    private static final MethodHandle HEADLINE_COLOR;

    static {
        try {
            HEADLINE_COLOR = MethodHandles.publicLookup().findVirtual(ListItemColors.class, "getHeadlineColor-0d7_KjU",
                    MethodType.methodType(long.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private r0_2() {
    }

    /** headlineColor (field b). */
    public static long b(ListItemColors colors) {
        try {
            return (long) HEADLINE_COLOR.invokeExact(colors);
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
