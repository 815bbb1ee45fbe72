package N0;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatableNodeKt;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's merged class of ui's DelegatableNodeKt: hands each call to the real member.
 * {@code pop} is private; Kotlin's public synthetic {@code access$pop} (which javac can't see) is
 * reached through a method handle.
 */
public final class l_2 {
    private static final MethodHandle POP;

    static {
        try {
            POP = MethodHandles.publicLookup().findStatic(DelegatableNodeKt.class, "access$pop",
                    MethodType.methodType(Modifier.Node.class, MutableVector.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private l_2() {
    }

    /** {@code MutableVector<Modifier.Node>.pop()}: removes and returns the last node, or null when empty. */
    public static Modifier.Node e(MutableVector stack) {
        try {
            return (Modifier.Node) POP.invokeExact(stack);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
