package l0;

import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's merged class of the runtime's SnapshotKt: {@code c} is the real global snapshot
 * lock (the same object), and {@link #d} adds an id to the real set of open snapshots.
 * {@code openSnapshots} is private; Kotlin's public synthetic accessors (which javac can't see) are
 * reached through method handles.
 */
public final class n_2 {
    /** SnapshotKt.lock: the lock that guards the global snapshot state. */
    public static final Object c = SnapshotKt.getLock();

    private static final MethodHandle GET_OPEN;
    private static final MethodHandle SET_OPEN;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            GET_OPEN = lookup.findStatic(SnapshotKt.class, "access$getOpenSnapshots$p",
                    MethodType.methodType(SnapshotIdSet.class));
            SET_OPEN = lookup.findStatic(SnapshotKt.class, "access$setOpenSnapshots$p",
                    MethodType.methodType(void.class, SnapshotIdSet.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private n_2() {
    }

    /** {@code openSnapshots = openSnapshots.set(snapshotId)}; the caller holds {@link #c}. */
    public static void d(long snapshotId) {
        try {
            SnapshotIdSet open = (SnapshotIdSet) GET_OPEN.invokeExact();
            SET_OPEN.invokeExact(open.set(snapshotId));
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
