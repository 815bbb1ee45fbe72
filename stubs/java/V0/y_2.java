package V0;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's class of ui's SemanticsPropertiesKt: hands each call to the real member. The
 * two kept here take a value class (Role, LiveRegionMode), so their JVM names carry a '-' and go
 * through method handles.
 */
public final class y_2 {
    private static final MethodHandle SET_LIVE_REGION;
    private static final MethodHandle SET_ROLE;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            MethodType type = MethodType.methodType(void.class, SemanticsPropertyReceiver.class, int.class);
            SET_LIVE_REGION = lookup.findStatic(SemanticsPropertiesKt.class, "setLiveRegion-hR3wRGc", type);
            SET_ROLE = lookup.findStatic(SemanticsPropertiesKt.class, "setRole-kuIjeqM", type);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private y_2() {
    }

    /** {@code receiver.liveRegion = LiveRegionMode(mode)} (0 = Polite, 1 = Assertive). */
    public static void j(SemanticsPropertyReceiver receiver, int mode) {
        try {
            SET_LIVE_REGION.invokeExact(receiver, mode);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }

    /** {@code receiver.role = Role(role)} (0 = Button, 1 = Checkbox, 2 = Switch, 3 = RadioButton ...). */
    public static void l(SemanticsPropertyReceiver receiver, int role) {
        try {
            SET_ROLE.invokeExact(receiver, role);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
