/*
 * Routes one value from an account form to CallManager, with the branch chosen by mode and
 * viewModel cast to CallManager in every branch. Modes 0 and 3 call CallManager directly, and mode
 * 1 posts the setting to the discovery host's handler. Mode 2 and the default branch resolve the
 * account and return false when it is unknown or an account operation is running. They then
 * persist through the account's store, reset number-check fields in uiState with a compare-and-set
 * loop, call applyPendingState and onAccountsChanged, and return true.
 */
package app.ui;

import app.call.AccountStore;
import app.call.CallManager;
import app.call.ConfigUpdater;
import app.call.DdiEntry;
import app.call.InternalNumbers;
import app.call.NumberCheckState;
import app.call.ProductAccount;
import app.call.ProductAccountSettings;
import app.call.ProductSipUiState;
import app.call.RouteMode;
import app.call.ServiceDiscovery;
import app.call.SipEvent;
import app.coroutine.PreferencesAction;
import app.sip.support.CallHelpers;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * mode picks the action run with value (an account id; null or the primary account id is the
 * primary account): 0 sets the account's presented name, 1 toggles a setting through the
 * connection pool, 2 saves caller ids, 3 starts the CITY number check, and any other mode saves
 * internal numbers.
 */
public final class FormFieldHandler implements Function1 {
    /**
     * Fixed at construction. Every value other than 0 to 3 goes to the default branch.
     */
    public final int mode;
    public final SipEvent viewModel;
    /**
     * May be null. Case 1 compares it with primaryAccountId from state, while case 2 and the
     * default branch use the one from uiState.
     */
    public final String value;

    public FormFieldHandler(SipEvent event, String str, int i) {
        this.mode = i;
        this.viewModel = event;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                String key = (String) obj;
                Intrinsics.checkNotNullParameter(key, "it");
                // The result of setNativeOptionForAccount is returned as is, with value as the
                // account and the entered text as key.
                return ((CallManager) this.viewModel).setNativeOptionForAccount(this.value, key);
            case 1:
                boolean enabled = ((Boolean) obj).booleanValue();
                CallManager callManager = (CallManager) this.viewModel;
                ServiceDiscovery serviceDiscovery = callManager.nsdHost;
                String value = this.value;
                // the primary account is passed on as a null slot
                boolean b2 = true;
                // For example, a value of "acc2" that is not primaryAccountId is posted as "acc2",
                // while null or the primary id is posted as null.
                if (value == null || value.equals(((ProductSipUiState) callManager.state.getValue()).primaryAccountId)) {
                    b2 = false;
                }
                String slotValue = b2 ? value : null;
                // post queues the ConfigUpdater on the handler's thread and returns at once, so
                // Unit comes back before the setting is applied.
                serviceDiscovery.handler.post(new ConfigUpdater(serviceDiscovery, enabled, slotValue));
                return Unit.INSTANCE;
            case 2:
                List devices = (List) obj;
                Intrinsics.checkNotNullParameter(devices, "it");
                CallManager callManager2 = (CallManager) this.viewModel;
                MutableStateFlow stateFlow = callManager2.uiState;
                String slotValue2 = this.value;
                // findAccount runs only for a non-null value. An account it cannot find falls back
                // to applyCallerIds when value is null or primary, and yields false otherwise.
                ProductAccount productAccount = slotValue2 != null ? callManager2.registry.findAccount(slotValue2) : null;
                if (productAccount == null) {
                    if (slotValue2 == null || slotValue2.equals(((ProductSipUiState) stateFlow.getValue()).primaryAccountId)) {
                        return callManager2.applyCallerIds(devices);
                    }
                    return false;
                }
                ProductAccountSettings productAccountSettings = productAccount.settings;
                // Nothing is saved during an account operation (getAccountLimitError), and the state is touched only after
                // the store write returns true.
                if (CallHelpers.getAccountLimitError((ProductSipUiState) stateFlow.getValue(), false) != null) {
                    return false;
                }
                AccountStore accountStore = callManager2.registry.accountForSlot(productAccount.slot);
                PreferencesAction saveCallerIds = new PreferencesAction(17, accountStore, devices);
                // The result is unboxed, so withPreferences has to yield a non-null Boolean for
                // this test.
                if (!((Boolean) accountStore.withPreferences(saveCallerIds)).booleanValue()) {
                    return false;
                }
                // The number compared is the first entry's number, or the empty string when the
                // list is empty or that entry has no number.
                DdiEntry ddiEntry = (DdiEntry) CollectionsKt.firstOrNull(devices);
                String lastNumber = ddiEntry != null ? ddiEntry.number : null;
                String number = lastNumber == null ? "" : lastNumber;
                InternalNumbers internalNumbers = productAccountSettings.internalNumbers;
                String accountId = productAccountSettings.accountId;
                // Computed once outside the loop because it depends only on devices and the stored
                // settings, not on the state being swapped.
                boolean isCityNumber = number.equals(internalNumbers.cityNumber);
                Object old;
                ProductSipUiState state;
                // clears this account's number check unless the last caller id is its city number
                do {
                    Object current;
                    // Loops until compareAndSet(old, state) accepts the swap against the value read, so a
                    // concurrent change forces a fresh read. An unchanged state is written back as
                    // is.
                    old = current = stateFlow.getValue();
                    state = (ProductSipUiState) current;
                    if (Intrinsics.areEqual(state.numberCheckAccountId, accountId) && !isCityNumber) {
                        // The copy sets the NumberCheckState argument at that position to NONE.
                        state = ProductSipUiState.copy(state, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false, null, NumberCheckState.NONE, null, null, null, null, null, null, null, null, false, null, null, null, null, null, false, false, false, false, null, null, false, null, null, null, null, null, null, null, null, null, -65537, 131071);
                    }
                } while (!stateFlow.compareAndSet(old, state));
                // The state update comes before applyPendingState and onAccountsChanged (the accounts re-read) for this
                // account.
                callManager2.applyPendingState();
                callManager2.onAccountsChanged(accountId, false);
                return true;
            case 3:
                String key2 = (String) obj;
                Intrinsics.checkNotNullParameter(key2, "it");
                CallManager callManager3 = (CallManager) this.viewModel;
                callManager3.getClass();
                // The entered text goes out with the CITY route and value as the account. Nothing
                // from the lookup is returned, only Unit.
                callManager3.requestNumberLookup(RouteMode.CITY, this.value, key2);
                return Unit.INSTANCE;
            default:
                InternalNumbers numbers = (InternalNumbers) obj;
                Intrinsics.checkNotNullParameter(numbers, "it");
                CallManager callManager4 = (CallManager) this.viewModel;
                MutableStateFlow stateFlow2 = callManager4.uiState;
                String slotValue3 = this.value;
                ProductAccount productAccount2 = slotValue3 != null ? callManager4.registry.findAccount(slotValue3) : null;
                if (productAccount2 == null) {
                    if (slotValue3 == null || slotValue3.equals(((ProductSipUiState) stateFlow2.getValue()).primaryAccountId)) {
                        return callManager4.applyLineSetting(numbers);
                    }
                    return false;
                }
                ProductAccountSettings productAccountSettings2 = productAccount2.settings;
                InternalNumbers internalNumbers2 = productAccountSettings2.internalNumbers;
                String accountId2 = productAccountSettings2.accountId;
                // The saved value is the result of numbers.intersect with the account's stored
                // internal numbers, not the input alone.
                InternalNumbers merged = numbers.intersect(internalNumbers2);
                // || stops at the first true test, so saveAccountDetails runs only when
                // getAccountLimitError returns null. Either failure returns false with no state
                // change.
                if (CallHelpers.getAccountLimitError((ProductSipUiState) stateFlow2.getValue(), false) != null || !callManager4.registry.accountForSlot(productAccount2.slot).saveAccountDetails(merged)) {
                    return false;
                }
                Object old2;
                ProductSipUiState state2;
                do {
                    Object current2;
                    old2 = current2 = stateFlow2.getValue();
                    state2 = (ProductSipUiState) current2;
                    // Unlike mode 2, this reset has no city-number exception: any matching
                    // numberCheckAccountId gets both NumberCheckState arguments set to NONE.
                    if (Intrinsics.areEqual(state2.numberCheckAccountId, accountId2)) {
                        state2 = ProductSipUiState.copy(state2, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false, NumberCheckState.NONE, NumberCheckState.NONE, null, null, null, null, null, null, null, null, false, null, null, null, null, null, false, false, false, false, null, null, false, null, null, null, null, null, null, null, null, null, -98305, 131071);
                    }
                } while (!stateFlow2.compareAndSet(old2, state2));
                callManager4.applyPendingState();
                callManager4.onAccountsChanged(accountId2, false);
                return true;
        }
    }
}
