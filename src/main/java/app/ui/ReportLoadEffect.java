/*
 * Action run on demand. When enabled, it finds the account in source's second component whose
 * settings id equals resultState's value, sets loadingState to true and launches an
 * AccountSaveTask on scope with both states; otherwise it clears resultState. invoke returns as
 * soon as the coroutine is launched, without waiting for the task.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

import app.account.AccountUtils.SettingsDiff;
import app.call.AccountEntry;
import app.call.SipEvent;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;

public final class ReportLoadEffect implements Function0 {
    public final boolean enabled;
    public final CoroutineScope scope;
    public final MutableState resultState;
    public final MutableState loadingState;
    public final SipEvent event;
    public final Pair source;
    public final SettingsDiff service;
    public final Context context;
    public final Resources resources;

    public ReportLoadEffect(SettingsDiff service, SipEvent event, MutableState resultState, MutableState loadingState, Pair source, Context context,
            Resources resources, CoroutineScope scope, boolean enabled) {
        this.enabled = enabled;
        this.scope = scope;
        this.resultState = resultState;
        this.loadingState = loadingState;
        this.event = event;
        this.source = source;
        this.service = service;
        this.context = context;
        this.resources = resources;
    }

    @Override
    public final Object invoke() {
        boolean enabled = this.enabled;
        MutableState resultState = this.resultState;
        // When disabled, only the result is cleared and the loading state is left as it was.
        // resultState holds the id of the account the start link is shown for; the changes
        // (service) were worked out for that account, so it is the one the link is saved into.
        AccountEntry target = null;
        if (enabled) {
            // source.getSecond() must be an Iterable of AccountEntry. The first entry whose
            // accountId equals the current value is used, and later duplicates are ignored.
            for (AccountEntry candidate : (Iterable<AccountEntry>) this.source.getSecond()) {
                if (Intrinsics.areEqual(candidate.settings.accountId, resultState.getValue())) {
                    target = candidate;
                    break;
                }
            }
        }
        // A missing match is handled the same way as the disabled case.
        if (!enabled || target == null) {
            resultState.setValue(null);
        } else {
            Boolean loading = Boolean.TRUE;
            MutableState loadingState = this.loadingState;
            // Loading is set synchronously before the launch, so it is already true when invoke
            // returns.
            loadingState.setValue(loading);
            AccountSaveTask accountSaveTask = new AccountSaveTask(event, source, target, context, resources, loadingState, resultState);
            // The lambda ignores the coroutine scope it is given and only forwards the
            // continuation to AccountSaveTask.run.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (ignoredScope, completion) -> accountSaveTask.run((Continuation) completion));
        }
        return Unit.INSTANCE;
    }
}
