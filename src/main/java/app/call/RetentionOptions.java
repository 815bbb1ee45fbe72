/*
 * Fixed retention choices in days, with 0 listed last.
 */
package app.call;

import kotlin.collections.ArraysKt;
import java.util.List;

public abstract class RetentionOptions {

    public static final List RETENTION_OPTIONS_DAYS = ArraysKt.asList(new Integer[]{7, 30, 90, 0});
}
