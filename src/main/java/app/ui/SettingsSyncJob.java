/*
 * Coroutine body that reconciles the account editor's state holders with the ProductSipUiState in
 * providerState. It compares two revision counters in that state with the last values kept in
 * lastHashState and lastVersionState, and it does nothing when both match. On a change it may
 * adopt a newly saved account id and refill the editor fields, or clear them for another account.
 * After a save it also shows a toast for pending start options and resets the pending and
 * connected holders. It ends by storing both revisions, so the next run reacts only to newer
 * changes.
 */
package app.ui;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import app.call.AccountEntry;
import app.call.AccountStartOptions;
import app.call.CallScreens;
import app.call.CallStateKt;
import app.call.ProductSipUiState;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import java.util.Iterator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Syncs the account editor fields with the latest saved account state.
 */
public final class SettingsSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Each field is captured once in the constructor and copied unchanged by create(), so every run
     * reads and writes the same state holders.
     */
    public final MutableState providerState;
    /**
     * Last accountSaveRevision this job handled.
     */
    public final MutableLongState lastHashState;
    /**
     * Last accountInputClearRevision this job handled.
     */
    public final MutableLongState lastVersionState;
    public final MutableState selectedNumberState;
    public final MutableState nameState;
    public final MutableState emptyState;
    public final MutableState addressState;
    public final MutableState hostState;
    public final MutableState headerState;
    public final MutableState sourceState;
    public final MutableState resultState;
    public final MutableState ringtoneState;
    public final MutableState pendingState;
    public final MutableState pendingCopyState;
    public final Context context;
    public final Resources resources;
    public final MutableState connectedState;

    /**
     * create() passes the parameters back in this same order. Almost all of them are MutableState,
     * so swapping two of them would still compile.
     */
    public SettingsSyncJob(MutableState mutableState, MutableLongState savedHashState, MutableLongState savedVersionState,
                           MutableState selectedNumberId, MutableState nameState, MutableState managerState, MutableState svcIdState,
                           MutableState hostState, MutableState headerState, MutableState sourceState, MutableState resultState,
                           MutableState ringtoneState, MutableState pendingState, MutableState pendingCopyState, Context context,
                           Resources resources, MutableState connectedState, Continuation continuation) {
        super(2, continuation);
        this.providerState = mutableState;
        this.lastHashState = savedHashState;
        this.lastVersionState = savedVersionState;
        this.selectedNumberState = selectedNumberId;
        this.nameState = nameState;
        this.emptyState = managerState;
        this.addressState = svcIdState;
        this.hostState = hostState;
        this.headerState = headerState;
        this.sourceState = sourceState;
        this.resultState = resultState;
        this.ringtoneState = ringtoneState;
        this.pendingState = pendingState;
        this.pendingCopyState = pendingCopyState;
        this.context = context;
        this.resources = resources;
        this.connectedState = connectedState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        // Each call builds a fresh instance through create() and runs invokeSuspend() on it. The
        // scope argument is only cast, never stored.
        return ((SettingsSyncJob) create(coroutineScope, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Resources resources = this.resources;
        MutableState mutableState = this.connectedState;
        return new SettingsSyncJob(this.providerState, this.lastHashState, this.lastVersionState, this.selectedNumberState, this.nameState, this.emptyState, this.addressState, this.hostState, this.headerState, this.sourceState, this.resultState, this.ringtoneState, this.pendingState, this.pendingCopyState, this.context, resources, mutableState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AccountEntry accountEntry;
        // Rethrows if the resume result carries a failure. The body has no suspension point, so
        // one call runs it to completion.
        ResultKt.throwOnFailure(result);
        // For example, stored 4/7 against state 5/7 means a save happened and enters the block,
        // while 4/7 against 4/7 skips straight to returning Unit.
        if (((ProductSipUiState) this.providerState.getValue()).accountSaveRevision != this.lastHashState.getLongValue() || ((ProductSipUiState) this.providerState.getValue()).accountInputClearRevision != this.lastVersionState.getLongValue()) {
            // A draft selection of "new" switches to savedAccountId only after a save, and only
            // when the state names a saved id.
            if (Intrinsics.areEqual((String) this.selectedNumberState.getValue(), "new") && ((ProductSipUiState) this.providerState.getValue()).accountSaveRevision != this.lastHashState.getLongValue() && ((ProductSipUiState) this.providerState.getValue()).savedAccountId != null) {
                this.selectedNumberState.setValue(((ProductSipUiState) this.providerState.getValue()).savedAccountId);
            }
            // The editor is refilled when nothing is selected or when CallScreens.isActiveAccount
            // returns true for the selection. Otherwise the else-if branch below applies.
            if (this.selectedNumberState.getValue() == null || CallScreens.isActiveAccount((ProductSipUiState) this.providerState.getValue(), (String) this.selectedNumberState.getValue())) {
                this.nameState.setValue(((ProductSipUiState) this.providerState.getValue()).accountLogin);
                this.emptyState.setValue("");
                this.addressState.setValue(((ProductSipUiState) this.providerState.getValue()).settings.serviceProfile);
                String server = ((ProductSipUiState) this.providerState.getValue()).accountServer;
                // An empty server string is replaced by the fixed address before hostState is set.
                if (server.length() == 0) {
                    server = "203.0.113.66";
                }
                this.hostState.setValue(server);
                this.headerState.setValue(((ProductSipUiState) this.providerState.getValue()).accountPort);
                // first entry whose id matches the selection, or the primary account when nothing is selected
                Iterator iterator = CallScreens.accountEntries((ProductSipUiState) this.providerState.getValue()).iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        accountEntry = null;
                        break;
                    }
                    Object next = iterator.next();
                    AccountEntry candidate = (AccountEntry) next;
                    String accountId = candidate.settings.accountId;
                    String wantedId = (String) this.selectedNumberState.getValue();
                    // A null selection resolves to primaryAccountId, so with no selection the
                    // primary account's label and receivesCalls are loaded.
                    if (wantedId == null) {
                        wantedId = ((ProductSipUiState) this.providerState.getValue()).primaryAccountId;
                    }
                    if (Intrinsics.areEqual(accountId, wantedId)) {
                        accountEntry = candidate;
                        break;
                    }
                }
                AccountEntry match = (AccountEntry) accountEntry;
                // When no entry matches, sourceState and resultState keep their earlier values.
                if (match != null) {
                    this.sourceState.setValue(match.settings.label);
                    CallScreens.setBooleanState(this.resultState, match.settings.receivesCalls);
                }
            } else if (!Intrinsics.areEqual((String) this.selectedNumberState.getValue(), "new") && ((ProductSipUiState) this.providerState.getValue()).accountSaveRevision != this.lastHashState.getLongValue()) {
                this.emptyState.setValue("");
                this.ringtoneState.setValue(null);
            }
            // This block handles saves only, so a change to accountInputClearRevision alone skips
            // it.
            if (((ProductSipUiState) this.providerState.getValue()).accountSaveRevision != this.lastHashState.getLongValue()) {
                AccountStartOptions accountStartOptions = (AccountStartOptions) this.pendingState.getValue();
                AccountStartOptions copy = null;
                if (accountStartOptions != null) {
                    // Options whose display text is empty are dropped, which leaves copy null.
                    if (accountStartOptions.toDisplayText().length() <= 0) {
                        accountStartOptions = null;
                    }
                    if (accountStartOptions != null) {
                        // keeps the first, second and fourth values, the rest take their defaults
                        copy = new AccountStartOptions(accountStartOptions.extensionNumber, accountStartOptions.ddiNumber, accountStartOptions.numbers, 1012);
                    }
                }
                // pendingCopyState is overwritten on every save, so a save without pending options
                // clears any earlier copy.
                this.pendingCopyState.setValue(copy);
                AccountStartOptions pendingCopy = (AccountStartOptions) this.pendingCopyState.getValue();
                if (pendingCopy != null) {
                    String displayText = pendingCopy.toDisplayText();
                    if (displayText != null) {
                        // A duration of 1 is Toast.LENGTH_LONG, and the display text fills the
                        // string resource's format argument.
                        Toast.makeText(this.context, this.resources.getString(2131362128, displayText), 1).show();
                    }
                }
                // The connected flag and the pending options are reset after every save, whether
                // or not a toast appeared.
                this.connectedState.setValue(Boolean.FALSE);
                this.pendingState.setValue(null);
            }
            // Both revisions are stored last so the checks above compare against the previous
            // values. Storing them earlier would make every branch see no change.
            this.lastHashState.setLongValue(((ProductSipUiState) this.providerState.getValue()).accountSaveRevision);
            this.lastVersionState.setLongValue(((ProductSipUiState) this.providerState.getValue()).accountInputClearRevision);
        }
        return Unit.INSTANCE;
    }
}
