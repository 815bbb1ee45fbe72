/*
 * Composable content for one U.n_2.m entry. Its click handler is a remembered ReportLoadEffect and
 * its inner content is ButtonLabelContent2 variant 3. The handler is rebuilt only when one of the
 * seven keyed inputs changes, and the entry is passed enabled = false while busyState holds true.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.call.SipEvent;
import app.account.AccountUtils.SettingsDiff;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Pair;
import kotlin.Unit;

import android.content.Context;
import android.content.res.Resources;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class AwaitCallBlock
implements Function2 {
    public final boolean isEnabled;
    public final CoroutineScope coroutineScope;
    public final SipEvent event;
    public final Pair accounts;
    public final SettingsDiff callerIdInfo;
    public final Context context;
    public final Resources resources;
    public final MutableState busyState;
    /**
     * Not a remember key. A remembered ReportLoadEffect keeps the resultState and busyState
     * objects it was built with until some keyed input changes.
     */
    public final MutableState resultState;

    public AwaitCallBlock(SettingsDiff callerIdInfo, SipEvent event, MutableState busyState, MutableState resultState, Pair accounts, Context context, Resources resources, CoroutineScope coroutineScope, boolean isEnabled) {
        this.isEnabled = isEnabled;
        this.coroutineScope = coroutineScope;
        this.event = event;
        this.accounts = accounts;
        this.callerIdInfo = callerIdInfo;
        this.context = context;
        this.resources = resources;
        this.busyState = busyState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean enabled = !(Boolean) this.busyState.getValue();
            composer.startReplaceGroup(-1224400529);
            boolean isEnabled = this.isEnabled;
            // The checks are combined with the non-short-circuit | operator. This makes every
            // changed/changedInstance call run and record its value, even after an earlier one has
            // already returned true.
            boolean changed = composer.changed(isEnabled) | composer.changedInstance(this.coroutineScope) | composer.changedInstance(this.event);
            Pair accounts = this.accounts;
            changed = changed | composer.changedInstance(accounts) | composer.changedInstance(this.callerIdInfo) | composer.changedInstance(this.context);
            Resources resources = this.resources;
            changed |= composer.changedInstance(resources);
            Object remembered = composer.rememberedValue();
            // On first composition, remembered equals getEmpty(). The effect is therefore built
            // once even when no key reports a change.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                ReportLoadEffect effect = new ReportLoadEffect(this.callerIdInfo, this.event, this.resultState, this.busyState, accounts, this.context, this.resources, this.coroutineScope, this.isEnabled);
                composer.updateRememberedValue(effect);
                remembered = effect;
            }
            Function0 onClick = (Function0) remembered;
            // Closes the group opened by composer.startReplaceGroup(-1224400529); keep them paired.
            composer.endReplaceGroup();
            // isEnabled only picks the label text through ButtonLabelContent2. The entry's enabled
            // argument comes separately from busyState.
            U.n_2.m(onClick, null, enabled, null, null, null, ComposableLambdaKt.rememberComposableLambda(389797548, true, new ButtonLabelContent2(isEnabled, resources, 3), composer, 54), composer, 805306368, 506);
        }
        return Unit.INSTANCE;
    }
}
