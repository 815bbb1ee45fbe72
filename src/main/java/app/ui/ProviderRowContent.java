package app.ui;

import java.util.Set;

import app.call.CallScreens;
import app.call.ColleagueDiscoveryState;
import app.call.InternalNumbers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProviderRowContent implements Function2 {
    public final int mode;
    public final InternalNumbers state;
    public final Object content;
    public final boolean enabled;
    public final Function1 onClick;
    public final Object extras;
    public final int flags;

    /**
     * Mode 0 keeps a ColleagueDiscoveryState in content and a Function0 in extras. invoke() casts by
     * mode, so the two layouts must not be mixed.
     */
    public ProviderRowContent(InternalNumbers internalNumbers, ColleagueDiscoveryState colleagueDiscoveryState, boolean z, Function1 transform, Function0 action, int i) {
        this.mode = 0;
        this.state = internalNumbers;
        this.content = colleagueDiscoveryState;
        this.enabled = z;
        this.onClick = transform;
        this.extras = action;
        this.flags = i;
    }

    /**
     * Mode 1 keeps a second Function1 in content and a Set in extras. Note that the click transform
     * is the third argument here.
     */
    public ProviderRowContent(InternalNumbers internalNumbers, boolean z, Function1 transform, Function1 transform2, Set set, int i) {
        this.mode = 1;
        this.state = internalNumbers;
        this.enabled = z;
        this.onClick = transform;
        this.content = transform2;
        this.extras = set;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object rowContent;
        Object listContent;
        int i = this.mode;
        switch (i) {
            case 0:
                Function0 action = (Function0) this.extras;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The stored flags are passed with bit 1 set through updateChangedFlags.
                int rowFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                rowContent = this.content;
                CallScreens.renderListScreen(this.state, (ColleagueDiscoveryState) rowContent, this.enabled, this.onClick, action, composer, rowFlags);
                return Unit.INSTANCE;
            default:
                Set set = (Set) this.extras;
                Composer listComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The same flag handling applies as in mode 0.
                int listFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                listContent = this.content;
                CallScreens.RecordingSettingsList(this.state, this.enabled, this.onClick, (Function1) listContent, set, listComposer, listFlags);
                return Unit.INSTANCE;
        }
    }
}
