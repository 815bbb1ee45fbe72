/*
 * Compose restart lambda that holds every argument of CallScreens.LoginContent: an InternalNumbers
 * entry, two NumberCheckState checks, a ColleagueDiscoveryState, three strings, four Function1
 * transforms and five Function0 callbacks. Each invoke redraws LoginContent with the same stored
 * values, flags from updateChangedFlags(1), and the stored flags last.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.call.CallScreens;
import app.call.ColleagueDiscoveryState;
import app.call.InternalNumbers;
import app.call.NumberCheckState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsContent3 implements Function2 {
    public final boolean enabled;
    public final Function0 onRetry;
    public final ColleagueDiscoveryState discovery;
    public final Function1 queryTransform;
    public final Function1 valueTransform;
    public final Function1 labelTransform;
    public final Function1 resultTransform;
    /**
     * extensionCheck and cityCheck share a type, so only their positions in the LoginContent call
     * tell them apart.
     */
    public final NumberCheckState extensionCheck;
    public final NumberCheckState cityCheck;
    public final InternalNumbers settings;
    public final Function0 onCancel;
    public final Function0 onAccept;
    public final Function0 onClear;
    public final Function0 onReject;
    public final String title;
    public final String hint;
    public final String subtitle;
    /**
     * Forwarded unchanged as LoginContent's last argument; the mask constructor argument just
     * before it is not stored.
     */
    public final int flags;

    /**
     * Neighbouring parameters share types: several Function1, Function0, String and two
     * NumberCheckState. A swap still compiles, so keep this order and the LoginContent call
     * aligned.
     */
    public SettingsContent3(
        InternalNumbers settings,
        String title,
        boolean enabled,
        NumberCheckState cityCheck,
        Function1 queryTransform,
        Function0 onAccept,
        Function0 onReject,
        NumberCheckState extensionCheck,
        Function0 onCancel,
        String hint,
        Function1 valueTransform,
        Function1 labelTransform,
        String subtitle,
        ColleagueDiscoveryState discovery,
        Function1 resultTransform,
        Function0 onRetry,
        Function0 onClear,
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
    public final Object invoke(Object composer, Object changed) {
        // The composer must be a Composer and changed an Integer, or these casts throw
        // ClassCastException.
        Composer c = (Composer) composer;
        ((Integer) changed).getClass();
        // Arguments follow the constructor's parameter order from settings to onClear, then the
        // composer, then flags built from 1 regardless of changed, then the stored flags.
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
            RecomposeScopeImplKt.updateChangedFlags(1),
            flags
        );
        return Unit.INSTANCE;
    }
}
