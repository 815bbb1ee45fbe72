package V0;

import androidx.compose.ui.semantics.Role;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of ui's Role value class: {@link #create} boxes a role value into the real
 * {@code Role} (Java cannot call {@code Role.box-impl}).
 */
public final class k_2 {
    private static final MethodHandle BOX;

    static {
        try {
            BOX = MethodHandles.publicLookup().findStatic(Role.class, "box-impl",
                    MethodType.methodType(Role.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private k_2() {
    }

    /** {@code Role(value)}: 0 = Button, 1 = Checkbox, 2 = Switch, 3 = RadioButton, 4 = Tab, 5 = Image. */
    public static Role create(int value) {
        try {
            return (Role) BOX.invokeExact(value);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
