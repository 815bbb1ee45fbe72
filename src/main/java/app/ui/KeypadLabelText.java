/*
 * Composable content for one keypad key that wraps its output in a centered Box node. With the
 * CLASSIC skin, only the digit, as a string, goes to U.Z2.b. Every other skin nests a top-aligned,
 * horizontally centered Column that holds the digit drawn with style.keyFontWeight and, when
 * style.keyLetters is set, a second U.Z2.b call with the letters for that digit. this.fontSize
 * goes to the digit calls, this.lineHeight is passed through the local named letterSpacing, and
 * this.letterSpacing sizes the letters call. Groups and nodes are nested, so on every branch each
 * start must meet its matching end.
 */
package app.ui;

import app.call.Skin;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.Typography;
import kotlin.jvm.functions.Function0;

public final class KeypadLabelText implements Function2 {
    /**
     * Supplies the skin choice, the digit font weight and the keyLetters switch.
     */
    public final SkinStyle style;
    public final char digit;
    public final long fontSize;
    public final long lineHeight;
    public final long letterSpacing;

    public KeypadLabelText(SkinStyle newStyle, char digit, long fontSize, long lineHeight, long letterSpacing) {
        this.style = newStyle;
        this.digit = digit;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final Composer $composer = (Composer) composer;
        // The body is skipped only when the low two bits of changed equal 2 and getSkipping() reports true.
        if ((((Number) changed).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        }
        else {
            // Box content is centered, and false means minimum constraints are not propagated to
            // the child.
            final MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            final Applier applier = $composer.getApplier();
            final int keyHash = Long.hashCode($composer.getCompositeKeyHashCode());
            final CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            final Modifier.Companion emptyModifier = Modifier.Companion;
            final Modifier materialized = ComposedModifierKt.materializeModifier($composer, emptyModifier);
            ComposeUiNode.Companion.getClass();
            // One factory serves both the outer Box node and the inner Column node.
            final Function0 factory = ComposeUiNode.Companion.getConstructor();
            // A new node is created with factory when getInserting() is set. Otherwise the existing node is
            // reused. The five setters must follow in this order.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            }
            else {
                $composer.useNode();
            }
            // The setter functions are fetched once and reused for the Column node in the
            // non-CLASSIC branch.
            final Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            X.p_2.D($composer, boxPolicy, setPolicy);
            final Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            X.p_2.D($composer, localMap, setLocals);
            final Integer keyHashValue = keyHash;
            final Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            X.p_2.D($composer, keyHashValue, setKeyHash);
            final kotlin.jvm.functions.Function1 keyHashUpdate = N0.g_2.h;
            X.p_2.z($composer, keyHashUpdate);
            final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            X.p_2.D($composer, materialized, setModifier);
            final SkinStyle style = this.style;
            final Skin skin = style.skin;
            final char digit = this.digit;
            final long newStyle = this.fontSize;
            final long letterSpacing = this.lineHeight;
            // Only CLASSIC takes the single-call path. Any other Skin value takes the Column path.
            if (skin == Skin.CLASSIC) {
                // Each branch opens a group with its own key, so switching skins discards the
                // other branch's slots instead of reusing slots that do not match.
                $composer.startReplaceGroup(-1067393189);
                // Here the weight argument is null, unlike in the Column branch. The style is
                // headlineSmall from the current Typography.
                U.Z2.b(String.valueOf(digit), null, 0L, newStyle, null, 0L, null, letterSpacing, 0, false, 1, 0, null,
                        ((Typography) $composer.consume(TypographyKt.getLocalTypography())).getHeadlineSmall(), $composer, 0, 24576, 112622);
                $composer.endReplaceGroup();
            }
            else {
                $composer.startReplaceGroup(-1067116452);
                final Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
                final MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, $composer, 48);
                final int columnKeyHash = Long.hashCode($composer.getCompositeKeyHashCode());
                final CompositionLocalMap columnLocalMap = $composer.getCurrentCompositionLocalMap();
                final Modifier columnModifier = ComposedModifierKt.materializeModifier($composer, emptyModifier);
                // The nested node must be closed by its own endNode before this branch's group
                // ends. The outer Box's endNode comes after that.
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(factory);
                }
                else {
                    $composer.useNode();
                }
                X.p_2.D($composer, columnPolicy, setPolicy);
                X.p_2.D($composer, columnLocalMap, setLocals);
                X.p_2.D($composer, columnKeyHash, setKeyHash);
                X.p_2.z($composer, keyHashUpdate);
                X.p_2.D($composer, columnModifier, setModifier);
                final String value4 = String.valueOf(digit);
                final ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                final TextStyle textStyleHolder = ((Typography) $composer.consume(typographyLocal)).getHeadlineSmall();
                U.Z2.b(value4, null, 0L, newStyle, style.keyFontWeight, 0L, null, letterSpacing, 0, false, 1, 0, null,
                        textStyleHolder, $composer, 0, 24576, 112558);
                // The inner group wraps the optional letters call, so its slots are added or
                // removed cleanly as keyLetters toggles.
                $composer.startReplaceGroup(-1697613671);
                // With keyLetters false, no second call is made, but the group still opens and
                // closes.
                if (style.keyLetters) {
                    String s;
                    // Traced examples: '2' gives "abc", '7' gives "pqrs" and '0' gives "+". '1'
                    // and any other char fall to the default branch.
                    switch (digit) {
                        case '0':
                            s = "+";
                            break;
                        case '2':
                            s = "abc";
                            break;
                        case '3':
                            s = "def";
                            break;
                        case '4':
                            s = "ghi";
                            break;
                        case '5':
                            s = "jkl";
                            break;
                        case '6':
                            s = "mno";
                            break;
                        case '7':
                            s = "pqrs";
                            break;
                        case '8':
                            s = "tuv";
                            break;
                        case '9':
                            s = "wxyz";
                            break;
                        default:
                            s = "";
                            break;
                    }
                    // The letters use labelSmall from the same Typography local that was consumed
                    // for the digit.
                    final TextStyle lettersStyle = ((Typography) $composer.consume(typographyLocal)).getLabelSmall();
                    final long lettersFontSize = this.letterSpacing;
                    // lettersFontSize goes in the size position. Multiplied by 1.15 through the
                    // helper calls, it also goes in the eighth position.
                    U.Z2.b(s, null, 0L, lettersFontSize, null, 0L, null, S.W_2.D(k1.o_2.c(lettersFontSize) * 1.15F, 4294967296L), 0, false, 1, 0,
                            null, lettersStyle, $composer, 0, 24576, 112622);
                }
                $composer.endReplaceGroup();
                $composer.endNode();
                $composer.endReplaceGroup();
            }
            // Closes the outer Box node on both branches.
            $composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
