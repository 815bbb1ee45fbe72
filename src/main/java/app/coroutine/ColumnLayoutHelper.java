package app.coroutine;

import android.content.res.Resources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The small steps R8 outlined out of many classes: one step of a data-class hashCode, the labelled
 * appends of a toString, a checked resource string for semantics, and two composer sequences.
 *
 * A Kotlin data class hashes as result = result * 31 + hash(field) for each field in turn (see
 * DdiEntry.hashCode, written out). An outlined step takes the running value already multiplied by
 * 31 and returns (acc + hash(value)) * 31, so the next field can be added the same way. The int and
 * float steps take the value first, as R8 left them: (value, acc, 31).
 */
public final class ColumnLayoutHelper {

    public static int hashBoolean(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    public static int hashLong(int acc, int multiplier, long value) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    /**
     * A null string adds 0, as in a data class with a nullable field.
     */
    public static int hashString(int acc, int multiplier, String value) {
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int hashInt(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    public static int hashFloat(float value, int acc, int multiplier) {
        return (acc + Float.hashCode(value)) * multiplier;
    }

    /**
     * A null value adds 0.
     */
    public static int hashObject(Object value, int acc, int multiplier) {
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /**
     * Appends ", label=value" and the label of the next field, whose value the caller appends.
     */
    public static void appendLong(StringBuilder builder, String label, long value, String nextLabel) {
        builder.append(label);
        builder.append(value);
        builder.append(nextLabel);
    }

    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * resources.getString(id) for a semantics block; receiverName and expression name the
     * receiver and the call in the exceptions, as the inlined Kotlin checks do.
     */
    public static String semanticsString(Object receiver, String receiverName, Resources resources, int id, String expression) {
        Intrinsics.checkNotNullParameter(receiver, receiverName);
        String string = resources.getString(id);
        Intrinsics.checkNotNullExpressionValue(string, expression);
        return string;
    }

    /**
     * Closes the group the previous remember opened (the node when endNode is set), opens the
     * replace group of the next remember and returns its slot, which the caller compares with
     * Composer.Companion.getEmpty().
     */
    public static Object nextRememberGroup(int key, Composer composer, boolean endNode) {
        if (endNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }

    /**
     * Stores the composite key hash and hands it to the node setter. Callers test first that the
     * composer is inserting or that the remembered hash differs.
     */
    public static void updateKeyHash(int hash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(hash));
        composer.apply(Integer.valueOf(value), setter);
    }

    public static void close(AutoCloseable closeable) throws Exception {
        closeable.close();
    }
}
