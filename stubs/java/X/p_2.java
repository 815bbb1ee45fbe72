package X;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Stand-in for R8's merged class of runtime helpers (Updater, ComposablesKt, EffectsKt,
 * SnapshotStateKt): hands each call to the real member. Updater's members are value-class members
 * ({@code set-impl}, {@code reconcile-impl}), so they go through method handles; R8 dropped the
 * constant {@code $changed}/{@code $default} ints of the others, which are put back here.
 */
public final class p_2 {
    private static final MethodHandle SET_INT;
    private static final MethodHandle SET;
    private static final MethodHandle RECONCILE;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            SET_INT = lookup.findStatic(Updater.class, "set-impl", MethodType.methodType(void.class,
                    Composer.class, int.class, Function2.class));
            SET = lookup.findStatic(Updater.class, "set-impl", MethodType.methodType(void.class,
                    Composer.class, Object.class, Function2.class));
            RECONCILE = lookup.findStatic(Updater.class, "reconcile-impl", MethodType.methodType(void.class,
                    Composer.class, Function1.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private p_2() {
    }

    /** {@code Updater.set(value, block)}: a node property (policy, locals, modifier ...). */
    public static void D(Composer composer, Object value, Function2 block) {
        try {
            SET.invokeExact(composer, value, block);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** {@code Updater.set(value: Int, block)}: the composite key hash. */
    public static void D(Composer composer, int value, Function2 block) {
        try {
            SET_INT.invokeExact(composer, value, block);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** {@code Updater.reconcile(block)}. */
    public static void z(Composer composer, Function1 block) {
        try {
            RECONCILE.invokeExact(composer, block);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** {@code currentCompositeKeyHash}; R8 dropped {@code $changed = 0}. */
    public static int s(Composer composer) {
        return ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
    }

    /** {@code currentCompositeKeyHashCode}; R8 dropped {@code $changed = 0}. */
    public static long t(Composer composer) {
        return ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
    }

    /** {@code LaunchedEffect(key1, block)}; R8 put the composer first and dropped {@code $changed = 0}. */
    public static void f(Composer composer, Object key, Function2 block) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** {@code StateFlow.collectAsState()}: context left to its default ({@code $default} bit 0). */
    public static State m(StateFlow flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, (CoroutineContext) null, composer, 0, 1);
    }

    /** The body of {@code rememberCoroutineScope()}: a scope over the composition's context. */
    public static CoroutineScope o(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        throw new RuntimeException(t);
    }
}
