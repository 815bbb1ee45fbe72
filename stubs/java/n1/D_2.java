package n1;

import androidx.compose.ui.window.PopupProperties;
import androidx.compose.ui.window.SecureFlagPolicy;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** Stand-in for R8's PopupProperties class of ui.window: its constructor yields the real PopupProperties. */
public final class D_2 {
    private static final MethodHandle NEW;

    static {
        try {
            NEW = MethodHandles.publicLookup().findConstructor(PopupProperties.class, MethodType.methodType(void.class,
                    boolean.class, boolean.class, boolean.class, SecureFlagPolicy.class, boolean.class, boolean.class,
                    int.class, DefaultConstructorMarker.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private D_2() {
    }

    /**
     * {@code PopupProperties(focusable, dismissOnBackPress, dismissOnClickOutside, securePolicy,
     * excludeFromSystemGesture, clippingEnabled)} through its {@code $default} constructor: the int is the mask
     * (28: dismissOnClickOutside, securePolicy and excludeFromSystemGesture take their defaults), the boolean
     * focusable, the one argument that differs between the constructor's callers. R8 dropped the others, whose
     * value is the same everywhere: false, null for the policy.
     */
    public static PopupProperties create(int defaults, boolean focusable) {
        try {
            return (PopupProperties) NEW.invokeExact(focusable, false, false, (SecureFlagPolicy) null, false, false,
                    defaults, (DefaultConstructorMarker) null);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
