package U;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's class of material3's OutlinedTextFieldDefaults object (the outlined text field's
 * container, the same family as I1_2): {@code a} is the object, its {@code a} hands the call to the real
 * {@code Container} (JVM name {@code Container-4EFweAY}, it takes Dp thicknesses).
 */
public final class D1_2 {
    public static final D1_2 a = new D1_2();

    private static final MethodHandle CONTAINER;

    static {
        try {
            CONTAINER = MethodHandles.publicLookup().findVirtual(OutlinedTextFieldDefaults.class, "Container-4EFweAY",
                    MethodType.methodType(void.class, boolean.class, boolean.class, InteractionSource.class,
                            Modifier.class, TextFieldColors.class, Shape.class, float.class, float.class,
                            Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private D1_2() {
    }

    /**
     * {@code OutlinedTextFieldDefaults.Container(enabled, isError, interactionSource, modifier, colors, shape,
     * focusedBorderThickness, unfocusedBorderThickness)}; the composer and the {@code $changed}/{@code $default}
     * ints go through unchanged.
     */
    public void a(boolean enabled, boolean isError, InteractionSource interactionSource, Modifier modifier,
            TextFieldColors colors, Shape shape, float focusedBorderThickness, float unfocusedBorderThickness,
            Composer composer, int changed, int defaults) {
        try {
            CONTAINER.invokeExact(OutlinedTextFieldDefaults.INSTANCE, enabled, isError, interactionSource, modifier,
                    colors, shape, focusedBorderThickness, unfocusedBorderThickness, composer, changed, defaults);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
