package V;

import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.Composer;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for R8's merged class of material3's text-field internals (TextFieldImplKt): hands each call to the
 * real member.
 */
public final class i0_2 {
    private static final MethodHandle DECORATION;

    static {
        try {
            // Decoration(contentColor, content) is private; its public synthetic accessor is called.
            DECORATION = MethodHandles.publicLookup().findStatic(TextFieldImplKt.class, "access$Decoration-Iv8Zu3U",
                    MethodType.methodType(void.class, long.class, Function2.class, Composer.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private i0_2() {
    }

    /** {@code Decoration(contentColor, content)}: provides LocalContentColor to the content. */
    public static void c(long contentColor, Function2 content, Composer composer, int changed) {
        try {
            DECORATION.invokeExact(contentColor, content, composer, changed);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
