package O;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.ui.text.input.ImeAction;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's merged class O.A0_2 of foundation's legacy text field: the app reaches it only
 * from the merged lambda RetentionTask kind 2, the text field's IME action semantics
 * ({ state.onImeActionPerformed(imeAction); true }). b1 hands the call to the real
 * LegacyTextFieldState; the ImeAction value class is boxed through its box-impl, which Java
 * can't name.
 */
public final class A0_2 {
    private static final MethodHandle BOX_IME_ACTION;

    static {
        try {
            BOX_IME_ACTION = MethodHandles.publicLookup().findStatic(ImeAction.class, "box-impl",
                    MethodType.methodType(ImeAction.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private A0_2() {
    }

    /** state.onImeActionPerformed(ImeAction(imeAction)). */
    public static void b1(LegacyTextFieldState state, int imeAction) {
        ImeAction action;
        try {
            action = (ImeAction) BOX_IME_ACTION.invokeExact(imeAction);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
        state.getOnImeActionPerformed().invoke(action);
    }
}
