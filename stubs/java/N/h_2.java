package N;

import androidx.compose.foundation.text.input.TextFieldState;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Stand-in for R8's TextFieldState (foundation.text.input), a final class: {@link #create} builds the
 * real one through its Kotlin default-argument constructor.
 */
public final class h_2 {
    private static final MethodHandle NEW_DEFAULT;

    static {
        try {
            NEW_DEFAULT = MethodHandles.publicLookup().findConstructor(TextFieldState.class,
                    MethodType.methodType(void.class, String.class, long.class, int.class,
                            DefaultConstructorMarker.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private h_2() {
    }

    /** TextFieldState() : initialText "" and the selection at its end (both defaults, mask 3). */
    public static TextFieldState create() {
        try {
            return (TextFieldState) NEW_DEFAULT.invokeExact("", 0L, 3, (DefaultConstructorMarker) null);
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
