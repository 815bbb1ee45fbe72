package Y0;

import androidx.compose.ui.text.TextLayoutResult;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of ui-text's TextLayoutResult: the app read its packed size field
 * ({@code .c}); written receiver first, handed to the real {@code getSize-YbymL2g()}.
 */
public final class L_2 {
    private static final MethodHandle GET_SIZE;

    static {
        try {
            GET_SIZE = MethodHandles.publicLookup().findVirtual(TextLayoutResult.class, "getSize-YbymL2g",
                    MethodType.methodType(long.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private L_2() {
    }

    /** {@code result.size} as a packed IntSize (width in the high 32 bits). */
    public static long c(TextLayoutResult result) {
        try {
            return (long) GET_SIZE.invokeExact(result);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
