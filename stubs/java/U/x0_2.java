package U;

import androidx.compose.material3.ListItemColors;
import androidx.compose.material3.ListItemKt;
import androidx.compose.material3.tokens.TypographyKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function2;

/** Stand-in for R8's merged class of material3's ListItemKt: hands each call to the real member. */
public final class x0_2 {
    private static final MethodHandle LIST_ITEM;
    private static final MethodHandle PROVIDE_TEXT_STYLE_FROM_TOKEN;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            LIST_ITEM = lookup.findStatic(ListItemKt.class, "ListItem-HXNGIdc", MethodType.methodType(void.class,
                    Function2.class, Modifier.class, Function2.class, Function2.class, Function2.class,
                    Function2.class, ListItemColors.class, float.class, float.class, Composer.class, int.class,
                    int.class));
            // ProvideTextStyleFromToken is private; its public synthetic accessor is called.
            PROVIDE_TEXT_STYLE_FROM_TOKEN = lookup.findStatic(ListItemKt.class,
                    "access$ProvideTextStyleFromToken-3J-VO9M", MethodType.methodType(void.class, long.class,
                            TypographyKeyTokens.class, Function2.class, Composer.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private x0_2() {
    }

    /**
     * {@code ListItem(headlineContent, modifier, overlineContent, supportingContent, leadingContent,
     * trailingContent, colors, tonalElevation, shadowElevation)}; R8 dropped overlineContent (default bit 2
     * set: null). The masks put the second lambda at supportingContent and the third at leadingContent.
     */
    public static void a(Function2 headlineContent, Modifier modifier, Function2 supportingContent,
            Function2 leadingContent, Function2 trailingContent, ListItemColors colors, float tonalElevation,
            float shadowElevation, Composer composer, int changed, int defaults) {
        try {
            LIST_ITEM.invokeExact(headlineContent, modifier, (Function2) null, supportingContent, leadingContent,
                    trailingContent, colors, tonalElevation, shadowElevation, composer, changed, defaults);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** {@code ProvideTextStyleFromToken(color, textToken, content)} (ListItem's own, private). */
    public static void c(long color, TypographyKeyTokens textToken, Function2 content, Composer composer,
            int changed) {
        try {
            PROVIDE_TEXT_STYLE_FROM_TOKEN.invokeExact(color, textToken, content, composer, changed);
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
