/*
 * Supplies the item content of a navigation bar row for three fixed entries: history, contacts and
 * settings, in that order. Each label comes from the string resources. For each entry the code
 * remembers a semantics transform keyed on the label, an optional label lambda, and a click
 * handler built from profileAction and the entry's own action. These go, with an icon lambda for
 * the entry's NavTarget, to U.z1_2.b inside the caller's row scope. The skip test at the top lets
 * Compose bypass the whole loop when the scope is unchanged and skipping is allowed.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.call.SettingsTransform;
import app.coroutine.Disposer;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Triple;
import kotlin.collections.ArraysKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;

public final class NavBarContent implements Function3 {
    public final Function0 contactsAction;
    /**
     * The label lambda is dropped only when compact and showLabels are both true.
     */
    public final boolean compact;
    public final Function0 historyAction;
    /**
     * Passed to each entry's OptionSubtitle lambda together with that entry's label.
     */
    public final long indicatorValue;
    /**
     * Combined with every entry's action, so a new instance rebuilds all three click handlers.
     */
    public final Function0 profileAction;
    public final android.content.res.Resources resources;
    public final Function0 settingsAction;
    public final boolean showLabels;

    public NavBarContent(android.content.res.Resources resources, Function0 action, Function0 action2, Function0 action3, boolean z, boolean z2, Function0 action4, long j) {
        this.resources = resources;
        this.historyAction = action;
        this.contactsAction = action2;
        this.settingsAction = action3;
        this.compact = z;
        this.showLabels = z2;
        this.profileAction = action4;
        this.indicatorValue = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope navigationBarScope = (RowScope) obj;
        Composer composer3 = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(navigationBarScope, "$this$NavigationBar");
        // Bits 1 and 2 of intValue belong to the scope. 19 masks bit 0, bit 1 and bit 16, and the
        // item loop is skipped only for 18 together with composer3.getSkipping().
        if ((intValue & 6) == 0) {
            intValue |= composer3.changed(navigationBarScope) ? 4 : 2;
        }
        if ((intValue & 19) == 18 && composer3.getSkipping()) {
            composer3.skipToGroupEnd();
        } else {
            // The list is rebuilt and all three strings are read again on every pass that is not
            // skipped. Its fixed length keeps the sequence of groups in the loop the same between
            // passes.
            List listAsList = (List) ArraysKt.asList(new Triple[]{new Triple(this.resources.getString(2131362279), NavTarget.HISTORY, this.historyAction), new Triple(this.resources.getString(2131362219), NavTarget.CONTACTS, this.contactsAction), new Triple(this.resources.getString(2131362389), NavTarget.SETTINGS, this.settingsAction)});
            int i2 = 0;
            while (i2 < listAsList.size()) {
                Triple entry = (Triple) listAsList.get(i2);
                String str = (String) entry.getFirst();
                // Throws if the resource lookup returned null, before any group is started for
                // this entry.
                Intrinsics.checkNotNullExpressionValue(str, "component1(...)");
                String str2 = str;
                NavTarget navTarget = (NavTarget) entry.getSecond();
                Function0 action = (Function0) entry.getThird();
                composer3.startReplaceGroup(5004770);
                boolean labelChanged = composer3.changed(str2);
                Object rememberedValue2 = composer3.rememberedValue();
                Object emptyComposerValue = Composer.Companion.getEmpty();
                // The transform is rebuilt when the label text changed, or on first composition.
                if (labelChanged || rememberedValue2 == emptyComposerValue) {
                    rememberedValue2 = new SettingsTransform(7, str2);
                    composer3.updateRememberedValue(rememberedValue2);
                }
                Function1 transform = (Function1) rememberedValue2;
                composer3.endReplaceGroup();
                Modifier modifierFocusable = SemanticsModifierKt.semantics(Modifier.Companion, false, transform);
                composer3.startReplaceGroup(-927100271);
                // Example: with compact true and showLabels false, the lambda is built; with both
                // true, it is null. rememberComposableLambda keeps one instance under its key and
                // updates its block.
                ComposableLambda composableLambdaComposableLambda = (this.compact && this.showLabels) ? null : ComposableLambdaKt.rememberComposableLambda(-630924573, true, new OptionSubtitle(this.indicatorValue, str2, 1), composer3, 54);
                composer3.endReplaceGroup();
                composer3.startReplaceGroup(-1633490746);
                Function0 action2 = this.profileAction;
                // The non-short-circuit | calls changed for both actions every time. Each call
                // consumes a slot, so || would skip the second call and misalign slots on later
                // passes.
                boolean zChanged = composer3.changed(action2) | composer3.changed(action);
                Object rememberedValue3 = composer3.rememberedValue();
                if (zChanged || rememberedValue3 == emptyComposerValue) {
                    rememberedValue3 = new Disposer(24, action2, action);
                    composer3.updateRememberedValue(rememberedValue3);
                }
                Function0 onClick = (Function0) rememberedValue3;
                composer3.endReplaceGroup();
                // intValue & 14 forwards the row scope's changed slot as the first argument's
                // flags; 3120 is a constant part of the mask.
                U.z1_2.b(navigationBarScope, onClick, ComposableLambdaKt.rememberComposableLambda(-569623549, true, new NavItemIcon(navTarget, 0), composer3, 54), modifierFocusable, false, composableLambdaComposableLambda, false, null, composer3, (intValue & 14) | 3120);
                i2++;
            }
        }
        return Unit.INSTANCE;
    }
}
