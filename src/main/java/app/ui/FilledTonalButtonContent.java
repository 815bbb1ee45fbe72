/*
 * Supplies the label content of a filled tonal button in Compose. It picks one of two string
 * resources from two flags and passes the string to U.Z2.b with the composer, skipping the work
 * when Compose allows it.
 */
package app.ui;


import android.content.res.Resources;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class FilledTonalButtonContent implements Function3 {
    public final /* synthetic */ boolean $isEmailFlow;
    public final /* synthetic */ boolean $isPrimary;
    public final /* synthetic */ Resources $resources;

    public FilledTonalButtonContent(boolean z, boolean z2, Resources resources) {
        this.$isEmailFlow = z;
        this.$isPrimary = z2;
        this.$resources = resources;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$FilledTonalButton");
        // When the changed-flag test shows nothing to redraw and the composer is skipping, the
        // earlier output is reused.
        if ((iIntValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The alternate resource is used only in the email flow when not primary. Every other
            // combination, such as the email flow while primary, gets the default string.
            String string = this.$resources.getString((this.$isEmailFlow && !this.$isPrimary) ? 2131362375 : 2131362373);
            Intrinsics.checkNotNull(string);
            U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }
        return Unit.INSTANCE;
    }
}
