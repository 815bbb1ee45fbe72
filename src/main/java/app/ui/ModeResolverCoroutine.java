package app.ui;

import app.call.CallStateKt;
import app.call.ProductSipUiState;

public final class ModeResolverCoroutine extends f2.SuspendLambda implements m2.Function2 {
    public Object scope;
    public final AppConfig config;
    public final X.Y_2 modeName;
    public final X.Y_2 isBusy;
    public final X.Y_2 settingsState;

    /**
     * The fields do not follow the parameter names: modeName holds uiState, isBusy holds
     * provisioningBusy, and settingsState holds coldStart.
     */
    public ModeResolverCoroutine(AppConfig config, X.Y_2 uiState, X.Y_2 provisioningBusy, X.Y_2 coldStart, d2.Continuation completion) {
        super(2, completion);
        this.config = config;
        this.modeName = uiState;
        this.isBusy = provisioningBusy;
        this.settingsState = coldStart;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        ModeResolverCoroutine modeResolverCoroutine = (ModeResolverCoroutine) p((d2.Continuation) obj2, (x2.CoroutineScope) obj);
        Z1.Unit unit = Z1.Unit.a;
        modeResolverCoroutine.r(unit);
        return unit;
    }

    @Override
    public final d2.Continuation p(d2.Continuation continuation, Object obj) {
        X.Y_2 provisioningBusy = this.isBusy;
        X.Y_2 coldStart = this.settingsState;
        ModeResolverCoroutine modeResolverCoroutine = new ModeResolverCoroutine(this.config, this.modeName, provisioningBusy, coldStart, continuation);
        modeResolverCoroutine.scope = obj;
        return modeResolverCoroutine;
    }

    @Override
    public final Object r(Object obj) {
        Object result;
        S.W_2.P(obj);
        x2.CoroutineScope coroutineScope = (x2.CoroutineScope) this.scope;
        X.Y_2 mutableState = this.modeName;
        try {
            // The state stores Screen names. A null or unknown name throws, and the error is
            // caught as a failure result.
            result = Screen.valueOf((String) mutableState.getValue());
        } catch (Throwable th) {
            result = S.W_2.t(th);
        }
        Throwable failure = Z1.j_2.a(result);
        AppConfig appConfig = this.config;
        // An unknown stored screen name falls back to a screen derived from the config
        if (failure != null) {
            if (!appConfig.signedIn) {
                result = Screen.INTRO;
            } else {
                result = CallStateKt.defaultScreen(appConfig);
            }
        }
        Screen screen = (Screen) result;
        // Nothing is written back while isBusy is true.
        if (!((Boolean) this.isBusy.getValue()).booleanValue()) {
            X.W0_2 uiState = this.settingsState;
            // The stored name is left unchanged only when the account is not saved, recording is
            // available and the screen is SETTINGS or HISTORY. In that case a fallback screen is
            // not stored either.
            if (((ProductSipUiState) uiState.getValue()).accountSaved || !((ProductSipUiState) uiState.getValue()).isRecordingAvailable() || (screen != Screen.SETTINGS && screen != Screen.HISTORY)) {
                // Stored as name() so that valueOf above can read it back.
                mutableState.setValue(CallStateKt.resolveScreen(screen, 2, appConfig).name());
            }
        }
        return Z1.Unit.a;
    }
}
