package x;

import androidx.compose.foundation.layout.Arrangement;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import androidx.compose.ui.Alignment;

/**
 * Stand-in for R8's Arrangement.SpacedAligned (foundation-layout), whose constructor is private. The
 * app built one inline as {@code new SpacedAligned(space, false, { size, _ -> alignment.align(0, size) })},
 * which is the body of {@code Arrangement.spacedBy(space, Alignment.Vertical)}: {@link #create} calls that.
 */
public final class e_2 {
    private static final MethodHandle SPACED_BY_VERTICAL;

    static {
        try {
            SPACED_BY_VERTICAL = MethodHandles.publicLookup().findVirtual(Arrangement.class, "spacedBy-D5KLDUw",
                    MethodType.methodType(Arrangement.Vertical.class, float.class, Alignment.Vertical.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private e_2() {
    }

    /** Arrangement.spacedBy(space.dp, alignment): SpacedAligned(space, rtlMirror = false, alignment). */
    public static Arrangement.Vertical create(float space, Alignment.Vertical alignment) {
        try {
            return (Arrangement.Vertical) SPACED_BY_VERTICAL.invokeExact(Arrangement.INSTANCE, space, alignment);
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
