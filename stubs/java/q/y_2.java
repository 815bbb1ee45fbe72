package q;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.semantics.Role;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function0;

/** Stand-in for R8's merged class of foundation (ScrollKt, ClickableKt, BackgroundKt): hands each call to the real member. */
public final class y_2 {
    private static final MethodHandle CLICKABLE_DEFAULT;
    private static final MethodHandle COMBINED_CLICKABLE_DEFAULT;
    private static final MethodHandle BACKGROUND;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            CLICKABLE_DEFAULT = lookup.findStatic(ClickableKt.class, "clickable-oSLSa3U$default",
                    MethodType.methodType(Modifier.class, Modifier.class, boolean.class, String.class, Role.class,
                            MutableInteractionSource.class, Function0.class, int.class, Object.class));
            COMBINED_CLICKABLE_DEFAULT = lookup.findStatic(ClickableKt.class, "combinedClickable-hoGz1lA$default",
                    MethodType.methodType(Modifier.class, Modifier.class, boolean.class, String.class, Role.class,
                            String.class, Function0.class, Function0.class, boolean.class, MutableInteractionSource.class,
                            Function0.class, int.class, Object.class));
            BACKGROUND = lookup.findStatic(BackgroundKt.class, "background-bw27NRU",
                    MethodType.methodType(Modifier.class, Modifier.class, long.class, Shape.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private y_2() {
    }

    /** rememberScrollState(). R8 dropped initial 0, $changed 0 and $default 1. */
    public static ScrollState o(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    /**
     * The scroll modifier behind verticalScroll/horizontalScroll, after R8 inlined both: only
     * isVertical is left (true in columns, false in the one scrolling row); enabled true, no fling
     * behaviour, not reversed.
     */
    public static Modifier p(Modifier modifier, ScrollState state, boolean isVertical) {
        return isVertical
                ? ScrollKt.verticalScroll(modifier, state, true, null, false)
                : ScrollKt.horizontalScroll(modifier, state, true, null, false);
    }

    /** Modifier.verticalScroll(state) with its defaults (the not-inlined form in one large composable). */
    public static Modifier s(Modifier modifier, ScrollState state) {
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }

    /**
     * Modifier.clickable(enabled, onClickLabel, role, interactionSource, onClick) with the caller's
     * default mask (bit 0 enabled, 1 onClickLabel, 2 role, 3 interactionSource). R8 dropped
     * interactionSource, which every caller leaves to its default (null).
     */
    public static Modifier h(Modifier modifier, boolean enabled, String onClickLabel, Role role, Function0 onClick,
            int defaults) {
        try {
            return (Modifier) CLICKABLE_DEFAULT.invokeExact(modifier, enabled, onClickLabel, role,
                    (MutableInteractionSource) null, onClick, defaults, (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Modifier.combinedClickable(enabled, onClickLabel, role, onLongClickLabel, onLongClick,
     * onDoubleClick, hapticFeedbackEnabled, interactionSource, onClick) with the caller's default mask.
     * R8 kept enabled, role, onLongClickLabel, onLongClick and onClick (library order). The caller's
     * mask (162) defaults onClickLabel, onDoubleClick and interactionSource, so those go back as null;
     * hapticFeedbackEnabled is given there but R8 folded its value away: false is put back.
     */
    public static Modifier j(Modifier modifier, boolean enabled, Role role, String onLongClickLabel,
            Function0 onLongClick, Function0 onClick, int defaults) {
        try {
            return (Modifier) COMBINED_CLICKABLE_DEFAULT.invokeExact(modifier, enabled, (String) null, role,
                    onLongClickLabel, onLongClick, (Function0) null, false, (MutableInteractionSource) null, onClick,
                    defaults, (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Modifier.background(color, shape). */
    public static Modifier d(Modifier modifier, long color, Shape shape) {
        try {
            return (Modifier) BACKGROUND.invokeExact(modifier, color, shape);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        throw new RuntimeException(t);
    }
}
