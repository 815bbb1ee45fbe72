/*
 * Coroutine body that repairs and normalizes the stored screen name. It parses modeName into a
 * Screen, falling back to INTRO when not signed in and to CallStateKt.defaultScreen otherwise.
 * Then, unless isBusy is true, it writes back the name of the screen that
 * CallStateKt.resolveScreen returns. invoke creates a fresh instance through create and runs
 * invokeSuspend once; invokeSuspend has no suspension points.
 */
package app.ui;

import app.config.AppConfig;
import app.call.CallStateKt;
import app.call.ProductSipUiState;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class ModeResolverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final AppConfig config;
    public final MutableState modeName;
    public final MutableState isBusy;
    /**
     * Read as a ProductSipUiState in invokeSuspend, although the constructor parameter that fills
     * it is named coldStart.
     */
    public final MutableState settingsState;

    public ModeResolverCoroutine(AppConfig config, MutableState uiState, MutableState provisioningBusy, MutableState coldStart, Continuation completion) {
        super(2, completion);
        this.config = config;
        this.modeName = uiState;
        this.isBusy = provisioningBusy;
        this.settingsState = coldStart;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ModeResolverCoroutine modeResolverCoroutine = (ModeResolverCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        modeResolverCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState provisioningBusy = this.isBusy;
        MutableState coldStart = this.settingsState;
        ModeResolverCoroutine modeResolverCoroutine = new ModeResolverCoroutine(this.config, this.modeName, provisioningBusy, coldStart, continuation);
        modeResolverCoroutine.scope = obj;
        return modeResolverCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        MutableState mutableState = this.modeName;
        try {
            // Screen.valueOf throws for a name with no matching constant, or for null; the throw
            // is captured as a Result failure instead of escaping.
            result = Screen.valueOf((String) mutableState.getValue());
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Throwable failure = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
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
        // The write-back is skipped entirely while isBusy holds true.
        if (!((Boolean) this.isBusy.getValue()).booleanValue()) {
            State uiState = this.settingsState;
            // SETTINGS and HISTORY are left untouched only when the account is not saved and
            // recording is available. Every other screen, and those two in any other state, is
            // resolved and stored.
            if (((ProductSipUiState) uiState.getValue()).accountSaved || !((ProductSipUiState) uiState.getValue()).isRecordingAvailable() || (screen != Screen.SETTINGS && screen != Screen.HISTORY)) {
                // Stores the enum name of the resolved screen, so the next Screen.valueOf on it
                // succeeds.
                mutableState.setValue(CallStateKt.resolveScreen(screen, 2, appConfig).name());
            }
        }
        return Unit.INSTANCE;
    }
}
