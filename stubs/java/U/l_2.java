package U;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupProperties;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in for R8's merged class of material3's menus (AndroidMenu_androidKt): hands each call to the real
 * member, with the arguments R8 dropped put back.
 */
public final class l_2 {
    private static final MethodHandle DROPDOWN_MENU;

    static {
        try {
            DROPDOWN_MENU = MethodHandles.publicLookup().findStatic(AndroidMenu_androidKt.class, "DropdownMenu-IlH_yew",
                    MethodType.methodType(void.class, boolean.class, Function0.class, Modifier.class, long.class,
                            ScrollState.class, PopupProperties.class, Shape.class, long.class, float.class,
                            float.class, BorderStroke.class, Function3.class, Composer.class, int.class, int.class,
                            int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private l_2() {
    }

    /**
     * {@code DropdownMenu(expanded, onDismissRequest, modifier, offset, scrollState, properties, shape,
     * containerColor, tonalElevation, shadowElevation, border, content)}. R8 dropped expanded (true: the app
     * emits the menu only while it is open; the $changed bits mark it static), border, {@code $changed1} (0)
     * and {@code $default}: the one call gives expanded, onDismissRequest, properties and content, so the
     * mask is 2012 (modifier, offset, scrollState, shape, containerColor, both elevations and border).
     */
    public static void a(Function0 onDismissRequest, Modifier modifier, long offset, ScrollState scrollState,
            PopupProperties properties, Shape shape, long containerColor, float tonalElevation, float shadowElevation,
            Function3 content, Composer composer, int changed) {
        try {
            DROPDOWN_MENU.invokeExact(true, onDismissRequest, modifier, offset, scrollState, properties, shape,
                    containerColor, tonalElevation, shadowElevation, (BorderStroke) null, content, composer, changed, 0,
                    2012);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * {@code DropdownMenuItem(text, onClick, modifier, leadingIcon, trailingIcon, enabled, colors,
     * contentPadding, interactionSource)}. R8 dropped leadingIcon, trailingIcon, interactionSource (null) and
     * {@code $default}, which is the same for every call (the restart lambda passes it on): 508, all but text
     * and onClick take their defaults.
     */
    public static void b(Function2 text, Function0 onClick, Modifier modifier, boolean enabled, MenuItemColors colors,
            PaddingValues contentPadding, Composer composer, int changed) {
        AndroidMenu_androidKt.DropdownMenuItem(text, onClick, modifier, (Function2) null, (Function2) null, enabled,
                colors, contentPadding, (MutableInteractionSource) null, composer, changed, 508);
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        throw new RuntimeException(t);
    }
}
