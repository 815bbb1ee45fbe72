package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructStat;

import java.io.File;
import java.io.FileDescriptor;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The call history: newest first, at most 100 calls, stored numbers cleaned, kept across restarts
 * in a file only the app can read, and gone entirely when cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallHistoryStoreTest.FileModes.class)
public class CallHistoryStoreTest {

    /**
     * The host has no POSIX file modes: this keeps the mode fchmod sets on a descriptor and
     * reports it, for a regular file, from fstat (0644 before any fchmod, as a new file has).
     */
    @Implements(Os.class)
    public static class FileModes {
        private static final Map<FileDescriptor, Integer> modes = new WeakHashMap<>();

        @Implementation
        protected static void fchmod(FileDescriptor fd, int mode) {
            modes.put(fd, mode & 07777);
        }

        @Implementation
        protected static StructStat fstat(FileDescriptor fd) {
            Integer mode = modes.get(fd);
            return new StructStat(0, 0, OsConstants.S_IFREG | (mode == null ? 0644 : mode), 1, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        }
    }

    private static CallHistoryEntry call(String number, long startedAt, String accountId) {
        return new CallHistoryEntry(number, CallDirection.OUTGOING, startedAt, 30L, 200, null, false, null, false, false, null, accountId);
    }

    private static File historyFile(Context context) {
        return new File(context.getNoBackupFilesDir(), "call-history-v1.bin");
    }

    @Test
    public void keepsTheNewestHundredAcrossRestarts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RecordingHistoryStore store = new RecordingHistoryStore(context);
        for (int i = 0; i < 105; i++) {
            store.addEntry(call("600700" + String.format("%03d", i), 1000L * i, null));
        }
        assertEquals(100, store.entries.size());
        assertEquals(104_000L, ((CallHistoryEntry) store.entries.get(0)).startedAt);
        assertEquals(5_000L, ((CallHistoryEntry) store.entries.get(99)).startedAt);

        RecordingHistoryStore reopened = new RecordingHistoryStore(context);
        assertEquals(store.entries, reopened.entries);
    }

    @Test
    public void storesCleanedNumbersAndShortAccountIds() throws Exception {
        RecordingHistoryStore store = new RecordingHistoryStore(RuntimeEnvironment.getApplication());
        store.addEntry(call(" +48 600-700-800 ", 1L, "work"));
        CallHistoryEntry cleaned = (CallHistoryEntry) store.entries.get(0);
        assertEquals("+48600700800", cleaned.number);
        assertNull(cleaned.label);
        assertEquals("work", cleaned.accountId);

        // A number that can't be cleaned is kept only as the label; bad account ids are dropped.
        store.addEntry(call("Reception", 2L, "a\u0007b"));
        CallHistoryEntry unreadable = (CallHistoryEntry) store.entries.get(0);
        assertEquals("", unreadable.number);
        assertEquals("Reception", unreadable.label);
        assertNull(unreadable.accountId);
        store.addEntry(call("101", 3L, new String(new char[65]).replace('\0', 'a')));
        assertNull(((CallHistoryEntry) store.entries.get(0)).accountId);
    }

    @Test
    public void refusesToWriteMoreThanAHundred() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RecordingHistoryStore store = new RecordingHistoryStore(context);
        List<CallHistoryEntry> tooMany = new ArrayList<>();
        for (int i = 0; i < 101; i++) {
            tooMany.add(call("101", i, null));
        }
        try {
            store.write(tooMany);
            fail("101 entries were written");
        } catch (IllegalStateException expected) {
        }
        assertFalse(historyFile(context).exists());
    }

    @Test
    public void clearingRemovesTheFileAndAForeignFileReadsAsEmpty() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RecordingHistoryStore store = new RecordingHistoryStore(context);
        store.addEntry(call("101", 1L, null));
        assertTrue(historyFile(context).exists());
        store.clear();
        assertTrue(store.entries.isEmpty());
        assertFalse(historyFile(context).exists());
        assertTrue(new RecordingHistoryStore(context).entries.isEmpty());

        Files.write(historyFile(context).toPath(), new byte[]{0, 0, 0, 2, 1, 2, 3});
        assertTrue(new RecordingHistoryStore(context).entries.isEmpty());
    }
}
