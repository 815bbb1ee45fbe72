package O;

import androidx.compose.ui.graphics.vector.PathParser;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;

/**
 * Stand-in for R8's merged class O.L_2, into which R8 merged several library classes told apart by a
 * kind int. The app builds kind 3, the ui.graphics.vector PathParser, and reads and sets its private
 * node list (the inlined body of parsePathString/toNodes); those go to the real PathParser.
 */
public final class L_2 {
    private static final MethodHandle NODES_GET;
    private static final MethodHandle NODES_SET;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.privateLookupIn(PathParser.class, MethodHandles.lookup());
            NODES_GET = lookup.findGetter(PathParser.class, "nodes", ArrayList.class);
            NODES_SET = lookup.findSetter(PathParser.class, "nodes", ArrayList.class);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private L_2() {
    }

    /** new O.L_2(kind): kind 3 is PathParser(), the only kind the app creates. */
    public static PathParser create(int kind) {
        if (kind != 3) {
            throw new IllegalArgumentException("O.L_2 kind " + kind + " is not a PathParser");
        }
        return new PathParser();
    }

    /** parser.nodes (null until the first parse). */
    public static ArrayList e(PathParser parser) {
        try {
            return (ArrayList) NODES_GET.invokeExact(parser);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** parser.nodes = nodes. */
    public static void e(PathParser parser, ArrayList nodes) {
        try {
            NODES_SET.invokeExact(parser, nodes);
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
