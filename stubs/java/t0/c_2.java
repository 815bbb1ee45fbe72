package t0;

import androidx.compose.ui.geometry.Rect;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of ui-geometry's Rect: {@code rect.translate(offset)}, written receiver first,
 * handed to the real {@code translate-k-4lQ0M} (Offset is a value class).
 */
public final class c_2 {
    private static final MethodHandle TRANSLATE;

    static {
        try {
            TRANSLATE = MethodHandles.publicLookup().findVirtual(Rect.class, "translate-k-4lQ0M",
                    MethodType.methodType(Rect.class, long.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private c_2() {
    }

    /** {@code rect.translate(Offset(offset))}. */
    public static Rect j(Rect rect, long offset) {
        try {
            return (Rect) TRANSLATE.invokeExact(rect, offset);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
