/*
 * Builds problem reports with ReportBuilder against a real CallManager and checks what the report
 * body contains. Each test puts a history and settings into a ProductSipUiState and picks either a
 * moment or a chosen call. It then runs the suspending build on the test thread through
 * runBlocking. setUp clears the journal singleton and turns on its stored switch before the
 * manager exists. tearDown resets the static singletons so the next test starts again.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import app.sip.support.CallHelpers;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.call.CallAccounts;
import app.call.CallBlocking;
import app.call.CallDirection;
import app.call.CallHistoryEntry;
import app.call.CallManager;
import app.call.ProblemReport;
import app.call.ProductEventJournal;
import app.call.ProductSettings;
import app.call.ProductSipUiState;
import app.call.ResultKind;

/**
 * The problem report: it covers 15 minutes either side of a chosen moment (or a call and two
 * minutes after it), lists only the calls of that window, keeps the journal's events, and hides
 * numbers, addresses, credentials and mail addresses, whatever the user typed.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportBuilderTest {


    /**
     * This is the manager built fresh for each test and handed to every ReportBuilder.
     */
    private CallManager manager;

    @Before
    public void createManager() {
        // The journal is set up before CallManager, whose start opens it on another thread.
        ProductEventJournal.instance = null;
        // The diagnostic-log switch is written and committed before the manager is built, because
        // the first test expects a logged journal event to appear in the body.
        RuntimeEnvironment.getApplication().getSharedPreferences("product-diagnostic-log", 0).edit().putBoolean("enabled", true).commit();
        manager = new CallManager(RuntimeEnvironment.getApplication());
        // Code that reaches CallManager.instance gets this test's manager.
        CallManager.instance = manager;
    }

    @After
    public void dropManager() {
        // All three statics are cleared so no test sees another's manager, context or journal.
        CallManager.instance = null;
        CallHelpers.context = null;
        ProductEventJournal.instance = null;
    }

    @Test
    public void hidesPrivateDataTheUserTyped() throws Exception {
        long now = System.currentTimeMillis();
        // This event is logged now, which falls inside the window of the report below.
        ProductEventJournal.get(RuntimeEnvironment.getApplication()).logEvent("SERVICE_START reason=live_call");
        // Here since is 5 minutes ago, so the window runs from 20 minutes ago to 10 minutes from
        // now. The description mixes plain text with a phone number, a password, a private
        // address, a SIP URI and a mail address.
        String body = report(now - 5 * 60_000L, null, state(Collections.emptyList()),
                "Calls drop after a minute.\nCaller +48 600 700 800\npassword=hunter2\nserver 192.168.1.20\nsip:101@pbx.example\nanna@example.com").body;

        assertTrue(body.contains("Calls drop after a minute."));
        assertTrue(body.contains("SERVICE_START reason=live_call"));
        // Hidden parts are replaced by the placeholder [ukryto].
        assertTrue(body.contains("[ukryto]"));
        for (String secret : new String[]{"600 700 800", "hunter2", "192.168.1.20", "pbx.example", "anna@example.com"}) {
            assertFalse(secret, body.contains(secret));
        }
    }

    @Test
    public void listsOnlyTheCallsOfItsWindow() throws Exception {
        long now = System.currentTimeMillis();
        // Starting 10 minutes ago puts this call inside the 20-minute-ago bound. Starting 40
        // minutes ago puts the next one outside it.
        CallHistoryEntry inside = call(now - 10 * 60_000L, 11L);
        CallHistoryEntry before = call(now - 40 * 60_000L, 22L);
        String body = report(now - 5 * 60_000L, null, state(Arrays.asList(inside, before)), "").body;
        assertTrue(body.contains("INCOMING, 11 s"));
        assertFalse(body.contains("INCOMING, 22 s"));

        // For a chosen call: from a minute before it to two minutes after it ended.
        CallHistoryEntry chosen = call(now - 60 * 60_000L, 33L);
        // The chosen call starts 60 minutes ago and lasts 33 s, so its window closes about 57½
        // minutes ago. A call 50 minutes ago is therefore left out.
        CallHistoryEntry later = call(now - 50 * 60_000L, 44L);
        body = report(null, chosen, state(Arrays.asList(later, chosen)), "").body;
        assertTrue(body.contains("INCOMING, 33 s"));
        assertFalse(body.contains("INCOMING, 44 s"));
    }

    private static CallHistoryEntry call(long startedAt, long durationSeconds) {
        // Only the start time and duration vary between calls, and the duration shows in the body
        // as "INCOMING, N s".
        return new CallHistoryEntry("101", CallDirection.INCOMING, startedAt, durationSeconds, 200, null, false, null, false, false, null, null);
    }

    /**
     * Either since or call is given, never both, and that choice decides the window.
     */
    private ProblemReport report(Long since, CallHistoryEntry call, ProductSipUiState state, String description) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReportBuilder builder = new ReportBuilder(since, call, app, state, manager, description, app.getResources());
        // build is a suspend function, so the lambda passes its continuation straight through and
        // runBlocking returns the finished report.
        return (ProblemReport) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> builder.build((Continuation) continuation));
    }

    /**
     * The history is the only input that varies. Every other field is empty, false or zero, and
     * the same settings are used each time.
     */
    private static ProductSipUiState state(List<CallHistoryEntry> history) {
        ProductSettings settings = new ProductSettings(false, false, false, false, null, null, null, null, null, null, null, 0x1ffc);
        return new ProductSipUiState(Collections.emptySet(), Collections.emptyMap(), false, 0L, false, "", "", "5060", 0L, 0L, 0L, false, false,
                null, false, null, null, null, null, null, ResultKind.GENERAL, null, null, null, null, true, Collections.emptyList(), new CallAccounts(),
                Collections.emptyList(), null, Collections.emptyList(), true, true, true, false, null, null, false, null, null, null, null, true, true,
                history, new CallBlocking(Collections.emptySet(), false), settings, null, null);
    }
}
