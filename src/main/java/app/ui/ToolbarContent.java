/*
 * Two composable bodies share three Object fields whose types depend on kind. Kind 0 stores a
 * Function0, a String and Resources. It passes a full-width modifier, an arrangement and a
 * remembered kind-0 SettingsCardContent lambda to one layout call. Kind 1 stores an interaction
 * source, text field colors and a shape, and forwards them with the two booleans. Each branch
 * casts the fields back to the types its own constructor stored.
 */
package app.ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import android.content.res.Resources;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarContent implements Function2 {
    public final int kind;
    public final Object action;
    /**
     * For kind 0, colors holds the String and modifier holds the Resources. Only kind 1 puts text
     * field colors and a Shape here.
     */
    public final Object colors;
    public final Object modifier;
    public final boolean visible;
    public final boolean expanded;

    /**
     * Fixes kind at 0. The text may be null, because the kind-0 SettingsCardContent substitutes a
     * resource string for a null title.
     */
    public ToolbarContent(Function0 action, String text, Resources resources, boolean visible, boolean expanded) {
        this.kind = 0;
        this.action = action;
        this.colors = text;
        this.modifier = resources;
        this.visible = visible;
        this.expanded = expanded;
    }

    public ToolbarContent(boolean visible, boolean expanded, MutableInteractionSource action, TextFieldColors colors, Shape modifier) {
        this.kind = 1;
        this.visible = visible;
        this.expanded = expanded;
        this.action = action;
        this.colors = colors;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Modifier padded = x.b_2.u(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 12);
                    Arrangement.HorizontalOrVertical spacing = x.g_2.h(8);
                    // The lambda's content is a kind-0 SettingsCardContent built from this
                    // object's fields. visible and expanded become its enabled and selected flags.
                    // That body casts its receiver to FlowRowScope, so the layout call must supply
                    // one.
                    x.b_2.b(padded, spacing, null, null, 0, 0, ComposableLambdaKt.rememberComposableLambda(192292998, true, new SettingsCardContent((Function0) this.action, (String) this.colors, (Resources) this.modifier, this.visible, this.expanded, 0), composer, 54), composer, 1572918);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Kind 1 lets composer2.shouldExecute decide on the same low-bit test, instead of
                // checking getSkipping() directly as kind 0 does.
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The fourth argument is always null, and the three Object fields are cast
                    // back to the interaction source, colors and shape that the kind-1 constructor
                    // stored.
                    U.D1_2.a.a(this.visible, this.expanded, (MutableInteractionSource) this.action, null, (TextFieldColors) this.colors, (Shape) this.modifier, 0.0f, 0.0f, composer2, 100663296, 200);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
