package t;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for R8's outline class {@code t.f_2}: code R8 lifted out of several callers into one
 * method. There is no single library member behind these; each does what the lifted code did, handing
 * the Compose parts to the real Updater members (value-class members, reached through method handles).
 */
public final class f_2 {
    private static final MethodHandle SET_INT;
    private static final MethodHandle RECONCILE;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            SET_INT = lookup.findStatic(Updater.class, "set-impl", MethodType.methodType(void.class,
                    Composer.class, int.class, Function2.class));
            RECONCILE = lookup.findStatic(Updater.class, "reconcile-impl", MethodType.methodType(void.class,
                    Composer.class, Function1.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private f_2() {
    }

    /** One step of a data-class hashCode: {@code (hash + value.hashCode()) * factor}. */
    public static int b(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }

    /**
     * The two Updater calls of an inlined Layout after the locals: {@code Updater.set(compositeKeyHash,
     * SetCompositeKeyHash)} on the first composer, then {@code Updater.reconcile(block)} on the second (the
     * same composer at every call site).
     */
    public static void c(int compositeKeyHash, Composer composer, Function2 setCompositeKeyHash, Composer composer2,
            Function1 block) {
        try {
            SET_INT.invokeExact(composer, compositeKeyHash, setCompositeKeyHash);
            RECONCILE.invokeExact(composer2, block);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
