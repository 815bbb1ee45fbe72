package app.ui;

import java.util.Set;

import app.call.CallScreens;
import app.call.ColleagueDiscoveryState;
import app.call.InternalNumbers;

public final class ProviderRowContent implements m2.e_2 {
    public final int mode;
    public final InternalNumbers state;
    public final Object content;
    public final boolean enabled;
    public final m2.c_2 onClick;
    public final Object extras;
    public final int flags;

    /**
     * Mode 0 keeps a ColleagueDiscoveryState in content and an m2.a_2 in extras. e() casts by
     * mode, so the two layouts must not be mixed.
     */
    public ProviderRowContent(InternalNumbers internalNumbers, ColleagueDiscoveryState colleagueDiscoveryState, boolean z, m2.c_2 transform, m2.a_2 action, int i) {
        this.mode = 0;
        this.state = internalNumbers;
        this.content = colleagueDiscoveryState;
        this.enabled = z;
        this.onClick = transform;
        this.extras = action;
        this.flags = i;
    }

    /**
     * Mode 1 keeps a second m2.c_2 in content and a Set in extras. Note that the click transform
     * is the third argument here.
     */
    public ProviderRowContent(InternalNumbers internalNumbers, boolean z, m2.c_2 transform, m2.c_2 transform2, Set set, int i) {
        this.mode = 1;
        this.state = internalNumbers;
        this.enabled = z;
        this.onClick = transform;
        this.content = transform2;
        this.extras = set;
        this.flags = i;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        Object rowContent;
        Object listContent;
        int i = this.mode;
        switch (i) {
            case 0:
                m2.a_2 action = (m2.a_2) this.extras;
                X.F_2 composer = (X.F_2) composerArg;
                ((Number) changedArg).intValue();
                // The stored flags are passed with bit 1 set through X.p_2.F.
                int rowFlags = X.p_2.F(this.flags | 1);
                rowContent = this.content;
                CallScreens.renderListScreen(this.state, (ColleagueDiscoveryState) rowContent, this.enabled, this.onClick, action, composer, rowFlags);
                return Z1.n_2.a;
            default:
                Set set = (Set) this.extras;
                X.F_2 listComposer = (X.F_2) composerArg;
                ((Number) changedArg).intValue();
                // The same flag handling applies as in mode 0.
                int listFlags = X.p_2.F(this.flags | 1);
                listContent = this.content;
                CallScreens.RecordingSettingsList(this.state, this.enabled, this.onClick, (m2.c_2) listContent, set, listComposer, listFlags);
                return Z1.n_2.a;
        }
    }
}
