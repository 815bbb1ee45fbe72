/*
 * Wraps CallScreens.showSheet as a two-argument composable lambda that Compose can run again on
 * recomposition. It carries the label, the enabled and error flags, the click callback and the
 * caller's changed flags.
 */
package app.ui;

import app.call.CallScreens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PresentedNameContent implements Function2 {
    public final /* synthetic */ Function0 $onClick;
    public final /* synthetic */ String $selectedLabel;
    public final /* synthetic */ boolean $sheetEnabled;
    public final /* synthetic */ boolean $sheetError;
    public final /* synthetic */ int $variant;
    public final /* synthetic */ int $$changed;

    public PresentedNameContent(String str, boolean z, Function0 function0, boolean z2, int i, int i2) {
        this.$variant = i2;
        this.$selectedLabel = str;
        this.$sheetEnabled = z;
        this.$onClick = function0;
        this.$sheetError = z2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same showSheet call, so any $variant value gives identical
        // behavior.
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The saved flags, with the low bit set, go through updateChangedFlags. The
                // incoming int is only cast and not used.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CallScreens.showSheet(this.$selectedLabel, this.$sheetEnabled, this.$onClick, this.$sheetError, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CallScreens.showSheet(this.$selectedLabel, this.$sheetEnabled, this.$onClick, this.$sheetError, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
