package A;

import android.content.res.Resources;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for R8's outline class A.t_2: code sequences R8 moved out of many callers (data-class
 * hashCode steps, remember and Updater.set steps, getString in semantics blocks, a message builder).
 * Each member does what the outlined instructions did, with the real library calls.
 */
public final class t_2 {
    private t_2() {
    }

    /** hashCode step for a Float/Dp field: (acc + value.hashCode()) * factor. */
    public static int b(float value, int acc, int factor) {
        return (acc + Float.hashCode(value)) * factor;
    }

    /** hashCode step for a Long/Color/TextUnit field: (acc + value.hashCode()) * factor. */
    public static int c(int acc, int factor, long value) {
        return (acc + Long.hashCode(value)) * factor;
    }

    /** hashCode step for a String field: (acc + value.hashCode()) * factor. */
    public static int d(int acc, int factor, String value) {
        return (acc + value.hashCode()) * factor;
    }

    /** hashCode step for a Boolean field: (acc + value.hashCode()) * factor. */
    public static int e(int acc, int factor, boolean value) {
        return (acc + Boolean.hashCode(value)) * factor;
    }

    /** hashCode step for a nullable field: (acc + (value == null ? 0 : value.hashCode())) * factor. */
    public static int f(Object value, int acc, int factor) {
        return ((value == null ? 0 : value.hashCode()) + acc) * factor;
    }

    /**
     * Between two remember blocks: end the previous group (endReplaceGroup, or endNode when isNode),
     * start the replace group key, and return the remembered value.
     */
    public static Object h(int key, Composer composer, boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }

    /** getString in a semantics block: checks the receiver, reads the string, checks it is not null. */
    public static String j(SemanticsPropertyReceiver receiver, String receiverName, Resources resources, int id,
            String expression) {
        Intrinsics.checkNotNullParameter(receiver, receiverName);
        String text = resources.getString(id);
        Intrinsics.checkNotNullExpressionValue(text, expression);
        return text;
    }

    /** new StringBuilder(prefix).append(value).append(suffix) (an index message). */
    public static StringBuilder n(int value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /**
     * The body of Updater.set for the composite key hash, after the inserting/changed test:
     * remember the hash and apply setCompositeKeyHash to the node.
     */
    public static void q(int hash, Composer composer, int value, Function2 setCompositeKeyHash) {
        composer.updateRememberedValue(Integer.valueOf(hash));
        composer.apply(Integer.valueOf(value), setCompositeKeyHash);
    }
}
