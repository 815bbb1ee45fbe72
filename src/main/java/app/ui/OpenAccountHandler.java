/*
 * One-argument callback that opens an account given as a string. It resets the category filter,
 * stores the account text in inputText, then reloads the screen through CallStateKt.loadScreen
 * with all captured UI states. Every state is shared by reference with the caller, so the writes
 * made here before the load are visible to loadScreen. The filter write depends on categoryState's
 * current value, which is read once at the start of invoke.
 */
package app.ui;

import app.config.AppConfig;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.call.CallStateKt;
import app.call.SipEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OpenAccountHandler extends FunctionReferenceImpl implements Function1 {

    /**
     * Read once to decide the filter, and also passed to loadScreen near the end of its argument
     * list.
     */
    public final MutableState categoryState;

    /**
     * Receives either the current category or null, as decided in invoke.
     */
    public final MutableState categoryFilter;

    /**
     * Overwritten with each account string before loading, and passed to loadScreen in the fifth
     * slot, after errorMessage.
     */
    public final MutableState inputText;

    public final Screen step;

    public final AppConfig facts;

    public final MutableState phoneNumber;

    public final MutableState errorMessage;

    public final SnackbarHostState navigator;

    public final SipEvent sipActions;

    public final MutableState isLoading;

    public final MutableState accountName;

    public final MutableIntState productFacts;

    public final MutableState hasAccount;

    public final MutableState snackbarHost;

    public final MutableState pendingStep;

    public final MutableState retryCount;

    public final MutableState busy;

    public final MutableState dialogVisible;

    public final MutableState selectedItem;

    public final MutableState showSettings;

    public final MutableState confirmed;

    public final MutableState resultCode;

    public final MutableState registered;

    public final MutableState lastError;

    public OpenAccountHandler(MutableState categoryState, MutableState categoryFilter, MutableState inputText, 
                       Screen step, AppConfig facts, MutableState phoneNumber, 
                       MutableState errorMessage, SnackbarHostState navigator, 
                       SipEvent sipActions, MutableState isLoading, 
                       MutableState accountName, MutableIntState productFacts, 
                       MutableState hasAccount, MutableState snackbarHost, 
                       MutableState pendingStep, MutableState retryCount, 
                       MutableState busy, MutableState dialogVisible, 
                       MutableState selectedItem, MutableState showSettings, 
                       MutableState confirmed, MutableState resultCode, 
                       MutableState registered, MutableState lastError) {
        // Records arity 1 and the referenced function's name and JVM signature for Kotlin's
        // function-reference machinery. The signature ends with one extra String parameter, which
        // is the account passed to invoke.
        super(1, Intrinsics.Kotlin.class, "openAccount", "TelefonApp$openAccount(Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lpl/aldemex/sip/ui/ProductUiStateMachine$Step;Lpl/aldemex/sip/ui/ProductUiStateMachine$Facts;Landroidx/compose/runtime/State;Landroidx/compose/runtime/MutableState;Landroidx/compose/material3/SnackbarHostState;Lpl/aldemex/sip/product/ProductSipActions;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableIntState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Ljava/lang/String;)V", 0);
        this.categoryState = categoryState;
        this.categoryFilter = categoryFilter;
        this.inputText = inputText;
        this.step = step;
        this.facts = facts;
        this.phoneNumber = phoneNumber;
        this.errorMessage = errorMessage;
        this.navigator = navigator;
        this.sipActions = sipActions;
        this.isLoading = isLoading;
        this.accountName = accountName;
        this.productFacts = productFacts;
        this.hasAccount = hasAccount;
        this.snackbarHost = snackbarHost;
        this.pendingStep = pendingStep;
        this.retryCount = retryCount;
        this.busy = busy;
        this.dialogVisible = dialogVisible;
        this.selectedItem = selectedItem;
        this.showSettings = showSettings;
        this.confirmed = confirmed;
        this.resultCode = resultCode;
        this.registered = registered;
        this.lastError = lastError;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be a non-null String: a different type fails the cast, and null fails
        // the check below with an exception.
        String account = (String) object;
        Intrinsics.checkNotNullParameter(account, "p0");
        // For example, a category equal to "RECORDINGS" is copied into the filter, while any other
        // value, including null, clears it.
        Object category = this.categoryState.getValue();
        // The filter keeps the current category only when it is "RECORDINGS".
        this.categoryFilter.setValue(
                Intrinsics.areEqual(
                    category,
                    "RECORDINGS"
                ) ? category : null
        );
        // Written before loadScreen runs, so any read of inputText during the load sees this
        // account rather than the previous value.
        this.inputText.setValue(account);
        // The argument order differs from the field order: phoneNumber and errorMessage come
        // before inputText, categoryState sits between registered and lastError, and the constant
        // 6 ends the list. Edits must follow loadScreen's parameter list.
        CallStateKt.loadScreen(
                this.step,
                this.facts,
                this.phoneNumber,
                this.errorMessage,
                this.inputText,
                this.navigator,
                this.sipActions,
                this.isLoading,
                this.accountName,
                this.productFacts,
                this.hasAccount,
                this.snackbarHost,
                this.pendingStep,
                this.retryCount,
                this.busy,
                this.dialogVisible,
                this.selectedItem,
                this.showSettings,
                this.confirmed,
                this.resultCode,
                this.registered,
                this.categoryState,
                this.lastError,
                6
        );
        return Unit.INSTANCE;
    }
}
