/*
 * Holds two single-argument lambdas in one class, chosen by kind and closing over one boolean.
 * Kind 0 returns a copy of ProductAccountSettings with enabled as its seventh copy argument. Every
 * other kind returns a copy of CallBlocking with enabled as its second copy argument.
 */
package app.call;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsUpdate implements Function1 {
    public final int kind;
    public final boolean enabled;

    public SettingsUpdate(int i, boolean z) {
        kind = i;
        enabled = z;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ProductAccountSettings settings;
        CallBlocking blocking;

        switch(kind) {
            case 0:
                settings = (ProductAccountSettings)obj;
                Intrinsics.checkNotNullParameter(settings, "it");
                return ProductAccountSettings.copy(settings, null, null, null, null, null, null, this.enabled, null, 8063);
            default:
                blocking = (CallBlocking)obj;
                Intrinsics.checkNotNullParameter(blocking, "it");
                return CallBlocking.copy(blocking, null, this.enabled, 1);
        }
    }
}
