/*
 * Composable content for one U.n_2.m entry, with kind selecting one of three variants. Kind 0
 * passes no modifier and uses TextRow variant 3 as content. Kind 1 adds a semantics modifier built
 * from a remembered CallSession variant 8, and uses TextRow variant 8. Any other kind uses a
 * remembered ResourceSemantics variant 0 with ResourceSubtitle variant 25. Every variant passes
 * the same captured action. The semantics object is remembered per resources instance, so
 * recomposition reuses it until resources changes.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import android.content.res.Resources;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;

public final class ContentFunction
implements Function2 {
    /**
     * 0 and 1 select fixed branches; any other value, such as 2 or -1, falls to the default
     * branch.
     */
    public final int kind;
    public final Function0 action;
    public final Resources resources;

    public ContentFunction(Function0 action, Resources resources, int kind) {
        this.kind = kind;
        this.action = action;
        this.resources = resources;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) object;
                // When the low two bits of the flag equal 2 and composer.getSkipping() holds, only
                // composer.skipToGroupEnd() runs and nothing is emitted.
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-1059220834, true, new TextRow(this.resources, 3), composer, 54);
                    // The modifier is null and the final mask is 510 here. The two semantics
                    // branches pass a modifier with mask 508, and the two masks differ only in bit
                    // 1.
                    U.n_2.m(this.action, null, false, null, null, null, content, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The default branch opens a group with this same key 5004770. Only one branch
                    // runs per invoke.
                    composer.startReplaceGroup(5004770);
                    Resources resources = this.resources;
                    boolean changed = composer.changedInstance(resources);
                    Object remembered = composer.rememberedValue();
                    // The semantics object is rebuilt only when resources changed or the stored
                    // slot still equals Composer.Companion.getEmpty(); otherwise the earlier instance is reused.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new CallSession(resources, 8);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 semantics = (Function1) remembered;
                    // Closes the group opened by composer.startReplaceGroup above; the two calls must stay
                    // paired.
                    composer.endReplaceGroup();
                    // mergeDescendants is false, so the modifier adds its own properties without
                    // merging the semantics of child nodes.
                    Modifier modifier = SemanticsModifierKt.semantics(Modifier.Companion, false, semantics);
                    ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(1040337202, true, new TextRow(resources, 8), composer, 54);
                    U.n_2.m(this.action, modifier, false, null, null, null, content, composer, 805306368, 508);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(5004770);
                    Resources resources = this.resources;
                    boolean changed = composer.changedInstance(resources);
                    Object remembered = composer.rememberedValue();
                    // This follows the same remember pattern as kind 1, keyed on resources, but
                    // builds ResourceSemantics variant 0.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ResourceSemantics(resources, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 semantics = (Function1) remembered;
                    composer.endReplaceGroup();
                    Modifier modifier = SemanticsModifierKt.semantics(Modifier.Companion, false, semantics);
                    ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-335166687, true, new ResourceSubtitle(resources, 25), composer, 54);
                    U.n_2.m(this.action, modifier, false, null, null, null, content, composer, 805306368, 508);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
