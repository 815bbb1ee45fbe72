package U;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MotionSchemeKt;
import androidx.compose.material3.tokens.MotionSchemeKeyTokens;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in for R8's merged class of material3 (ButtonKt, CardKt, IconButtonKt, DividerKt, AlertDialog,
 * MotionSchemeKt): hands each call to the real member, with the arguments R8 dropped put back.
 */
public final class n_2 {
    private static final MethodHandle ALERT_DIALOG;
    private static final MethodHandle HORIZONTAL_DIVIDER;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            ALERT_DIALOG = lookup.findStatic(AndroidAlertDialog_androidKt.class, "AlertDialog-Oix01E0",
                    MethodType.methodType(void.class, Function0.class, Function2.class, Modifier.class, Function2.class,
                            Function2.class, Function2.class, Function2.class, Shape.class, long.class, long.class,
                            long.class, long.class, float.class, DialogProperties.class, Composer.class, int.class,
                            int.class, int.class));
            HORIZONTAL_DIVIDER = lookup.findStatic(DividerKt.class, "HorizontalDivider-9IZ8Weo",
                    MethodType.methodType(void.class, Modifier.class, float.class, long.class, Composer.class,
                            int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private n_2() {
    }

    /**
     * {@code AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape,
     * containerColor, iconContentColor, titleContentColor, textContentColor, tonalElevation, properties)}.
     * R8 dropped icon (its default bit 4 is set: null) and {@code $changed1} (colours, elevation and
     * properties all take their defaults: 0).
     */
    public static void a(Function0 onDismissRequest, Function2 confirmButton, Modifier modifier,
            Function2 dismissButton, Function2 title, Function2 text, Shape shape, long containerColor,
            long iconContentColor, long titleContentColor, long textContentColor, float tonalElevation,
            DialogProperties properties, Composer composer, int changed, int defaults) {
        try {
            ALERT_DIALOG.invokeExact(onDismissRequest, confirmButton, modifier, dismissButton, (Function2) null,
                    title, text, shape, containerColor, iconContentColor, titleContentColor, textContentColor,
                    tonalElevation, properties, composer, changed, 0, defaults);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** {@code Button(...)}; R8 dropped interactionSource (default bit 8 set in every call: null). */
    public static void b(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, Function3 content,
            Composer composer, int changed, int defaults) {
        ButtonKt.Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
                (MutableInteractionSource) null, content, composer, changed, defaults);
    }

    /** {@code Card(modifier, shape, colors, elevation, border, content)}; R8 dropped border (default: null). */
    public static void c(Modifier modifier, Shape shape, CardColors colors, CardElevation elevation, Function3 content,
            Composer composer, int changed, int defaults) {
        CardKt.Card(modifier, shape, colors, elevation, (BorderStroke) null, content, composer, changed, defaults);
    }

    /** {@code HorizontalDivider(modifier, thickness: Dp, color: Color)}. */
    public static void g(Modifier modifier, float thickness, long color, Composer composer, int changed,
            int defaults) {
        try {
            HORIZONTAL_DIVIDER.invokeExact(modifier, thickness, color, composer, changed, defaults);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * {@code IconButton(onClick, modifier, enabled, colors, interactionSource, shape, content)}; R8 dropped
     * interactionSource (default bit 4 set in every call: null).
     */
    public static void h(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors, Shape shape,
            Function2 content, Composer composer, int changed, int defaults) {
        IconButtonKt.IconButton(onClick, modifier, enabled, colors, (MutableInteractionSource) null, shape, content,
                composer, changed, defaults);
    }

    /**
     * {@code OutlinedButton(...)}; R8 dropped contentPadding and interactionSource (default bits 7 and 8 set
     * in every call: null).
     */
    public static void k(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, Function3 content, Composer composer, int changed,
            int defaults) {
        ButtonKt.OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, (PaddingValues) null,
                (MutableInteractionSource) null, content, composer, changed, defaults);
    }

    /**
     * {@code TextButton(...)}; R8 dropped elevation, contentPadding and interactionSource (default bits 5, 7
     * and 8 set in every call: null).
     */
    public static void m(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            BorderStroke border, Function3 content, Composer composer, int changed, int defaults) {
        ButtonKt.TextButton(onClick, modifier, enabled, shape, colors, (ButtonElevation) null, border,
                (PaddingValues) null, (MutableInteractionSource) null, content, composer, changed, defaults);
    }

    /** {@code MotionSchemeKeyTokens.value()}; R8 dropped {@code $changed} (0 here: uncertain, always safe). */
    public static FiniteAnimationSpec s(MotionSchemeKeyTokens token, Composer composer) {
        return MotionSchemeKt.value(token, composer, 0);
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        throw new RuntimeException(t);
    }
}
