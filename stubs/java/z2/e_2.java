package z2;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Stand-in for R8's name of kotlinx-coroutines' channel (SendChannel), for the member whose JVM name
 * carries a '-' ({@code trySend}, which returns the ChannelResult value class): a static member with
 * the channel first, handing the call to the real member.
 */
public final class e_2 {
    private static final MethodHandle TRY_SEND;

    static {
        try {
            TRY_SEND = MethodHandles.publicLookup().findVirtual(SendChannel.class, "trySend-JP2dKIU",
                    MethodType.methodType(Object.class, Object.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private e_2() {
    }

    /** {@code channel.trySend(element)}; returns the unboxed ChannelResult. */
    public static Object B(SendChannel channel, Object element) {
        try {
            return (Object) TRY_SEND.invokeExact(channel, element);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
