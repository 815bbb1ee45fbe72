package s0;

import androidx.compose.ui.focus.FocusOwnerImpl;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of ui's FocusOwnerImpl (the FocusManager): its
 * {@code clearFocus(force, refreshFocusEvents, clearOwnerFocus, focusDirection)}, written receiver
 * first, handed to the real {@code clearFocus-I7lrPNg} (FocusDirection is a value class).
 */
public final class o_2 {
    private static final MethodHandle CLEAR_FOCUS;

    static {
        try {
            CLEAR_FOCUS = MethodHandles.publicLookup().findVirtual(FocusOwnerImpl.class, "clearFocus-I7lrPNg",
                    MethodType.methodType(boolean.class, boolean.class, boolean.class, boolean.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private o_2() {
    }

    /**
     * R8 dropped refreshFocusEvents, which every caller in the library and the app passes as true.
     * The app calls it as {@code c(owner, 8 = FocusDirection.Exit, true, true)}, what
     * {@code focusManager.clearFocus(force = true)} passes.
     */
    public static boolean c(FocusOwnerImpl owner, int focusDirection, boolean force, boolean clearOwnerFocus) {
        try {
            return (boolean) CLEAR_FOCUS.invokeExact(owner, force, true, clearOwnerFocus, focusDirection);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
