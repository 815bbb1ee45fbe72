package s0;

import androidx.compose.ui.focus.FocusRequester;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of ui's FocusRequester: {@code requestFocus()}, whose Java-visible no-argument
 * form is hidden (synthetic); handed to the real {@code requestFocus-3ESFkO8$default}.
 */
public final class u_2 {
    private static final MethodHandle REQUEST_FOCUS_DEFAULT;

    static {
        try {
            REQUEST_FOCUS_DEFAULT = MethodHandles.publicLookup().findStatic(FocusRequester.class,
                    "requestFocus-3ESFkO8$default", MethodType.methodType(boolean.class, FocusRequester.class,
                            int.class, int.class, Object.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private u_2() {
    }

    /** {@code requester.requestFocus()}: focusDirection takes its default (Enter); R8 dropped 0 and mask 1. */
    public static boolean a(FocusRequester requester) {
        try {
            return (boolean) REQUEST_FOCUS_DEFAULT.invokeExact(requester, 0, 1, (Object) null);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
