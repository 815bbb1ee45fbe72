/*
 * Keeps keyed closeables and unkeyed extra ones, both in insertion order, alongside a
 * SynchronizedObject for locking and a volatile closed flag visible across threads.
 */
package viewmodel.support;

import androidx.lifecycle.viewmodel.internal.SynchronizedObject;
import app.coroutine.ColumnLayoutHelper;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableStore {
    public final LinkedHashSet extraCloseables = new LinkedHashSet();
    public final LinkedHashMap closeables = new LinkedHashMap();
    public final SynchronizedObject closeableSet = new SynchronizedObject();
    public volatile boolean closed = false;

    /**
     * Skips null; any Exception thrown while closing is rethrown wrapped in RuntimeException
     * rather than swallowed.
     */
    public static void closeQuietly(AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                ColumnLayoutHelper.close(autoCloseable);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
