/*
 * Click handler that starts a report load. It clears focus, marks loading and clears any error. It
 * then snapshots the name, entry and id states and launches a ReportLoader in the given scope,
 * handing the loader the same loading, error and result states.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;

import app.call.CallHistoryEntry;
import app.call.ProductSipUiState;
import app.call.SipEvent;

import android.content.Context;
import android.content.res.Resources;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SubmitAction implements Function0 {
    public final FocusManager $store;
    public final CoroutineScope $scope;
    public final MutableState $loadingState;
    public final MutableState $errorState;
    public final MutableState $nameState;
    public final MutableState $entryState;
    public final MutableState $idState;
    public final Context $context;
    public final ProductSipUiState $uiState;
    public final SipEvent $sipEvent;
    public final Resources $resources;
    public final MutableState $resultState;

    public SubmitAction(FocusManager store, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, Context context, ProductSipUiState productSipUiState, SipEvent sipEvent, Resources resources, MutableState mutableState6) {
        this.$store = store;
        this.$scope = coroutineScope;
        this.$loadingState = mutableState;
        this.$errorState = mutableState2;
        this.$nameState = mutableState3;
        this.$entryState = mutableState4;
        this.$idState = mutableState5;
        this.$context = context;
        this.$uiState = productSipUiState;
        this.$sipEvent = sipEvent;
        this.$resources = resources;
        this.$resultState = mutableState6;
    }

    @Override
    public final Object invoke() {
        // Passing false asks FocusManager to clear focus without forcing it.
        this.$store.clearFocus(false);
        // Loading is set and the error cleared before the launch, so the state changes even before
        // the coroutine's first step runs.
        this.$loadingState.setValue(Boolean.TRUE);
        this.$errorState.setValue(null);
        // The three values are read here, at click time, so edits made while the load runs do not
        // reach this loader. The casts expect a String, a CallHistoryEntry and a Long, and each
        // may be null.
        String name = (String) this.$nameState.getValue();
        CallHistoryEntry entry = (CallHistoryEntry) this.$entryState.getValue();
        Long id = (Long) this.$idState.getValue();
        ReportLoader loader = new ReportLoader(id, entry, this.$context, this.$uiState, this.$sipEvent, name, this.$resources, this.$resultState, this.$errorState, this.$loadingState, null);
        // Each call launches a separate coroutine with DEFAULT start and no extra context. The
        // returned Job is not kept, so nothing here cancels an earlier load.
        BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loader);
        return Unit.INSTANCE;
    }
}
