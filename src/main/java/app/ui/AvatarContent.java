package app.ui;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The content of the caller's round avatar (kind 2, inside the call screen's Surface): a box of the
 * animated avatar size with the caller's initials, or the contacts symbol when no name is known
 * (or symbolOnly is set).
 */
public final class AvatarContent implements Function2 {
    public final int kind;
    public final State sizeState;
    public final String name;
    public final boolean symbolOnly;

    public AvatarContent(int kind, State sizeState, String name, boolean symbolOnly) {
        this.kind = kind;
        this.sizeState = sizeState;
        this.name = name;
        this.symbolOnly = symbolOnly;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skipped only when the low two bits read 2 and the composer allows skipping.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Read during composition, so each step of the size animation redraws the avatar.
        float size = ((Dp) this.sizeState.getValue()).getValue();
        Modifier boxModifier = x.p0_2.j(Modifier.Companion, size);
        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
        Function0 factory = ComposeUiNode.Companion.getConstructor();
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        X.p_2.D(composer, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        X.p_2.D(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        X.p_2.D(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
        X.p_2.z(composer, N0.g_2.h);
        X.p_2.D(composer, materialized, ComposeUiNode.Companion.getSetModifier());
        String initials = this.symbolOnly ? "" : initialsOf(this.name);
        if (initials.length() > 0) {
            composer.startReplaceGroup(-1046204101);
            Typography typography = (Typography) composer.consume(TypographyKt.getLocalTypography());
            // The large avatar (96) takes the headline size, the smaller ones the title size.
            U.Z2.b(initials, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    size >= 96 ? typography.getHeadlineMedium() : typography.getTitleLarge(), composer, 0, 0, 131070);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1046198322);
            CallIcons.SymbolIcon(CallSymbol.CONTACTS, null, x.p0_2.j(Modifier.Companion, size / 2), 0L, composer, 54, 8);
            composer.endReplaceGroup();
        }
        composer.endNode();
        return Unit.INSTANCE;
    }

    /** The first letters of the first two words of name, upper case; empty for a missing name. */
    private static String initialsOf(String name) {
        if (name == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int taken = 0;
        for (String word : name.trim().split("\\s+")) {
            if (word.isEmpty() || taken == 2) {
                continue;
            }
            int first = word.codePointAt(0);
            if (Character.isLetterOrDigit(first)) {
                sb.appendCodePoint(Character.toUpperCase(first));
                taken++;
            }
        }
        return sb.toString();
    }
}
