package app.sip.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.call.AccountEntry;
import app.call.CallAccounts;
import app.call.CallBlocking;
import app.call.CallManager;
import app.call.ProductSipUiState;
import app.call.ResultKind;

/**
 * The rules the calls, the account screens and every message rest on: which numbers can be
 * dialled and how they compare, when an account change is refused, and texts filled with their
 * arguments. Texts come from the app's resources (CallHelpers.context).
 */
@RunWith(RobolectricTestRunner.class)
public class CallHelpersTest {


    @Before
    public void createManager() {
        CallHelpers.context = RuntimeEnvironment.getApplication();
    }

    @After
    public void dropManager() {
        CallHelpers.context = null;
    }

    @Test
    public void cleansAndComparesDialNumbers() {
        assertEquals("+48123456789", CallHelpers.sanitizeDialNumber(" +48 (12) 345-67-89 "));
        assertEquals("*#06#", CallHelpers.sanitizeDialNumber("*#06#"));
        assertNull(CallHelpers.sanitizeDialNumber("12a3"));
        assertNull(CallHelpers.sanitizeDialNumber("48+600"));
        assertNull(CallHelpers.sanitizeDialNumber("+"));
        assertNull(CallHelpers.sanitizeDialNumber(new String(new char[65]).replace('\0', '1')));

        // Every way of writing one Polish number gives the same form; nine digits from 0 do not.
        for (String written : new String[]{"600 700 800", "48600700800", "+48 600-700-800", "0048600700800"}) {
            assertEquals(written, "+48600700800", CallHelpers.normalizePolishNumber(written));
        }
        assertNull(CallHelpers.normalizePolishNumber("060070080"));
        assertNull(CallHelpers.normalizePolishNumber("+4930123456"));

        assertEquals("+4930123456", CallHelpers.canonicalNumber("0049 30 123456"));
        assertNull(CallHelpers.canonicalNumber("101"));
        assertEquals("+48600700800", CallHelpers.normalizeNumber("\"Ann\" <sip:+48 600-700-800@pbx.example;user=phone>"));
    }

    @Test
    public void refusesAccountChangesAtTheLimits() {
        String full = CallHelpers.getText("pr_you_can_have_up_to_accounts");
        String busy = CallHelpers.getText("pr_wait_for_the_current_account_operation");

        // Ten accounts: an eleventh is refused, editing one of the ten is not.
        assertEquals(full, CallHelpers.getAccountLimitError(state(10, false), true));
        assertNull(CallHelpers.getAccountLimitError(state(10, false), false));
        assertNull(CallHelpers.getAccountLimitError(state(9, false), true));
        // Nothing starts while another account operation runs.
        assertEquals(busy, CallHelpers.getAccountLimitError(state(0, true), false));
    }

    @Test
    public void fillsTextsWithTheirArguments() {
        assertEquals("Transferred to Ann.", CallHelpers.getText("pr_transferred_to_s", "Ann"));
        assertEquals("Recording on account Work is available until 31 Dec.",
                CallHelpers.getText("pr_recording_on_account_s_is_available", "Work", "31 Dec"));
        assertEquals("After 1 day", CallHelpers.getPluralText("pr_after_days", 1, 1));
        assertEquals("After 3 days", CallHelpers.getPluralText("pr_after_days", 3, 3));
        // A transfer target is named by its label, else by the user part of its address.
        assertEquals("Calling 600700800…", CallHelpers.getText("pr_calling_s", CallHelpers.formatParty(4, "sip:600700800@pbx.example", " ")));
        // A key without a text shows the key instead of failing.
        assertEquals("pr_no_such_text", CallHelpers.getText("pr_no_such_text"));
    }

    private static ProductSipUiState state(int accounts, boolean operationInProgress) {
        List<AccountEntry> list = new ArrayList<>();
        for (int i = 0; i < accounts; i++) {
            list.add(new AccountEntry(null, "Account " + i, i == 0, "sip.example", "5060"));
        }
        return new ProductSipUiState(Collections.emptySet(), Collections.emptyMap(), false, 0L, accounts > 0, "100", "sip.example", "5060", 0L, 0L, 0L, operationInProgress, false,
                null, false, null, null, null, null, null, ResultKind.GENERAL, null, null, null, null, true, Collections.emptyList(), new CallAccounts(),
                list, null, Collections.emptyList(), true, true, true, false, null, null, false, null, null, null, null, true, true,
                Collections.emptyList(), new CallBlocking(Collections.emptySet(), false), null, null, null);
    }
}
