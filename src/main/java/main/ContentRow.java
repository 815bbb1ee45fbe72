package main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.call.CallManager;
import app.call.ProductSipUiState;
import app.ui.SkinStyles;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import pl.aldemex.sip.MainActivity;
import pl.aldemex.sip.PermissionsScreenContent;

/**
 * Composable content of MainActivity, chosen by kind. Kind 3 is the activity's whole content
 * (refreshState hands it to setContent): the main SIP screen in the skin the settings choose. The
 * call-screen-only mode uses pl.aldemex.sip.CallScreenContent instead.
 */
public final class ContentRow implements Function2 {
    public final MainActivity activity;
    public final int kind;

    public ContentRow(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if (this.kind != 3) {
            throw new IllegalStateException("No content of kind " + this.kind);
        }
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            MainActivity mainActivity = this.activity;
            CallManager sipActions = mainActivity.sipActions;
            // sipActions is set in onCreate before setContent; reading it earlier is a bug.
            if (sipActions == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sipActions");
                throw null;
            }
            State uiState = SnapshotStateKt.collectAsState(sipActions.state, (CoroutineContext) null, composer, 0, 1);
            SkinStyles.SkinPreview(((ProductSipUiState) uiState.getValue()).settings.skin, ComposableLambdaKt.rememberComposableLambda(-1311240517, true, new PermissionsScreenContent(mainActivity), composer, 54), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
