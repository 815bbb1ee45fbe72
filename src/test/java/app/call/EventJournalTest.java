/*
 * Checks the event journal, which keeps one text line per event in files under a folder. append
 * drops unknown events and unknown reasons, eventsBetween reads back a time window with offsets
 * from its start, exportTo copies only lines that parse and agree with themselves, and appending
 * rotates the files. Each case builds a journal on a fresh temporary folder and closes it before
 * reading files directly.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The diagnostic journal behind the problem report and the shared log. */
public class EventJournalTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void keepsOnlyKnownEventsAndReadsBackAWindow() throws Exception {
        EventJournal journal = new EventJournal(folder.newFolder("journal"));
        journal.append("SERVICE_START reason=live_call", 10_000, 5, 42);
        journal.append("SOMETHING_ELSE x=1", 11_000, 6, 42);
        journal.append("SERVICE_START reason=made_up", 11_500, 6, 42);
        journal.append("LOST", 12_999, 7, 42);
        journal.append("LOST", 20_000, 8, 42);
        // Only the first SERVICE_START and the LOST at 12_999 fall in the window; the offset
        // 12_999 - 10_000 = 2_999 ms prints as +2 s, so offsets are truncated to whole seconds.
        assertEquals(Arrays.asList("+0 s SERVICE_START reason=live_call", "+2 s LOST"),
                journal.eventsBetween(10_000, 13_000));
        journal.close();
    }

    @Test
    public void exportSkipsTornAndInconsistentLines() throws Exception {
        File dir = folder.newFolder("journal");
        EventJournal journal = new EventJournal(dir);
        journal.append("RECOVER", 1000, 1, 7);
        journal.close();
        // Appends a line whose utc time (9 s) disagrees with its epoch_ms (1000), then a torn line
        // with no newline; the export must keep only the line that append wrote.
        Files.write(journal.fileFor(0).toPath(),
                ("utc=1970-01-01T00:00:09Z epoch_ms=1000 pid=7 ms=1 event=RECOVER\nutc=1970-01-01T00:00:01Z epoch_ms=1")
                        .getBytes(StandardCharsets.UTF_8), java.nio.file.StandardOpenOption.APPEND);
        File out = folder.newFile("export.txt");
        journal.exportTo(out);
        List<String> lines = Files.readAllLines(out.toPath());
        assertEquals(1, lines.size());
        assertTrue(lines.get(0).endsWith("event=RECOVER"));
    }

    @Test
    public void rotatesIntoAtMostThreeFiles() throws Exception {
        EventJournal journal = new EventJournal(folder.newFolder("journal"));
        // Sixteen thousand lines push the journal through rotation; files 0 to 2 exist but no file
        // 3, and file 0 stays within 524288 bytes.
        for (int i = 0; i < 16000; i++) journal.append("RECOVER reason=live_call", 1000L + i, i, 1);
        journal.close();
        assertTrue(journal.fileFor(2).isFile());
        assertFalse(journal.fileFor(3).exists());
        assertTrue(journal.fileFor(0).length() <= 524288);
    }
}
