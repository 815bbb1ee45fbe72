/*
 * Forwards toggleable and selectable modifier calls to the real foundation.selection
 * default-argument functions, found once by method handle when the class loads.
 */
package C;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.selection.SelectableKt;
import androidx.compose.foundation.selection.ToggleableKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Stand-in for R8's merged class of foundation.selection (ToggleableKt, SelectableKt): hands each call to the real member. */
public final class d_2 {
    private static final MethodHandle TOGGLEABLE_DEFAULT;
    private static final MethodHandle SELECTABLE_DEFAULT;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            TOGGLEABLE_DEFAULT = lookup.findStatic(ToggleableKt.class, "toggleable-oSLSa3U$default",
                    MethodType.methodType(Modifier.class, Modifier.class, boolean.class, boolean.class, Role.class,
                            MutableInteractionSource.class, Function1.class, int.class, Object.class));
            SELECTABLE_DEFAULT = lookup.findStatic(SelectableKt.class, "selectable-oSLSa3U$default",
                    MethodType.methodType(Modifier.class, Modifier.class, boolean.class, boolean.class, Role.class,
                            MutableInteractionSource.class, Function0.class, int.class, Object.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private d_2() {
    }

    /**
     * Modifier.toggleable(value, enabled, role, interactionSource, onValueChange) with the caller's
     * default mask (bit 1 enabled, 2 role, 3 interactionSource); R8 dropped interactionSource (null).
     */
    public static Modifier e(Modifier modifier, boolean value, boolean enabled, Role role, Function1 onValueChange,
            int defaults) {
        try {
            return (Modifier) TOGGLEABLE_DEFAULT.invokeExact(modifier, value, enabled, role,
                    (MutableInteractionSource) null, onValueChange, defaults, (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Modifier.selectable(selected, enabled, role, interactionSource, onClick) with the caller's
     * default mask (bit 1 enabled, 2 role, 3 interactionSource); R8 dropped interactionSource (null).
     */
    public static Modifier b(Modifier modifier, boolean selected, boolean enabled, Role role, Function0 onClick,
            int defaults) {
        try {
            return (Modifier) SELECTABLE_DEFAULT.invokeExact(modifier, selected, enabled, role,
                    (MutableInteractionSource) null, onClick, defaults, (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Unlike a direct library call, a checked exception from the handle comes back wrapped in a
     * RuntimeException; unchecked exceptions and errors pass through unchanged.
     */
    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        throw new RuntimeException(t);
    }
}
