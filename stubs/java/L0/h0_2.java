package L0;

import androidx.compose.ui.layout.Placeable;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of ui's Placeable.PlacementScope, for the members whose JVM names carry a
 * '-' (they take an IntOffset): each is a static member with the receiver first, handing the call to
 * the real member.
 */
public final class h0_2 {
    private static final MethodHandle PLACE;

    static {
        try {
            PLACE = MethodHandles.publicLookup().findVirtual(Placeable.PlacementScope.class, "place-70tqf50",
                    MethodType.methodType(void.class, Placeable.class, long.class, float.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private h0_2() {
    }

    /** {@code scope.place(placeable, position)}; R8 dropped the default {@code zIndex = 0f}. */
    public static void h(Placeable.PlacementScope scope, Placeable placeable, long position) {
        try {
            PLACE.invokeExact(scope, placeable, position, 0.0f);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
