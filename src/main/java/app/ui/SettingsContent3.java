package app.ui;

import app.call.CallScreens;
import app.call.ColleagueDiscoveryState;
import app.call.InternalNumbers;
import app.call.NumberCheckState;

public final class SettingsContent3 implements m2.e_2 {
    public final boolean enabled;
    public final m2.a_2 onRetry;
    public final ColleagueDiscoveryState discovery;
    public final m2.c_2 queryTransform;
    public final m2.c_2 valueTransform;
    public final m2.c_2 labelTransform;
    public final m2.c_2 resultTransform;
    public final NumberCheckState extensionCheck;
    public final NumberCheckState cityCheck;
    public final InternalNumbers settings;
    public final m2.a_2 onCancel;
    public final m2.a_2 onAccept;
    public final m2.a_2 onClear;
    public final m2.a_2 onReject;
    public final String title;
    public final String hint;
    public final String subtitle;
    public final int flags;

    /**
     * Neighbouring parameters share types: several m2.c_2, m2.a_2, String and two
     * NumberCheckState. A swap still compiles, so keep this order and the LoginContent call
     * aligned.
     */
    public SettingsContent3(
        InternalNumbers settings,
        String title,
        boolean enabled,
        NumberCheckState cityCheck,
        m2.c_2 queryTransform,
        m2.a_2 onAccept,
        m2.a_2 onReject,
        NumberCheckState extensionCheck,
        m2.a_2 onCancel,
        String hint,
        m2.c_2 valueTransform,
        m2.c_2 labelTransform,
        String subtitle,
        ColleagueDiscoveryState discovery,
        m2.c_2 resultTransform,
        m2.a_2 onRetry,
        m2.a_2 onClear,
        int mask,
        int flags) {
        this.settings = settings;
        this.title = title;
        this.enabled = enabled;
        this.cityCheck = cityCheck;
        this.queryTransform = queryTransform;
        this.onAccept = onAccept;
        this.onReject = onReject;
        this.extensionCheck = extensionCheck;
        this.onCancel = onCancel;
        this.hint = hint;
        this.valueTransform = valueTransform;
        this.labelTransform = labelTransform;
        this.subtitle = subtitle;
        this.discovery = discovery;
        this.resultTransform = resultTransform;
        this.onRetry = onRetry;
        this.onClear = onClear;
        this.flags = flags;
    }

    @Override
    public final Object e(Object composer, Object changed) {
        X.F_2 c = (X.F_2) composer;
        ((Integer) changed).getClass();
        // Arguments follow the constructor order exactly. cityCheck precedes extensionCheck, and
        // the four transforms are positional, so the names alone do not guard their order. flags
        // is passed last, after the composer and key.
        CallScreens.LoginContent(
            settings,
            title,
            enabled,
            cityCheck,
            queryTransform,
            onAccept,
            onReject,
            extensionCheck,
            onCancel,
            hint,
            valueTransform,
            labelTransform,
            subtitle,
            discovery,
            resultTransform,
            onRetry,
            onClear,
            c,
            X.p_2.F(1),
            flags
        );
        return Z1.n_2.a;
    }
}
