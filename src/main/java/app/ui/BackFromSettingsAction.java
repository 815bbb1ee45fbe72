/*
 * Zero-argument callback that handles leaving settings. When no settings page was captured, it
 * reloads the screen through CallStateKt.loadScreen with the full set of captured UI states. When
 * a page was captured, it only resets settingsVisible to null. All state objects are shared with
 * the caller by reference, so loadScreen and any later reads see the same values. The choice
 * depends only on whether settingsPage was null at construction.
 */
package app.ui;

import app.config.AppConfig;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.call.CallStateKt;
import app.call.SipEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class BackFromSettingsAction extends FunctionReferenceImpl implements Function0 {

    /**
     * Checked for null in invoke: null selects the full screen reload, and any page selects the
     * simple reset.
     */
    public final SettingsPage settingsPage;

    /**
     * Reset to null when a page is set; otherwise it is handed to loadScreen in the slot after
     * registered, not in its field order.
     */
    public final MutableState settingsVisible;

    public final Screen step;

    public final AppConfig facts;

    public final MutableState errorText;

    public final MutableState phone;

    public final MutableState pin;

    public final SnackbarHostState navigator;

    public final SipEvent sipActions;

    public final MutableState loading;

    public final MutableState accountName;

    public final MutableIntState state;

    public final MutableState flag;

    public final MutableState hint;

    public final MutableState choice;

    public final MutableState retries;

    public final MutableState busy;

    public final MutableState dialog;

    public final MutableState selection;

    public final MutableState visible;

    public final MutableState confirmed;

    public final MutableState code;

    public final MutableState registered;

    public final MutableState lastError;

    public BackFromSettingsAction(SettingsPage settingsPage, MutableState settingsVisible, Screen step,
                           AppConfig facts, MutableState errorText, MutableState phone, MutableState pin,
                           SnackbarHostState navigator, SipEvent sipActions, MutableState loading,
                           MutableState accountName, MutableIntState state, MutableState flag, MutableState hint,
                           MutableState choice, MutableState retries, MutableState busy, MutableState dialog,
                           MutableState selection, MutableState visible, MutableState confirmed, MutableState code,
                           MutableState registered, MutableState lastError) {
        // Records arity 0 and the referenced function's name and JVM signature for Kotlin's
        // function-reference machinery; the captured states live in the fields, not in this call.
        super(0, Intrinsics.Kotlin.class, "backFromSettings", "TelefonApp$backFromSettings(Lpl/aldemex/sip/ui/SettingsPage;Landroidx/compose/runtime/MutableState;Lpl/aldemex/sip/ui/ProductUiStateMachine$Step;Lpl/aldemex/sip/ui/ProductUiStateMachine$Facts;Landroidx/compose/runtime/State;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/material3/SnackbarHostState;Lpl/aldemex/sip/product/ProductSipActions;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableIntState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V", 0);
        this.settingsPage = settingsPage;
        this.settingsVisible = settingsVisible;
        this.step = step;
        this.facts = facts;
        this.errorText = errorText;
        this.phone = phone;
        this.pin = pin;
        this.navigator = navigator;
        this.sipActions = sipActions;
        this.loading = loading;
        this.accountName = accountName;
        this.state = state;
        this.flag = flag;
        this.hint = hint;
        this.choice = choice;
        this.retries = retries;
        this.busy = busy;
        this.dialog = dialog;
        this.selection = selection;
        this.visible = visible;
        this.confirmed = confirmed;
        this.code = code;
        this.registered = registered;
        this.lastError = lastError;
    }

    @Override
    public final Object invoke() {
        SettingsPage settingsPage = this.settingsPage;
        MutableState settingsVisible = this.settingsVisible;
        if (settingsPage == null) {
            // Passes every captured state plus the constant 8 as the final argument.
            // settingsVisible sits between registered and lastError, so the argument order here
            // must match loadScreen's parameter list rather than the field order.
            CallStateKt.loadScreen(this.step, this.facts, this.errorText, this.phone, this.pin, this.navigator, this.sipActions, this.loading, this.accountName, this.state, this.flag, this.hint, this.choice, this.retries, this.busy, this.dialog, this.selection, this.visible, this.confirmed, this.code, this.registered, settingsVisible, this.lastError, 8);
        } else {
            // Only the visibility state changes here; no other captured state is touched and no
            // screen load happens.
            settingsVisible.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
