/*
 * Exercises the recording gate through ProductSipUiState, CallUtils, RecordingEntitlements,
 * ChangeSetUpdater and CallManager. A state built from unlocked account ids and their end dates
 * decides availability, readiness of the active call and whether a running recording must end. A
 * stored time floor keeps the trusted clock from going back, and ChangeSetUpdater decides which
 * account ids become entitled. Service codes sent by dialling and by typing share one bad-code
 * counter whose lock-outs grow.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import app.ui.ApplyServiceCodeRef;
import recording.RecordingEntitlements;
import recording.ServiceCodeResult;

/**
 * The recording gate: no recording without an unlocked account, none after its date (in UTC, by a
 * clock that cannot be set back), and the service code that never opens it from this build, with
 * its lock-out after repeated bad codes on both of its entry points.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingGateTest {
    /**
     * Milliseconds in a UTC day, used both for date offsets and to turn epoch milliseconds into an
     * epoch day.
     */
    private static final long DAY = 86400000L;

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private static CallUiState activeCall(String accountId) {
        // The first two values match the RecordingCallKey(1, 7) passed to getCallEndReason, and
        // the last is the account the gate checks.
        return new CallUiState(1L, 7L, 0L, "sip:100@sip.example", "100", null, null, CallDirection.OUTGOING, CallState.ACTIVE, 0L, 0L,
                null, false, false, 0L, false, false, false, false, false, null, false, null, null, 0L, null, false, false,
                new ProductCallAudioState(), "token", false, false, accountId);
    }

    private static ProductSipUiState state(Set unlocked, Map validUntil, CallUiState call) {
        // The first two arguments are the unlocked account ids and a map from account id to end
        // date as yyyy-MM-dd text; the given call is carried in the state.
        return new ProductSipUiState(unlocked, validUntil, false, 0L, true, "100", "sip.example", "5060", 0L, 0L, 0L, false, false,
                null, false, null, null, null, null, null, ResultKind.GENERAL, null, null, null, "primary", true, Collections.emptyList(),
                new CallAccounts(), Collections.emptyList(), "primary", Collections.emptyList(), true, true, true, false, call, null, false,
                null, null, null, null, true, true, Collections.emptyList(), new CallBlocking(Collections.emptySet(), false), null, null, null);
    }

    private static String utcDay(long epochMs) {
        // floorDiv rather than / keeps instants before 1970 on the earlier day; for example,
        // 86_399_999 ms gives day 0, "1970-01-01", and 86_400_000 gives "1970-01-02".
        return LocalDate.ofEpochDay(Math.floorDiv(epochMs, DAY)).toString();
    }

    @Test
    public void withoutAnUnlockedAccountNothingRecords() {
        long now = System.currentTimeMillis();
        CallUiState call = activeCall("primary");
        ProductSipUiState state = state(Collections.emptySet(), Collections.emptyMap(), call);

        assertFalse(state.isRecordingAvailable());
        assertFalse(state.isRecordingValidFor(now, "primary"));
        assertFalse(CallUtils.isActiveCallReady(state, call, now));
        assertNotNull(CallUtils.getCallEndReason(state, new RecordingCallKey(1L, 7L), now));
    }

    @Test
    public void aDatedAccountRecordsThroughItsLastDayInUtcAndNotAfter() {
        long now = System.currentTimeMillis();
        CallUiState call = activeCall("primary");
        String today = utcDay(now);
        // An end date equal to today's UTC date still permits recording, so the end date is
        // inclusive.
        ProductSipUiState state = state(Collections.singleton("primary"), Collections.singletonMap("primary", today), call);

        assertTrue(state.isRecordingValidFor(now, "primary"));
        assertTrue(CallUtils.isActiveCallReady(state, call, now));
        // Midnight UTC after the end date, the first instant at which the date has passed.
        long nextDay = LocalDate.parse(today).plusDays(1L).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        assertFalse(state.isRecordingValidFor(nextDay, "primary"));
        assertFalse(CallUtils.isActiveCallReady(state, call, nextDay));
        // A running recording is stopped once the date has passed.
        assertNull(CallUtils.getCallEndReason(state, new RecordingCallKey(1L, 7L), now));
        assertNotNull(CallUtils.getCallEndReason(state, new RecordingCallKey(1L, 7L), nextDay));
        // An unreadable date allows nothing.
        ProductSipUiState garbled = state(Collections.singleton("primary"), Collections.singletonMap("primary", "2099-02-30"), call);
        // Although 2099 is far ahead, February 30 does not parse, and the gate refuses rather than
        // treating it as a future date.
        assertFalse(garbled.isRecordingValidFor(now, "primary"));
    }

    @Test
    public void settingTheClockBackDoesNotReviveAnExpiredDate() {
        long later = System.currentTimeMillis() + 30 * DAY;
        // Seeds the entitlements preferences with a time floor 30 days ahead, as if the clock had
        // once read later; commit writes synchronously, so the next RecordingEntitlements sees it.
        context.getSharedPreferences("recording-entitlements-v1", Context.MODE_PRIVATE).edit()
                .putLong("trusted_time_floor_ms", later).commit();
        RecordingEntitlements entitlements = new RecordingEntitlements(context);
        long trusted = entitlements.trustedTimeMs();

        // The trusted time does not fall below the stored floor, even though the wall clock is
        // earlier.
        assertTrue(trusted >= later);
        ProductSipUiState state = state(Collections.singleton("primary"),
                Collections.singletonMap("primary", utcDay(System.currentTimeMillis() + 2 * DAY)), activeCall("primary"));
        assertTrue(state.isRecordingValidFor(System.currentTimeMillis(), "primary"));
        // An end date two days ahead holds by the wall clock but has passed by the trusted time,
        // which is 30 days on.
        assertFalse(state.isRecordingValidFor(trusted, "primary"));
    }

    @Test
    public void recordingCountsAsEverAvailableOnlyOnceAnAccountWasEntitled() {
        RecordingEntitlements entitlements = new RecordingEntitlements(context);
        assertFalse(entitlements.everAvailable);
        assertFalse(new RecordingEntitlements(context).everAvailable);
        entitlements.markChanged();
        // After markChanged a fresh instance built on the same context reads true, so the flag
        // outlives the object that set it.
        assertTrue(new RecordingEntitlements(context).everAvailable);
    }

    /** The account ids ChangeSetUpdater entitles, and their end dates, for one account. */
    private static Map<Object, Object> entitlement(Protocol profile, String server, boolean managed, String policy, long now) {
        // Builds account acc-1 on port 5060 over udp with the given provider profile, server host,
        // managed flag and policy text.
        ProductAccountSettings settings = new ProductAccountSettings("acc-1", "", profile, new InternalNumbers(),
                Collections.emptyList(), SecondCallPolicy.values()[0], "", true, managed, null, null, null, policy);
        ProductAccount account = new ProductAccount("acc-1", new ProductEndpoint(5060, server, "udp"), settings, true);
        LinkedHashSet<Object> ids = new LinkedHashSet<>();
        LinkedHashMap<Object, Object> labels = new LinkedHashMap<>();
        // ChangeSetUpdater fills ids with the entitled account ids and labels with each one's end
        // date.
        new ChangeSetUpdater(account, now, ids, labels).invoke(new byte[0], new byte[0]);
        LinkedHashMap<Object, Object> result = new LinkedHashMap<>();
        // Pairs each entitled id, in insertion order, with its label; an id without a label maps
        // to null, which is how an entitlement without an end appears.
        for (Object id : ids) {
            result.put(id, labels.get(id));
        }
        return result;
    }

    @Test
    public void onlyTheOperatorsOwnAccountsAreEntitledAndADateMustHold() {
        long now = System.currentTimeMillis();
        String tomorrow = utcDay(now + DAY);
        String yesterday = utcDay(now - DAY);
        String operator = "sip.provider.example";

        // The operator's profile on its own server: without an end, or until a date still ahead.
        assertEquals(Collections.singletonMap("acc-1", null), entitlement(Protocol.OTOTELEFON, operator, false, null, now));
        // A managed account with a future date is entitled with that date as its label; the same
        // date on an unmanaged account gives nothing.
        assertEquals(Collections.singletonMap("acc-1", tomorrow), entitlement(Protocol.OTOTELEFON, operator, true, tomorrow, now));
        // Nothing for another provider, another server, a switched-off policy, a date gone by, an
        // unreadable date, or a date on an account the operator does not manage.
        assertTrue(entitlement(Protocol.CUSTOM, operator, false, null, now).isEmpty());
        assertTrue(entitlement(Protocol.OTOTELEFON, "sip.example.org", false, null, now).isEmpty());
        assertTrue(entitlement(Protocol.OTOTELEFON, operator, true, "off", now).isEmpty());
        assertTrue(entitlement(Protocol.OTOTELEFON, operator, true, yesterday, now).isEmpty());
        assertTrue(entitlement(Protocol.OTOTELEFON, operator, true, "tomorrow", now).isEmpty());
        assertTrue(entitlement(Protocol.OTOTELEFON, operator, false, tomorrow, now).isEmpty());
    }

    private static ServiceCodeResult dialled(CallManager manager, String code) throws InterruptedException {
        // runBlocking drives the suspend checkNet, the dialled entry point, to completion on the
        // calling thread.
        return (ServiceCodeResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> manager.checkNet(code, continuation));
    }

    private static ServiceCodeResult typed(CallManager manager, String code) throws InterruptedException {
        // The other entry point goes through ApplyServiceCodeRef wrapping the same CallManager, so
        // both paths share its attempt count and lock-out.
        ApplyServiceCodeRef applyServiceCode = new ApplyServiceCodeRef(manager);
        return (ServiceCodeResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> applyServiceCode.invoke(code, continuation));
    }

    @Test
    public void noServiceCodeIsAcceptedAndBadCodesLockEntryOut() throws InterruptedException {
        CallManager manager = new CallManager(context);

        // A well-formed code cannot be verified here and is not applied.
        assertEquals(ServiceCodeResult.UNAVAILABLE, dialled(manager, "123456789012"));
        // Five empty codes are each INVALID; the next attempt is refused as LOCKED even with a
        // well-formed code.
        for (int i = 0; i < 5; i++) {
            assertEquals(ServiceCodeResult.INVALID, dialled(manager, ""));
        }
        // Locked out, on the About page as well, whatever the code.
        assertEquals(ServiceCodeResult.LOCKED, dialled(manager, "123456789012"));
        assertEquals(ServiceCodeResult.LOCKED, typed(manager, "123456789012"));
        // ShadowSystemClock moves the clock Robolectric reports: at 4 minutes the lock holds and
        // at 5 it has lifted, so the first lock-out lasts 5 minutes.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(4));
        assertEquals(ServiceCodeResult.LOCKED, typed(manager, "123456789012"));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        assertEquals(ServiceCodeResult.UNAVAILABLE, typed(manager, "123456789012"));
        // The next lock-out lasts twice as long.
        for (int i = 0; i < 5; i++) {
            assertEquals(ServiceCodeResult.INVALID, typed(manager, "12345"));
        }
        // After five more bad codes typed on the About page, 9 minutes still finds entry locked
        // and 10 frees it: 5 minutes doubled to 10.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(9));
        assertEquals(ServiceCodeResult.LOCKED, dialled(manager, "123456789012"));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        assertEquals(ServiceCodeResult.UNAVAILABLE, dialled(manager, "123456789012"));
    }
}
