/*
 * Keeps recent call history in memory and in an AtomicFile in no-backup storage. The constructor
 * loads the file once, keeping an empty list when the file is absent, empty, too large or
 * unreadable. addEntry cleans the entry, puts it first, caps the list at 100, writes the file, and
 * only then swaps the in-memory list. clear deletes the file and checks that the base, .new and
 * .bak files are all gone. Both mutators are synchronized on the store.
 */
package app.call;

import android.content.Context;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructStat;
import android.util.AtomicFile;

import app.sip.support.CallHelpers;
import kotlin.Result.Failure;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class RecordingHistoryStore {
    public final AtomicFile file;
    /**
     * Newest first, at most 100 entries; replaced only after a successful write or clear.
     */
    public List entries;

    public RecordingHistoryStore(Context context) {
        this.file = new AtomicFile(new File(context.getApplicationContext().getNoBackupFilesDir(), "call-history-v1.bin"));
        File baseFile = file.getBaseFile();
        List loaded = CollectionsKt.emptyList();
        if (baseFile.isFile()) {
            long length = baseFile.length();
            // Empty or oversized history files are not read
            if (1L <= length && length < 65537L) {
                Object result;
                try {
                    // Any open or parse failure is caught below and leaves the list empty instead
                    // of failing construction.
                    DataInputStream stream = new DataInputStream(new BufferedInputStream(file.openRead()));
                    try {
                        result = CallHelpers.readHistory(stream);
                    } catch (Throwable e) {
                        // closeFinally closes the stream while keeping the original exception,
                        // which is then rethrown to the outer catch.
                        CloseableKt.closeFinally(stream, e);
                        throw e;
                    }
                    stream.close();
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }

                if (!(result instanceof Failure)) {
                    loaded = (List) result;
                }
            }
        }

        this.entries = loaded;
    }

    public final synchronized List addEntry(CallHistoryEntry entry) throws ErrnoException, IOException {
        // A number that cannot be sanitized is stored as an empty string.
        String safe = CallHelpers.sanitizeDialNumber(entry.number);
        String number = safe == null ? "" : safe;
        String label = entry.label;
        // Without a label, the raw number becomes the label only when it could not be sanitized;
        // otherwise the label stays null.
        if (label == null) {
            label = entry.number;
            if (safe != null) {
                label = null;
            }
        }

        // Keep only short account ids without control or format characters
        String accountId = entry.accountId;
        if (accountId != null && !StringsKt.isBlank(accountId)) {
            byte[] bytes = accountId.getBytes(StandardCharsets.UTF_8);
            // For example, an account id of 65 UTF-8 bytes, or one containing a tab, is stored as
            // null.
            if (bytes.length <= 64) {
                for (int i = 0; i < accountId.length(); i++) {
                    char current = accountId.charAt(i);
                    if (Character.isISOControl(current) || Character.getType(current) == 16) {
                        accountId = null;
                        break;
                    }
                }
            } else {
                accountId = null;
            }
        } else {
            accountId = null;
        }

        CallHistoryEntry sanitized = CallHistoryEntry.copy(entry, number, 0, label, accountId, 2014);
        // Validation runs before the write, so a rejected entry changes neither the file nor the
        // in-memory list.
        CallHelpers.validateHistoryEntry(sanitized);
        List builder = CollectionsKt.createListBuilder();
        builder.add(sanitized);
        builder.addAll(this.entries);
        // Taking the first 100 drops the oldest entry once the list is full.
        List updated = CollectionsKt.take(CollectionsKt.build(builder), 100);
        write(updated);
        this.entries = updated;
        // Returns a separate copy, so callers cannot change the stored list through it.
        return CollectionsKt.toList(updated);
    }

    public final synchronized void clear() {
        this.file.delete();
        File[] files = this.getBackupFiles();
        // Each of the three names must be gone afterwards; otherwise clearing throws with the
        // localized message and the in-memory list is kept.
        for (int i = 0; i < 3; i++) {
            if (files[i].exists()) {
                String cleanupError = CallHelpers.getText("pr_could_not_clear_the_call_history");
                throw new IllegalStateException(cleanupError.toString());
            }
        }

        this.entries = CollectionsKt.emptyList();
    }

    public final File[] getBackupFiles() {
        File baseFile = file.getBaseFile();
        // The base file plus its .new and .bak siblings, in the order clear checks them.
        return new File[] { baseFile, new File(baseFile.getPath() + ".new"), new File(baseFile.getPath() + ".bak") };
    }

    public final void write(List entries) throws ErrnoException, IOException {
        AtomicFile target = file;
        // Refuses more than 100 entries, the same cap addEntry applies.
        if (entries.size() > 100) {
            throw new IllegalStateException("Check failed.");
        }

        FileOutputStream output = null;
        try {
            output = target.startWrite();
            DataOutputStream stream = new DataOutputStream(new BufferedOutputStream(output));
            CallHelpers.writeHistory(stream, entries);
            stream.flush();
            // Owner read/write only
            Os.fchmod(output.getFD(), OsConstants.S_IRUSR | OsConstants.S_IWUSR);
            // After setting mode 0600, fstat confirms the target is a regular file and that its
            // low nine permission bits are exactly owner read and write; either check failing
            // aborts the write.
            StructStat stat = Os.fstat(output.getFD());
            if (!OsConstants.S_ISREG(stat.st_mode)) {
                throw new IllegalStateException("Check failed.");
            }

            if ((stat.st_mode & 511) != (OsConstants.S_IRUSR | OsConstants.S_IWUSR)) {
                throw new IllegalStateException("Check failed.");
            }

            target.finishWrite(output);
        } catch (Throwable e) {
            // On any failure the partial write is discarded; an error from failWrite itself is
            // swallowed, so the original exception is rethrown.
            if (output != null) {
                try {
                    target.failWrite(output);
                } catch (Throwable failure) {
                    ResultKt.createFailure(failure);
                }
            }
            throw e;
        }
    }
}
