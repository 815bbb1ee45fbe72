/*
 * Packs several Compose content blocks into one Function2, so a single class can be passed
 * wherever a (Composer, Int) lambda is expected. The constructor stores a kind and two untyped
 * arguments. Each invoke branch casts those arguments to the types it needs, so a caller must pair
 * each kind with matching argument types or the cast throws ClassCastException. Every branch first
 * uses the change bits in b and the composer to decide whether to skip. It then renders text,
 * applies a theme or text style, or builds a layout node around a child lambda, and returns
 * Unit.INSTANCE.
 */
package app.ui;

import android.content.res.Resources;

import androidx.compose.material3.MaterialThemeKt;
import app.call.AccountEntry;
import app.call.CallScreens;
import app.call.SettingsTransform;
import app.coroutine.ColumnLayoutHelper;
import app.sip.support.CallHelpers;
import app.sip.ui.StateSetter;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ListItemColors;
import androidx.compose.material3.NavigationBarItemColors;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.tokens.ListTokens;
import androidx.compose.material3.tokens.NavigationBarTokens;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.layout.LayoutIdKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function0;

// Composable content lambdas; the kind selects which one runs.
public final class ContentLambda implements Function2 {
    /**
     * The kind chosen at construction selects the switch branch in invoke; arg1 and arg2 are cast
     * to a different type in each branch.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    /**
     * Stores the arguments in parameter order, arg1 first and arg2 second.
     */
    public ContentLambda(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
    /**
     * Takes arg2 before arg1, so a caller using this overload passes the two arguments in the
     * reverse order.
     */
    public ContentLambda(int kind, Object arg2, Object arg1, boolean swapped) {
        this.kind = kind;
        this.arg2 = arg2;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Kinds without a case, such as 3 or 9, match no branch and reach the final return, so
        // they compose nothing.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) a;
                // The skipToGroupEnd branch runs only when the low two bits of b are binary 10 and getSkipping() is true.
                // For example, b = 2 can take it, while b = 3 or b = 6 always render.
                if ((((Number) b).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // If arg1 is non-null it is shown as is and arg2 is never read. If arg1 is
                    // null, the text comes from a string resource looked up through arg2, which
                    // must then be a Resources.
                    String str = (String) arg1;
                    if (str == null) {
                        str = ((Resources) arg2).getString(2131361799);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                    }
                    // The chosen label goes to CallScreens.showLabel with 0 as its change flags.
                    CallScreens.showLabel(str, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) a;
                if ((((Number) b).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Wraps the content in arg2 with the colour scheme from arg1, reusing the
                    // Shapes that LocalShapes currently provides rather than supplying new ones.
                    MaterialThemeKt.MaterialTheme((ColorScheme) arg1, (Shapes) composer.consume(ShapesKt.getLocalShapes()), null, (Function2) arg2, composer, 0, 4);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                int i = 32;
                Composer composer = (Composer) a;
                if ((((Number) b).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Reads the current Dp from the State in arg2, so this block recomposes when
                    // that State changes. The raw float is then passed to x.p0_2.j with
                    // Modifier.Companion.
                    float f = ((Dp) ((State) arg2).getValue()).getValue();
                    Modifier size = x.p0_2.j(Modifier.Companion, f);
                    String text = (String) arg1;
                    // Uses a centred Box policy with propagateMinConstraints false, so the initial
                    // or the icon sits in the middle of the node.
                    MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    // The composite key hash, the current CompositionLocal map and the
                    // materialized modifier are gathered before the node opens, because they are
                    // applied to it right after createNode or useNode.
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap l = composer.getCurrentCompositionLocalMap();
                    Modifier composedModifier = ComposedModifierKt.materializeModifier(composer, size);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // The two branches below must stay paired. createNode runs when getInserting() is set, useNode runs
                    // otherwise, and the node is closed by endNode() at the end.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    X.p_2.D(composer, boxMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer, l, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    X.p_2.D(composer, Integer.valueOf(hashCode), ComposeUiNode.Companion.getSetCompositeKeyHash());
                    X.p_2.z(composer, N0.g_2.h);
                    X.p_2.D(composer, composedModifier, ComposeUiNode.Companion.getSetModifier());
                    if (text != null) {
                        // Each branch opens its own group with its own key and closes it with
                        // endReplaceGroup() before the node is closed.
                        composer.startReplaceGroup(-1312324126);
                        // Takes only the first character and upper-cases it with Locale.ROOT, so
                        // the result does not depend on the device language. For example, "alice"
                        // gives "A", and an empty string stays empty but still goes through this
                        // branch.
                        String initial = StringsKt.take(text, 1).toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(initial, "toUpperCase(...)");
                        // The initial is rendered with the titleLarge style read from
                        // LocalTypography, and the remaining slots are passed as zeros and nulls.
                        U.Z2.b(initial, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge(), composer, 0, 0, 131070);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1312320521);
                        // When arg1 is null, the contacts symbol is shown instead, with a modifier
                        // built from i by x.p0_2.j.
                        Modifier fillMaxSize = x.p0_2.j(Modifier.Companion, i);
                        CallIcons.SymbolIcon(CallSymbol.CONTACTS, null, fillMaxSize, 0L, composer, 390, 10);
                        composer.endReplaceGroup();
                    }
                    // Closes the node opened by startReusableNode. Both calls sit in the same else
                    // branch, so each open has exactly one matching close.
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) a;
                if ((((Number) b).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // arg1 must be an AccountEntry, and its name is passed as the format argument
                    // of a string resource read through the Resources in arg2.
                    String text = ((Resources) arg2).getString(2131362237, ((AccountEntry) arg1).name);
                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) a;
                // The skip test is written in inverted form here: the text is built when the low
                // bits are not 2 or the composer is not skipping, and otherwise skipToGroupEnd
                // runs in the else branch.
                if ((((Number) b).intValue() & 3) != 2 || !composer.getSkipping()) {
                    List<? extends AccountEntry> list = (List) arg2;
                    String username = (String) arg1;
                    Iterator<? extends AccountEntry> it = list.iterator();
                    Object found;
                    // Linear search: it stops at the first entry whose settings.accountId passes
                    // the comparison with username. An empty list, or no entry passing, leaves
                    // found null.
                    while (true) {
                        if (it.hasNext()) {
                            Object next = it.next();
                            if (Intrinsics.areEqual(((AccountEntry) next).settings.accountId, username)) {
                                found = next;
                                break;
                            }
                        } else {
                            found = null;
                            break;
                        }
                    }
                    AccountEntry entry = (AccountEntry) found;
                    // The base message is fetched by key through CallHelpers.getText, and it stays
                    // the displayed text unless the default-account case below succeeds.
                    String message = CallHelpers.getText("pr_the_username_password_and_settings_for");
                    // Only a found entry marked isDefault leads to a replacement lookup. An
                    // unmatched username or a non-default account keeps the base message.
                    if (entry != null && entry.isDefault) {
                        // pickReplacementAccountId receives the username and the whole list. A
                        // null result keeps the base message.
                        String replacementId = CallHelpers.pickReplacementAccountId(username, list);
                        if (replacementId != null) {
                            Object replacement = null;
                            // A second linear search looks for the replacement id. If no entry
                            // carries that id, acct stays null and the message is unchanged.
                            Iterator<? extends AccountEntry> it2 = list.iterator();
                            while (it2.hasNext()) {
                                Object next2 = it2.next();
                                if (Intrinsics.areEqual(((AccountEntry) next2).settings.accountId, replacementId)) {
                                    replacement = next2;
                                    break;
                                }
                            }
                            AccountEntry acct = (AccountEntry) replacement;
                            if (acct != null) {
                                // The final text is built from a second key, with the base message
                                // and the replacement account's name as its arguments.
                                message = CallHelpers.getText("pr_s_s_will_become_the_default", message, acct.name);
                            }
                        }
                    }
                    U.Z2.b(message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) a;
                int intValue = ((Number) b).intValue();
                // From kind 6 on, the decision goes through shouldExecute with bit 0 and the "low two bits are
                // not 2" test, instead of through getSkipping().
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The first modifier is built by x.p0_2.a from U.t_2.c and U.t_2.d. The
                    // PaddingValues in arg1 are then added on top of it with PaddingKt.padding.
                    float padX = U.t_2.c;
                    float padY = U.t_2.d;
                    Modifier padding = x.p0_2.a(Modifier.Companion, padX, padY);
                    Modifier fillMaxSize = PaddingKt.padding(padding, (PaddingValues) arg1);
                    Arrangement.HorizontalOrVertical verticalArrangement = Arrangement.INSTANCE.getCenter();
                    Alignment.Vertical horizontalAlignment = Alignment.Companion.getCenterVertically();
                    ComposableLambda content = (ComposableLambda) arg2;
                    // The policy comes from rowMeasurePolicy, so children are laid out in a row.
                    // They are centred along it by Arrangement's center and across it by
                    // CenterVertically, with 54 passed as the flags.
                    MeasurePolicy columnMeasurePolicy = RowKt.rowMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 54);
                    int hashCode = X.p_2.s(composer);
                    CompositionLocalMap l = composer.getCurrentCompositionLocalMap();
                    Modifier composedModifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                    ComposeUiNode.Companion.getClass();
                    Function0 composeUiNode = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeUiNode);
                    } else {
                        composer.useNode();
                    }
                    Composer m = composer;
                    X.p_2.D(m, columnMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer, l, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 block = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only on first insertion or when the remembered value
                    // differs from the current hash, so an unchanged hash is not rewritten on
                    // recomposition.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode))) {
                        ColumnLayoutHelper.updateKeyHash(hashCode, composer, hashCode, block);
                    }
                    X.p_2.D(composer, composedModifier, ComposeUiNode.Companion.getSetModifier());
                    // Child content runs inside the open node with RowScopeInstance as its
                    // receiver and 6 as its flags, so arg2 must accept a scope, a composer and
                    // flags.
                    content.invoke(RowScopeInstance.INSTANCE, composer, 6);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) a;
                int intValue = ((Number) b).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Passes the ListItemColors from arg1 through U.r0_2.b, together with the list
                    // item label font from ListTokens and the content in arg2, to U.x0_2.c with
                    // flags 48.
                    U.x0_2.c(U.r0_2.b((ListItemColors) arg1), ListTokens.INSTANCE.getListItemLabelTextFont(), (ComposableLambda) arg2, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) a;
                int intValue = ((Number) b).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Makes the bodyLarge style of the Typography in arg1 the current text style
                    // for the content lambda in arg2.
                    TextKt.ProvideTextStyle(((Typography) arg1).getBodyLarge(), (Function2) arg2, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) a;
                int intValue = ((Number) b).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    MutableState mutableState = (MutableState) arg1;
                    // The StateSetter wrapping arg1 is created only while the slot is empty, that
                    // is on first composition. The same instance is reused afterwards, so the
                    // position callback object stays the same across recompositions.
                    Object cached = composer.rememberedValue();
                    if (cached == Composer.Companion.getEmpty()) {
                        cached = new StateSetter(mutableState, 25);
                        composer.updateRememberedValue(cached);
                    }
                    Function1 transform = (Function1) cached;
                    Modifier onGloballyPositioned = OnGloballyPositionedModifierKt.onGloballyPositioned(Modifier.Companion, transform);
                    ComposableLambda content = (ComposableLambda) arg2;
                    // Uses a TopStart box around the content. The node carries the
                    // onGloballyPositioned modifier, so each global position change reaches the
                    // remembered callback.
                    MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int hashCode = X.p_2.s(composer);
                    CompositionLocalMap l = composer.getCurrentCompositionLocalMap();
                    Modifier composedModifier = ComposedModifierKt.materializeModifier(composer, onGloballyPositioned);
                    ComposeUiNode.Companion.getClass();
                    Function0 composeUiNode = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeUiNode);
                    } else {
                        composer.useNode();
                    }
                    X.p_2.D(composer, boxMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer, l, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 block = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode))) {
                        ColumnLayoutHelper.updateKeyHash(hashCode, composer, hashCode, block);
                    }
                    X.p_2.D(composer, composedModifier, ComposeUiNode.Companion.getSetModifier());
                    // The content in arg2 is invoked with flags 0 directly inside the open box
                    // node, before endNode closes it.
                    content.invoke(composer, 0);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) a;
                int intValue = ((Number) b).intValue();
                String label = (String) arg1;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Unlike kind 10, the remembered SettingsTransform is rebuilt whenever label
                    // changes, so the semantics always use the current label. An unchanged label
                    // reuses the cached instance.
                    boolean changed = composer.changed(label);
                    Object cached = composer.rememberedValue();
                    if (changed || cached == Composer.Companion.getEmpty()) {
                        cached = new SettingsTransform(17, label);
                        composer.updateRememberedValue(cached);
                    }
                    Function1 transform = (Function1) cached;
                    // With mergeDescendants false, the transform's semantics are attached to this
                    // box without merging those of its children.
                    Modifier semantics = SemanticsModifierKt.semantics(Modifier.Companion, false, transform);
                    ComposableLambda content = (ComposableLambda) arg2;
                    MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int hashCode = X.p_2.s(composer);
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier composedModifier = ComposedModifierKt.materializeModifier(composer, semantics);
                    ComposeUiNode.Companion.getClass();
                    Function0 composeUiNode = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeUiNode);
                    } else {
                        composer.useNode();
                    }
                    X.p_2.D(composer, boxMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 block = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode))) {
                        ColumnLayoutHelper.updateKeyHash(hashCode, composer, hashCode, block);
                    }
                    X.p_2.D(composer, composedModifier, ComposeUiNode.Companion.getSetModifier());
                    // The content in arg2 is composed inside the semantics box with flags 0.
                    content.invoke(composer, 0);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
        // Only kinds without a case reach this return.
        return Unit.INSTANCE;
    }
}
