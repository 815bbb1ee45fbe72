/*
 * Forwards both BoxWithConstraintsScope Dp getters through method handles looked up once at class
 * load; if either getter is missing, class initialization fails with ExceptionInInitializerError.
 */
package x;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's BoxWithConstraintsScope (foundation-layout): its Dp getters, with the scope
 * first, handed to the real interface member.
 */
public final class o_2 {
    private static final MethodHandle MAX_WIDTH;
    private static final MethodHandle MAX_HEIGHT;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            MethodType dp = MethodType.methodType(float.class);
            MAX_WIDTH = lookup.findVirtual(BoxWithConstraintsScope.class, "getMaxWidth-D9Ej5fM", dp);
            MAX_HEIGHT = lookup.findVirtual(BoxWithConstraintsScope.class, "getMaxHeight-D9Ej5fM", dp);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private o_2() {
    }

    /** scope.maxWidth. */
    public static float b(BoxWithConstraintsScope scope) {
        try {
            return (float) MAX_WIDTH.invokeExact(scope);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** scope.maxHeight (the call screen and dialer compare it with 500/600/640 dp). */
    public static float a(BoxWithConstraintsScope scope) {
        try {
            return (float) MAX_HEIGHT.invokeExact(scope);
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
