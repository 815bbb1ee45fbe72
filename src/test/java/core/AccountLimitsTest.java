/*
 * Checks the limits that core.AccountRepository applies when an account is checked with validate
 * and then stored with save. Each test first writes accounts straight into
 * app.call.AccountRepository slots and an index naming them. It then sends an AccountSaveRequest
 * together with login and password bytes. A passing check returns an EndpointProbe plan, and a
 * refused one returns RejectedResult2 with a resource text. save returns RejectedResult for a
 * refused or unverified plan. The change callback records account ids, so a test can check that
 * nothing was applied.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import app.sip.support.CallHelpers;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.call.AccountSaveRequest;
import app.call.EndpointProbe;
import app.call.IndexState;
import app.call.InternalNumbers;
import app.call.ProductAccountSettings;
import app.call.ProductEndpoint;
import app.call.Protocol;
import app.call.RejectedResult;
import app.call.RejectedResult2;
import app.call.SecondCallPolicy;
import app.call.SessionResult;
import kotlin.Unit;
import pl.aldemex.sip.R;
import app.emoji.AccountProbe;

/**
 * The account limits of core.AccountRepository, which saving an account must pass: at most ten
 * accounts, at most one account that is not OTOTELEFON, a managed account is not changed from
 * the app, names of at most 30 characters, and an unverified plan stores nothing. The accounts
 * live in the app's own slot store (app.call.AccountRepository over its preferences).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLimitsTest {
    /**
     * Stored OTOTELEFON accounts get this endpoint, and all other protocols get OTHER.
     */
    private static final ProductEndpoint OPERATOR = new ProductEndpoint(5060, "203.0.113.10", "UDP");
    private static final ProductEndpoint OTHER = new ProductEndpoint(5060, "sip.pbx.example", "UDP");
    /**
     * Credentials are passed as ASCII bytes, and an empty array counts as a missing password.
     */
    private static final byte[] LOGIN = "user1".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] PASSWORD = "secret".getBytes(StandardCharsets.US_ASCII);


    private Context context;
    /**
     * This is the slot store that the repository under test reads, and it is written directly by
     * storeAccounts.
     */
    private app.call.AccountRepository store;
    private AccountRepository accounts;
    /**
     * Ids that the change callback received, in order; the tests expect it to stay empty because
     * nothing is applied.
     */
    private final List<String> changes = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        CallHelpers.context = context;
        store = new app.call.AccountRepository(context);
        // The callback records the id and ignores the re-register flag. The cast gives the lambda
        // the Kotlin function type that the constructor takes.
        accounts = new AccountRepository(store, new AccountProbe(context, 1), (kotlin.jvm.functions.Function2<String, Boolean, Unit>) (id, reRegister) -> {
            changes.add(id);
            return Unit.INSTANCE;
        });
    }

    @After
    public void tearDown() {
        CallHelpers.context = null;
    }

    /**
     * Each call makes a new random account id. Only protocol, label and the managed flag vary, and
     * every other field stays fixed.
     */
    private ProductAccountSettings settings(Protocol protocol, String label, boolean managed) {
        return new ProductAccountSettings(UUID.randomUUID().toString(), "", protocol, new InternalNumbers(),
                Collections.emptyList(), SecondCallPolicy.BUSY, label, true, managed, null, null, null, null);
    }

    /** Stores accounts in fresh slots, the first one the default. */
    private List<ProductAccountSettings> storeAccounts(ProductAccountSettings... all) {
        // Every account gets its own random slot, and its endpoint is chosen from its protocol.
        List<String> slots = new ArrayList<>();
        List<ProductAccountSettings> stored = new ArrayList<>();
        for (ProductAccountSettings account : all) {
            String slot = UUID.randomUUID().toString();
            ProductEndpoint endpoint = account.serviceProfile == Protocol.OTOTELEFON ? OPERATOR : OTHER;
            assertTrue(store.accountForSlot(slot).saveEndpoint(endpoint, account));
            slots.add(slot);
            stored.add(account);
        }
        // The index names only this call's slots, with the first as default, or null when there
        // are none.
        assertTrue(store.saveSlotState(new IndexState(slots, slots.isEmpty() ? null : slots.get(0))));
        return stored;
    }

    /**
     * Expected messages are read from the same resources the repository uses, so the comparison
     * does not depend on the language.
     */
    private String text(int id) {
        return context.getString(id);
    }

    @Test
    public void anEleventhAccountIsRefusedButTheTenthIsPlanned() {
        // Nine stored accounts leave room for exactly one more.
        ProductAccountSettings[] nine = new ProductAccountSettings[9];
        for (int i = 0; i < nine.length; i++) nine[i] = settings(Protocol.OTOTELEFON, "Line " + i, false);
        storeAccounts(nine);
        // With nine stored, a new tenth account passes validate and comes back as a plan.
        SessionResult tenth = accounts.validate(
                new AccountSaveRequest(null, OPERATOR, Protocol.OTOTELEFON, "Tenth", true, null), LOGIN, PASSWORD);
        assertTrue(tenth instanceof EndpointProbe);

        // The second call writes ten fresh slots and an index naming them.
        storeAccounts(concat(nine, settings(Protocol.OTOTELEFON, "Tenth", false)));
        SessionResult eleventh = accounts.validate(
                new AccountSaveRequest(null, OPERATOR, Protocol.OTOTELEFON, "Eleventh", true, null), LOGIN, PASSWORD);
        // At ten accounts, a new one is refused with the limit text.
        assertEquals(new RejectedResult2(text(R.string.pr_you_can_have_up_to_accounts)), eleventh);
        // save refuses the same way, even for a plan made before the tenth account was added.
        assertEquals(new RejectedResult(text(R.string.pr_you_can_have_up_to_accounts)),
                accounts.save((EndpointProbe) tenth, true, "unused"));
        // No refused request reached the change callback.
        assertTrue(changes.isEmpty());
    }

    @Test
    public void onlyOneAccountMayUseAnotherOperator() {
        // The only stored account uses CUSTOM.
        ProductAccountSettings custom = storeAccounts(settings(Protocol.CUSTOM, "PBX", false)).get(0);
        // A second CUSTOM account is refused while one already exists.
        assertEquals(new RejectedResult2(text(R.string.pr_you_already_have_an_account_with)),
                accounts.validate(new AccountSaveRequest(null, OTHER, Protocol.CUSTOM, "Second PBX", true, null),
                        LOGIN, PASSWORD));
        // An operator account may be added next to it, and the custom account itself may be edited.
        assertTrue(accounts.validate(new AccountSaveRequest(null, OPERATOR, Protocol.OTOTELEFON, "Mobile", true, null),
                LOGIN, PASSWORD) instanceof EndpointProbe);
        // A null id means a new account; passing the stored id edits it, and that edit is not
        // refused.
        assertFalse(accounts.validate(new AccountSaveRequest(custom.accountId, OTHER, Protocol.CUSTOM, "PBX", true, null),
                LOGIN, PASSWORD) instanceof RejectedResult2);
    }

    @Test
    public void aManagedAccountCannotBeChangedFromTheApp() {
        // This account is stored with managed set to true.
        ProductAccountSettings managed = storeAccounts(settings(Protocol.OTOTELEFON, "Work", true)).get(0);
        String refused = text(R.string.pr_a_managed_account_can_only_be);
        // A new password, another endpoint or another service type are all refused.
        assertEquals(new RejectedResult2(refused), accounts.validate(
                new AccountSaveRequest(managed.accountId, OPERATOR, Protocol.OTOTELEFON, "Work", true, null), LOGIN, PASSWORD));
        // Even with an empty password, moving to another endpoint is refused.
        assertEquals(new RejectedResult2(refused), accounts.validate(
                new AccountSaveRequest(managed.accountId, OTHER, Protocol.OTOTELEFON, "Work", true, null), LOGIN, new byte[0]));
        // Changing the protocol from OTOTELEFON to CUSTOM is refused as well.
        assertEquals(new RejectedResult2(refused), accounts.validate(
                new AccountSaveRequest(managed.accountId, OPERATOR, Protocol.CUSTOM, "Work", true, null), LOGIN, new byte[0]));
    }

    @Test
    public void namesLoginsAndUnverifiedPlansAreChecked() {
        StringBuilder longName = new StringBuilder();
        // 31 characters is one over the 30-character limit.
        for (int i = 0; i < 31; i++) longName.append('a');
        assertEquals(new RejectedResult2(text(R.string.pr_account_names_can_have_up_to)), accounts.validate(
                new AccountSaveRequest(null, OPERATOR, Protocol.OTOTELEFON, longName.toString(), true, null), LOGIN, PASSWORD));
        // A login with an empty password is refused.
        assertEquals(new RejectedResult2(text(R.string.pr_enter_a_username_and_password_both)), accounts.validate(
                new AccountSaveRequest(null, OPERATOR, Protocol.OTOTELEFON, "A", true, null), LOGIN, new byte[0]));

        // This request passes validate, so the plan it returns can be handed to save.
        SessionResult plan = accounts.validate(
                new AccountSaveRequest(null, OPERATOR, Protocol.OTOTELEFON, "A", true, null), LOGIN, PASSWORD);
        // When save is told the plan is not verified, it refuses with the message it was given.
        assertEquals(new RejectedResult("not verified"), accounts.save((EndpointProbe) plan, false, "not verified"));
        // The refused save left the store empty.
        assertTrue(store.loadAccounts().isEmpty());
    }

    /**
     * copyOf makes room for one more element, and the last one is then set.
     */
    private static ProductAccountSettings[] concat(ProductAccountSettings[] first, ProductAccountSettings last) {
        ProductAccountSettings[] all = java.util.Arrays.copyOf(first, first.length + 1);
        all[first.length] = last;
        return all;
    }
}
