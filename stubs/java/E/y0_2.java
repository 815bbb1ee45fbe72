package E;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.ui.text.input.PlatformImeOptions;
import androidx.compose.ui.text.intl.LocaleList;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Stand-in for R8's KeyboardOptions (foundation.text), a final class: {@link #create} builds the real
 * one through its Kotlin default-argument constructor.
 */
public final class y0_2 {
    private static final MethodHandle NEW_DEFAULT;

    static {
        try {
            NEW_DEFAULT = MethodHandles.publicLookup().findConstructor(KeyboardOptions.class,
                    MethodType.methodType(void.class, int.class, Boolean.class, int.class, int.class,
                            PlatformImeOptions.class, Boolean.class, LocaleList.class, int.class,
                            DefaultConstructorMarker.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private y0_2() {
    }

    /**
     * KeyboardOptions(capitalization, autoCorrectEnabled, keyboardType, imeAction, platformImeOptions,
     * showKeyboardOnFocus, hintLocales) with the caller's default mask. R8 kept only keyboardType; the
     * dropped arguments were null/0 at every caller (mask 123: all but keyboardType default; mask 91
     * gives showKeyboardOnFocus explicitly, as null, which is its default).
     */
    public static KeyboardOptions create(int keyboardType, int defaults) {
        try {
            return (KeyboardOptions) NEW_DEFAULT.invokeExact(0, (Boolean) null, keyboardType, 0,
                    (PlatformImeOptions) null, (Boolean) null, (LocaleList) null, defaults,
                    (DefaultConstructorMarker) null);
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
