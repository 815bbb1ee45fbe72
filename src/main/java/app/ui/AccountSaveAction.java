/*
 * Runs when an account form is saved. It reads the form fields from a set of MutableState holders,
 * builds an AccountInput, sets a busy flag and hands the input to the CallManager. An existing
 * account is started directly. For a new account it loads the saved account summaries and the
 * runtime primary account id, then picks one of four actions: keep the primary path, add, edit an
 * extra account, or report a vanished account. It then starts the account, restarts it, or posts
 * an error. Validation errors are written into the shared uiState flow through a compare-and-set
 * retry loop rather than thrown.
 */
package app.ui;

import app.call.AccountAction;
import app.call.AccountEntry;
import app.call.AccountInput;
import app.call.AccountStartOptions;
import app.call.CallManager;
import app.call.CallUiState;
import app.call.ProductAccount;
import app.call.ProductAccountSettings;
import app.call.ProductSipUiState;
import app.call.Protocol;
import app.call.ResultKind;
import app.call.SipEvent;
import app.sip.support.CallHelpers;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Holds the form's context, mode flags and state holders so the save logic can run later as a
 * no-argument callback. The holders are read inside invoke, so the values current at click time
 * are used, not those at construction.
 */
public final class AccountSaveAction implements Function0 {
    public final /* synthetic */ AccountEntry $account;
    public final /* synthetic */ SipEvent $accountState;
    /**
     * Used only for new accounts: together with $custom it decides whether the security flag is
     * sent.
     */
    public final /* synthetic */ boolean $advanced;
    public final /* synthetic */ boolean $custom;
    public final /* synthetic */ Context $context;
    public final /* synthetic */ boolean $isNew;
    /**
     * This Boolean holder is read three times. It gates the account limit check, keeps or drops
     * the start options, and forces the label to be sent even when editing.
     */
    public final /* synthetic */ MutableState $value$delegate;
    public final /* synthetic */ MutableState $value$delegate$1;
    public final /* synthetic */ MutableState $value$delegate$2;
    public final /* synthetic */ MutableState $value$delegate$3;
    public final /* synthetic */ MutableState $value$delegate$4;
    public final /* synthetic */ MutableState $value$delegate$5;
    public final /* synthetic */ MutableState $value$delegate$6;
    public final /* synthetic */ MutableState $value$delegate$7;
    public final /* synthetic */ MutableState $value$delegate$8;
    public final /* synthetic */ MutableState $value$delegate$9;
    public final /* synthetic */ MutableState $value$delegate$10;
    public final /* synthetic */ MutableState $value$delegate$11;

    /**
     * Parameter order differs from field order: z3, stored in $advanced, comes after the tenth
     * state holder, so check positions carefully when adding arguments.
     */
    public AccountSaveAction(Context context, boolean z, SipEvent sipEvent, AccountEntry accountEntry, boolean z2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, boolean z3, MutableState mutableState11, MutableState mutableState12) {
        this.$context = context;
        this.$isNew = z;
        this.$accountState = sipEvent;
        this.$account = accountEntry;
        this.$custom = z2;
        this.$value$delegate = mutableState;
        this.$value$delegate$1 = mutableState2;
        this.$value$delegate$2 = mutableState3;
        this.$value$delegate$3 = mutableState4;
        this.$value$delegate$4 = mutableState5;
        this.$value$delegate$5 = mutableState6;
        this.$value$delegate$6 = mutableState7;
        this.$value$delegate$7 = mutableState8;
        this.$value$delegate$8 = mutableState9;
        this.$value$delegate$9 = mutableState10;
        this.$advanced = z3;
        this.$value$delegate$10 = mutableState11;
        this.$value$delegate$11 = mutableState12;
    }

    @Override
    public final Object invoke() {
        String accountLimitError;
        // The limit check runs only when the toggle is true. A non-null message is shown as a long
        // toast, and the method returns before the busy flag is set or anything is started.
        if (((Boolean) this.$value$delegate.getValue()).booleanValue() && (accountLimitError = CallHelpers.getAccountLimitError((ProductSipUiState) this.$value$delegate$1.getValue(), true)) != null) {
            Toast.makeText(this.$context, accountLimitError, 1).show();
            return Unit.INSTANCE;
        }
        AccountStartOptions accountStartOptions = (AccountStartOptions) this.$value$delegate$2.getValue();
        String errorMessage = null;
        // Dropping the options when the toggle is off makes the later validity check pass
        // trivially, because null counts as valid.
        if (!((Boolean) this.$value$delegate.getValue()).booleanValue()) {
            accountStartOptions = null;
        }
        // Username and host are trimmed, but password and port are passed as typed, so spaces
        // around a password are kept.
        String username = StringsKt.trim((String) this.$value$delegate$3.getValue()).toString();
        String password = (String) this.$value$delegate$4.getValue();
        String host = StringsKt.trim((String) this.$value$delegate$5.getValue()).toString();
        String port = (String) this.$value$delegate$6.getValue();
        Protocol protocol = (Protocol) this.$value$delegate$7.getValue();
        String labelValue = (String) this.$value$delegate$8.getValue();
        boolean isNew = this.$isNew;
        // The label is sent only for a new account or when the toggle is on. For example, editing
        // with the toggle off gives null, which skips the label validation below.
        String label = !isNew && !((Boolean) this.$value$delegate.getValue()).booleanValue() ? null : labelValue;
        Boolean security = (Boolean) this.$value$delegate$9.getValue();
        boolean custom = this.$custom;
        // Security is sent only for a new account in custom or advanced mode; otherwise null is
        // sent.
        Boolean securityOrNull = isNew && (custom || this.$advanced) ? security : null;
        AccountInput accountInput = new AccountInput(username, password, host, port, protocol, label, securityOrNull, accountStartOptions);
        MutableState mutableState = this.$value$delegate$10;
        Boolean bool = Boolean.TRUE;
        // The busy flag is set before dispatch, so it is already true on every path below,
        // including the error paths.
        mutableState.setValue(bool);
        SipEvent sipEvent = this.$accountState;
        // Existing accounts skip the conflict, label and start-option checks and go straight to
        // startAccount.
        if (!isNew) {
            ((CallManager) sipEvent).startAccount(accountInput);
            return Unit.INSTANCE;
        }
        String strSelectAccountKey = null;
        // Without an account entry and outside custom mode, the key stays null, so the decision
        // below stays RUNTIME_PRIMARY.
        if (this.$account != null || custom) {
            strSelectAccountKey = (String) this.$value$delegate$11.getValue();
        }
        CallManager session = (CallManager) sipEvent;
        MutableStateFlow mutableStateFlow = session.uiState;
        // Invalid start options make the method return Unit without starting anything or posting
        // an error.
        if (accountStartOptions == null ? true : accountStartOptions.isValid()) {
            Object accountsResult;
            // Any throwable from summaries becomes a failure, which is then treated as an empty
            // account list.
            try {
                accountsResult = session.getAccountClient().summaries();
            } catch (Throwable th) {
                accountsResult = ResultKt.createFailure(th);
            }
            List loaded = (List) (accountsResult instanceof Result.Failure ? null : accountsResult);
            List accounts = loaded == null ? EmptyList.INSTANCE : loaded;
            Object runtimeIdResult;
            // A missing primary account and a failure both end up as a null runtime id.
            try {
                ProductAccount runtimeAccount = session.buildAccountSnapshot().primary;
                if (runtimeAccount != null) {
                    runtimeIdResult = runtimeAccount.settings.accountId;
                } else {
                    runtimeIdResult = null;
                }
            } catch (Throwable th) {
                runtimeIdResult = ResultKt.createFailure(th);
            }
            String accountKey = (String) (runtimeIdResult instanceof Result.Failure ? null : runtimeIdResult);
            // With no accounts or no key, the decision stays RUNTIME_PRIMARY. The key "new" gives
            // ADD. A key matching a saved account gives RUNTIME_PRIMARY if it equals the runtime
            // id, else EDIT_EXTRA. An unknown key gives GONE. Example: accounts a and b, runtime
            // id a, key b gives EDIT_EXTRA.
            AccountAction accountActionDecide = AccountAction.RUNTIME_PRIMARY;
            if (!accounts.isEmpty() && strSelectAccountKey != null) {
                if (strSelectAccountKey.equals("new")) {
                    accountActionDecide = AccountAction.ADD;
                } else {
                    boolean found = false;
                    if (!accounts.isEmpty()) {
                        Iterator it = accounts.iterator();
                        while (it.hasNext()) {
                            if (Intrinsics.areEqual(((AccountEntry) it.next()).settings.accountId, strSelectAccountKey)) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (found) {
                        // Editing the runtime account keeps the primary path.
                        accountActionDecide = strSelectAccountKey.equals(accountKey) ? AccountAction.RUNTIME_PRIMARY : AccountAction.EDIT_EXTRA;
                    } else {
                        accountActionDecide = AccountAction.GONE;
                    }
                }
            }
            // The branches are selected by the AccountAction ordinal, so reordering the enum
            // constants changes which branch runs.
            switch (accountActionDecide.ordinal()) {
                case 0: {
                    check: {
                        // The conflict check needs at least two saved accounts and an input
                        // protocol other than the excluded one.
                        if (accounts.size() >= 2) {
                            Protocol inputProtocol = accountInput.serviceProfile;
                            Protocol ototelefon = Protocol.OTOTELEFON;
                            if (inputProtocol != ototelefon) {
                                ArrayList settingsList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(accounts, 10));
                                Iterator iterator = accounts.iterator();
                                while (iterator.hasNext()) {
                                    settingsList.add(((AccountEntry) iterator.next()).settings);
                                }
                                int noConflict = 1;
                                // Looks for another account that is neither OTOTELEFON nor the runtime one.
                                search: {
                                    // If the loop reaches the end without a match, break search
                                    // leaves noConflict at 1. Falling out of the do-while means a
                                    // qualifying account was found. Example: saved accounts are
                                    // the runtime one plus one on another protocol, which gives 0
                                    // and the duplicate-account error.
                                    if (!settingsList.isEmpty()) {
                                        int size = settingsList.size();
                                        int index = 0;
                                        ProductAccountSettings settings;
                                        do {
                                            if (index >= size) {
                                                break search;
                                            }
                                            Object element = settingsList.get(index);
                                            index++;
                                            settings = (ProductAccountSettings) element;
                                        } while (settings.serviceProfile == ototelefon || Intrinsics.areEqual(settings.accountId, accountKey));
                                        noConflict = 0;
                                    }
                                }
                                if (noConflict == 0) {
                                    errorMessage = CallHelpers.getText("pr_you_already_have_an_account_with");
                                    // Leaving the check block here skips label validation, so only
                                    // the conflict message is reported.
                                    break check;
                                }
                            }
                        }
                        String labelText = accountInput.label;
                        if (labelText != null) {
                            String trimmedLabel = StringsKt.trim(labelText).toString();
                            // A label is valid with at most 30 code points and no control characters.
                            valid: {
                                // The limit counts code points, so a two-char surrogate pair
                                // counts once, while the control-character scan goes char by char.
                                // A 31-code-point label fails; an empty trimmed label passes.
                                if (trimmedLabel.codePointCount(0, trimmedLabel.length()) <= 30) {
                                    int index = 0;
                                    while (true) {
                                        if (index >= trimmedLabel.length()) {
                                            break valid;
                                        }
                                        if (Character.isISOControl(trimmedLabel.charAt(index))) {
                                            break;
                                        }
                                        index++;
                                    }
                                }
                                // Reached when the label is too long or contains a control
                                // character; null marks it invalid.
                                trimmedLabel = null;
                            }
                            if (trimmedLabel == null) {
                                errorMessage = CallHelpers.getText("pr_account_names_can_have_up_to");
                            }
                        }
                    }
                    // The loop retries until no concurrent writer changed the state between read
                    // and write. The copy carries the error text with ResultKind.GENERAL.
                    if (errorMessage != null) {
                        Object value;
                        do {
                            value = mutableStateFlow.getValue();
                        } while (!mutableStateFlow.compareAndSet(value, ProductSipUiState.copy((ProductSipUiState) value, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false, null, null, null, null, errorMessage, ResultKind.GENERAL, null, null, null, null, false, null, null, null, null, null, false, false, false, false, null, null, false, null, null, null, null, null, null, null, null, null, -1572865, 131071)));
                    } else {
                        // With no error, this is the same startAccount call the editing path uses.
                        session.startAccount(accountInput);
                    }
                    break;
                }
                case 1:
                    // A new extra account is added by restarting with a null key.
                    session.restartAccount(null, accountInput);
                    break;
                case 2:
                    // The selected extra account is restarted under its own key.
                    session.restartAccount(strSelectAccountKey, accountInput);
                    break;
                // The account vanished, so only the no-longer-exists message is posted, using the
                // same retry pattern, and no account call is made.
                case 3: {
                    Object value;
                    do {
                        value = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(value, ProductSipUiState.copy((ProductSipUiState) value, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false, null, null, null, null, CallHelpers.getText("pr_this_account_no_longer_exists"), ResultKind.GENERAL, null, null, null, null, false, null, null, null, null, null, false, false, false, false, null, null, false, null, null, null, null, null, null, null, null, null, -1572865, 131071)));
                    break;
                }
                default:
                    // Any ordinal outside the four handled ones throws.
                    throw new NoWhenBranchMatchedException();
            }
        }
        return Unit.INSTANCE;
    }
}
