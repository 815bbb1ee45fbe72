package k1;

import androidx.compose.ui.unit.Constraints;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of ui-unit's Constraints value class: {@code toString} of packed
 * constraints, handed to the real {@code Constraints.toString-impl}.
 */
public final class a_2 {
    private static final MethodHandle TO_STRING;

    static {
        try {
            TO_STRING = MethodHandles.publicLookup().findStatic(Constraints.class, "toString-impl",
                    MethodType.methodType(String.class, long.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private a_2() {
    }

    /** {@code Constraints(constraints).toString()}. */
    public static String k(long constraints) {
        try {
            return (String) TO_STRING.invokeExact(constraints);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
