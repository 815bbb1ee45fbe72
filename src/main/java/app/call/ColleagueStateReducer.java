/*
 * Groups eight arms bound to one CallManager, chosen by kind at invoke time. Arms 0 and 1 build a
 * failed-registration copy of a ProductSipUiState and return it without writing anywhere; arm 3
 * and the default write into owner.uiState through a compareAndSet retry loop. Arm 2 resolves a
 * second-call policy, arm 4 logs, and arms 5 and 6 create and release a CallRoute while keeping
 * the owner's callCondition, started and hasOutputStream fields in step.
 */
package app.call;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.main.SipCallbackTask;
import app.sip.SipAccountManager;
import app.sip.support.CallHelpers;
import app.sip.ui.SwitchLambda;
import pl.aldemex.sip.product.ProductSipService;

/** One-argument functions over {@link CallManager} state; {@code kind} selects the arm. */
public final class ColleagueStateReducer implements Function1 {

    /**
     * Any value other than 0 to 6 runs the default arm, which stores colleague state.
     */
    public final int kind;

    public final CallManager owner;

    public ColleagueStateReducer(CallManager callManager, int kind) {
        this.kind = kind;
        this.owner = callManager;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Arm 0 reports a registration error with no network: the copy carries the
                // not-connected text, NO_NETWORK and ERROR.
                ProductSipUiState state = (ProductSipUiState) obj;
                Intrinsics.checkNotNullParameter(state, "state");
                // The new result goes in front of the old events, so the newest is first; e.g.
                // events [e1, e2] become [r, e1, e2].
                List prepend = CollectionsKt.plus((java.util.Collection) CollectionsKt.listOf(CallManager.Companion.registrationResult(null, false)), (Iterable) state.registrationEvents);
                Intrinsics.checkNotNullExpressionValue(prepend, "prepend(...)");
                return ProductSipUiState.copy(state, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false, null, null, null, null, CallHelpers.notConnectedMessage(), ResultKind.NO_NETWORK, null, RegistrationStatus.ERROR, null, null, false, null, null, null, null, prepend, false, false, false, false, null, null, false, null, null, null, null, null, null, null, null, null, -1087897601, 131071);
            case 1:
                // Arm 1 has arm 0's shape for failed account settings; the result entry uses the
                // state's networkAvailable flag and the copy uses GENERAL.
                ProductSipUiState accountState = (ProductSipUiState) obj;
                Intrinsics.checkNotNullParameter(accountState, "state");
                List accountEvents = CollectionsKt.plus((java.util.Collection) CollectionsKt.listOf(CallManager.Companion.registrationResult(-2147483646, accountState.networkAvailable)), (Iterable) accountState.registrationEvents);
                Intrinsics.checkNotNullExpressionValue(accountEvents, "prepend(...)");
                return ProductSipUiState.copy(accountState, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false, null, null, null, null, CallHelpers.getText("pr_could_not_apply_the_account_settings_231"), ResultKind.GENERAL, null, RegistrationStatus.ERROR, null, null, false, null, null, null, null, accountEvents, false, false, false, false, null, null, false, null, null, null, null, null, null, null, null, null, -1087897601, 131071);
            case 2:
                // Arm 2 takes an account id; missing settings or a null policy both fall back to
                // BUSY, so this arm never returns null.
                ProductAccountSettings settingsFor = this.owner.accountSettingsFor((String) obj);
                if (settingsFor != null) {
                    SecondCallPolicy policy = settingsFor.secondCallPolicy;
                    if (policy != null) {
                        return policy;
                    }
                }
                return SecondCallPolicy.BUSY;
            case 3:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "list");
                MutableStateFlow mutableState = this.owner.uiState;
                // If another writer changes uiState between getValue and compareAndSet, the loop
                // rereads and reapplies. When the list already equals the stored one, the
                // unchanged state is written back, which still ends the loop.
                while (true) {
                    Object value = mutableState.getValue();
                    ProductSipUiState productSipUiState = (ProductSipUiState) value;
                    if (!Intrinsics.areEqual(productSipUiState.extraAccountRegistrations, list)) {
                        productSipUiState = ProductSipUiState.copy(productSipUiState, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false, null, null, null, null, null, null, null, null, null, null, false, list, null, null, null, null, false, false, false, false, null, null, false, null, null, null, null, null, null, null, null, null, -67108865, 131071);
                    }
                    if (mutableState.compareAndSet(value, productSipUiState)) {
                        return Unit.INSTANCE;
                    }
                }
            case 4:
                // Arm 4 forwards a non-null event string to owner.logMessage.
                Intrinsics.checkNotNullParameter((String) obj, "event");
                this.owner.logMessage((String) obj);
                return Unit.INSTANCE;
            case 5:
                // Arm 5 builds the call's audio route, passing the Boolean argument through.
                // Without both a current call and an active account it returns null and changes no
                // owner field.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                CallUiState call = ((ProductSipUiState) this.owner.state.getValue()).call;
                SipAccountManager sipManager = this.owner.activeAccount;
                CallRoute audioRouteManager = null;
                if (call != null && sipManager != null) {
                    Context applicationContext = this.owner.appContext;
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    // The route gets an incoming flag from the call direction and callbacks bound
                    // to this owner, account and call.
                    CallRoute createdRoute = new CallRoute(applicationContext, this.owner.scope, call.direction == CallDirection.INCOMING, booleanValue, new SwitchLambda(this.owner, sipManager, call, 8), new SessionCheckTask(0, this.owner, sipManager, call), new SipCallbackTask(0, SipServiceKt.INSTANCE, SipServiceKt.class, "refreshTelecomNotification", "refreshTelecomNotification$app_release()V", 0, 0, 16), new TransferCallAction(this.owner, sipManager, call, 0), (Function2) (muted, continuation) -> MuteSubmitCoroutineKt.submitMute(this.owner, sipManager, call, (Boolean) muted, (Continuation) continuation), new TransferCallAction(this.owner, sipManager, call, 1), (Function2) (enabled, continuation) -> FlagUpdateCoroutineKt.flagUpdate(this.owner, sipManager, call, (Boolean) enabled, (Continuation) continuation), new AudioResumeLogger(this.owner, sipManager, call), (Function2) (reason, continuation) -> DialedNumberCoroutineKt.dialNumber(sipManager, this.owner, call, (String) reason, (Continuation) continuation));
                    CallManager callManager = this.owner;
                    // Owner fields change only once the route exists: callCondition reads from it,
                    // started becomes true, and hasOutputStream stays false until arm 6 sets it.
                    callManager.callCondition = new CallConditionSupplier(createdRoute, 0);
                    callManager.started = true;
                    callManager.hasOutputStream = false;
                    audioRouteManager = createdRoute;
                }
                return audioRouteManager;
            case 6:
                // Arm 6 marks the route released, cancels routeJob and fallbackJob when present
                // and initJob always, then sets owner.hasOutputStream and returns true.
                CallRoute releasedRoute = (CallRoute) obj;
                CallManager manager = this.owner;
                Intrinsics.checkNotNullParameter(releasedRoute, "route");
                releasedRoute.released = true;
                Job routeJob = releasedRoute.routeJob;
                if (routeJob != null) {
                    routeJob.cancel(null);
                }
                Job fallbackJob = releasedRoute.fallbackJob;
                if (fallbackJob != null) {
                    fallbackJob.cancel(null);
                }
                releasedRoute.initJob.cancel(null);
                manager.hasOutputStream = true;
                return Boolean.TRUE;
            default:
                // Default arm uses arm 3's retry loop without an equality check, so it writes even
                // an equal value.
                ColleagueDiscoveryState colleagueDiscoveryState = (ColleagueDiscoveryState) obj;
                Intrinsics.checkNotNullParameter(colleagueDiscoveryState, "value");
                MutableStateFlow uiState = this.owner.uiState;
                while (true) {
                    Object current = uiState.getValue();
                    if (uiState.compareAndSet(current, ProductSipUiState.copy((ProductSipUiState) current, null, null, false, 0L, false, null, null, null, 0L, 0L, false, colleagueDiscoveryState, false, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, false, false, false, false, null, null, false, null, null, null, null, null, null, null, null, null, -8193, 131071))) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
