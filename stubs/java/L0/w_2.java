package L0;

import androidx.compose.ui.layout.LayoutCoordinates;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of ui's LayoutCoordinates, for the members whose JVM names carry a '-'
 * (they take an Offset): each is a static member with the receiver first, handing the call to the
 * real interface member.
 */
public final class w_2 {
    private static final MethodHandle LOCAL_TO_ROOT;

    static {
        try {
            LOCAL_TO_ROOT = MethodHandles.publicLookup().findVirtual(LayoutCoordinates.class, "localToRoot-MK-Hz9U",
                    MethodType.methodType(long.class, long.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private w_2() {
    }

    /** {@code coordinates.localToRoot(relativeToLocal)}: Offset in, Offset out (packed longs). */
    public static long M(LayoutCoordinates coordinates, long relativeToLocal) {
        try {
            return (long) LOCAL_TO_ROOT.invokeExact(coordinates, relativeToLocal);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
