package widgets;

import androidx.compose.material3.SnackbarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the name the app gave material3's one-row snackbar layout (SnackbarKt's private
 * {@code OneRowSnackbar}, drawn inside Snackbar's surface under group key -168976609): {@link #show}
 * hands the call to the real member through its synthetic accessor
 * {@code access$OneRowSnackbar-kKq0p4A}, with the composer and {@code $changed} passed through.
 */
public final class RegistrationInfo {
    private static final MethodHandle ONE_ROW;

    static {
        try {
            ONE_ROW = MethodHandles.publicLookup().findStatic(SnackbarKt.class, "access$OneRowSnackbar-kKq0p4A",
                    MethodType.methodType(void.class, Function2.class, Function2.class, Function2.class,
                            TextStyle.class, long.class, long.class, Composer.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private RegistrationInfo() {
    }

    /**
     * OneRowSnackbar(text, action, dismissAction, actionTextStyle, actionContentColor,
     * dismissActionContentColor); the two colors are packed Color values.
     */
    public static void show(Function2 text, Function2 action, Function2 dismissAction, TextStyle actionTextStyle,
            long actionContentColor, long dismissActionContentColor, Composer composer, int changed) {
        try {
            ONE_ROW.invokeExact(text, action, dismissAction, actionTextStyle, actionContentColor,
                    dismissActionContentColor, composer, changed);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
