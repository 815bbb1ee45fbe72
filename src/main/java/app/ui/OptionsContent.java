/*
 * Renders one of two Compose bodies, chosen by the variant passed at construction: a column that
 * lists DialAccountOption entries with click handling and merged accessibility text, or a single
 * control whose form depends on a Boolean MutableState. The constructors store four untyped
 * references in first through fourth, each in its own argument order, and invoke casts them back
 * to the types its case needs. Compose calls invoke with the Composer and change flags. Each case
 * either skips its group or emits content, and it caches lambdas in remembered slots so they are
 * rebuilt only when their keys change.
 */
package app.ui;

import android.content.res.Resources;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.call.CallController;
import app.call.DialAccountOption;
import app.coroutine.ColumnLayoutHelper;
import app.coroutine.StateAction;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.ListItemColors;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutIdKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.material3.Typography;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.draw.DrawModifierKt;
import app.sip.support.CallHelpers;

// Composable bodies; the one rendered is picked by variant.
public final class OptionsContent implements Function2 {
    /**
     * variant selects the case run by invoke, and any value outside 0 to 6 uses the default body.
     */
    public final int variant;
    /**
     * The four fields hold whatever the chosen constructor received, with no type checks, so one
     * field can hold different types for different variants and only the matching case's casts
     * reveal a mismatch.
     */
    public final Object second;
    public final Object third;
    public final Object first;
    public final Object fourth;

    /**
     * Fills the slots out of argument order: state goes to second, value to third, resources to
     * first and otherState to fourth, which matches how case 6 reads them.
     */
    public OptionsContent(MutableState state, Object value, Resources resources, MutableState otherState, int variant) {
        this.variant = variant;
        second = state;
        third = value;
        first = resources;
        fourth = otherState;
    }

    /**
     * Resources goes to first and the remaining three arguments go to second, third and fourth in
     * order.
     */
    public OptionsContent(Object second, Object third, Object fourth, Resources resources, int variant) {
        this.variant = variant;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        first = resources;
    }

    /**
     * Stores the arguments positionally, so the caller alone must match the types that the
     * selected case casts to.
     */
    public OptionsContent(Object first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * arg must be the Composer and arg2 a Number whose int value carries the change flags.
     * Every case returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object arg, Object arg2) {
        int kind = variant;
        Modifier.Companion modifier = Modifier.Companion;
        // The empty sentinel marks a remembered slot that has never been written, so each remember
        // block below builds its value on first composition by comparing against it.
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        Object fourthRef = fourth;
        Object thirdRef = third;
        Object secondRef = second;
        Object firstRef = first;
        switch (kind) {
            // Variant 0 expects a String title in second, Resources in first, an ArrayList of
            // DialAccountOption in third and a Function1 in fourth, which the click and semantics
            // lambdas capture together with each option. A wrong type fails at the cast with
            // ClassCastException.
            case 0:
                {
                    Composer composer = (Composer) arg;
                    int changed = ((Number) arg2).intValue();
                    String title = (String) secondRef;
                    Resources resources = (Resources) firstRef;
                    // The body is skipped only when the low two bits of changed equal 2 and the
                    // composer allows skipping; for example changed = 6 gives 6 & 3 = 2 and may
                    // skip, while 7 gives 3 and always runs the body.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier scrollModifier = q.y_2.p(SizeKt.fillMaxWidth(modifier, 1.0f), q.y_2.o(composer), true);
                        composer.startReplaceGroup(-1633490746);
                        // Bitwise | rather than || makes both changed calls run, since each one
                        // reads a composer slot and skipping one would misalign later comparisons;
                        // the semantics block is rebuilt only when the Resources instance or the
                        // title differs.
                        boolean titleChanged = composer.changedInstance(resources) | composer.changed(title);
                        Object remembered = composer.rememberedValue();
                        if (titleChanged || remembered == empty) {
                            remembered = new OptionListSemantics(resources, title, null, 0);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 semanticsBlock = (Function1) remembered;
                        composer.endReplaceGroup();
                        Modifier columnModifier = SemanticsModifierKt.semantics(scrollModifier, false, semanticsBlock);
                        ArrayList options = (ArrayList) thirdRef;
                        Function1 onSelect = (Function1) fourthRef;
                        // Top arrangement with start alignment stacks the options from the top in
                        // list order.
                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                        Function0 constructor = ComposeUiNode.Companion.getConstructor();
                        // The node steps run in a fixed order: reusable node start, create or
                        // reuse, the setter calls, the children and finally endNode after the
                        // loop; reordering them breaks the composer's node bookkeeping.
                        composer.startReusableNode();
                        // getInserting is true on first composition, when there is no existing
                        // node to reuse.
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        X.p_2.D(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        X.p_2.D(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        X.p_2.D(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        X.p_2.z(composer, N0.g_2.h);
                        X.p_2.D(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                        // The loop has its own replace group, so the number of options can change
                        // between compositions without disturbing the slots around it.
                        composer.startReplaceGroup(934339205);
                        int size = options.size();
                        int index = 0;
                        // An empty list emits an empty column; otherwise each option is visited
                        // once, and index is advanced before the element is used.
                        while (index < size) {
                            Object[] formatArgs = new Object[1];
                            Object element = options.get(index);
                            index++;
                            DialAccountOption option = (DialAccountOption) element;
                            ProvidableCompositionLocal colorSchemeLocal = ColorSchemeKt.getLocalColorScheme();
                            // The color is read from the current color scheme for each option and
                            // is shared by the supporting text and both themed content lambdas.
                            long contentColor = U.O_2.s((ColorScheme) composer.consume(colorSchemeLocal));
                            Intrinsics.checkNotNullParameter(option, "option");
                            boolean available = option.ready;
                            String detail = option.number;
                            boolean isDefault = option.isDefault;
                            formatArgs[0] = option.name;
                            String callAs = CallHelpers.getText("pr_call_as_s", formatArgs);
                            String defaultLabel = CallHelpers.getText("pr_default_account");
                            if (!isDefault) {
                                defaultLabel = null;
                            }
                            String unavailableLabel = CallHelpers.getText("pr_unavailable_120");
                            if (available) {
                                unavailableLabel = null;
                            }
                            // filterNotNull drops absent parts before the join; for a ready
                            // default option with a number, only unavailableLabel is null, so
                            // three parts are joined as callAs, number, default label.
                            String description = CollectionsKt.joinToString(
                                    ArraysKt.filterNotNull(new String[]{callAs, detail, defaultLabel, unavailableLabel}), ", ", "",
                                    "", -1, "...", null);
                            // The visible supporting line uses resource strings joined with " \u00b7 ",
                            // while the description above uses the texts joined with ", ".
                            // Both add the default and unavailable parts under the same isDefault
                            // and available flags, so a change to either rule belongs in both
                            // places.
                            String defaultText = resources.getString(2131362236);
                            if (!isDefault) {
                                defaultText = null;
                            }
                            String unavailableText = resources.getString(2131362434);
                            if (available) {
                                unavailableText = null;
                            }
                            String supporting = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{detail, defaultText, unavailableText}),
                                    " \u00b7 ", "", "", -1, "...", null);
                            // A ready, non-default option without a number leaves nothing to join,
                            // so supporting becomes null and the list item gets no supporting
                            // lambda.
                            if (supporting.length() == 0) {
                                supporting = null;
                            }
                            // The lambda is created only when supporting text exists, and the
                            // replace group keeps later slot positions consistent whether or not
                            // it was created.
                            composer.startReplaceGroup(934364383);
                            Function2 supportingContent = supporting == null ? null
                                    : ComposableLambdaKt.rememberComposableLambda(202525386, true, new SupportingTextContent(contentColor, supporting), composer, 54);
                            composer.endReplaceGroup();
                            float itemElevation = U.s0_2.a;
                            composer.startReplaceGroup(934376099);
                            // Only the default option takes its container color from the scheme's
                            // secondaryContainer; every other option is transparent.
                            long containerColor = isDefault ? U.O_2.h((ColorScheme) composer.consume(colorSchemeLocal)) : u0.s_2.f;
                            composer.endReplaceGroup();
                            ListItemColors itemColors = U.s0_2.a(containerColor, composer);
                            Modifier paddedModifier = x.b_2.w(SizeKt.fillMaxWidth(modifier, 1.0f), 0.0F, 2, 1);
                            Role role = V0.k_2.create(0);
                            composer.startReplaceGroup(-1633490746);
                            // The click handler is keyed on both onSelect and option, so each item
                            // captures its own option, and a new onSelect rebuilds the handler of
                            // every item.
                            boolean clickChanged = composer.changed(onSelect) | composer.changed(option);
                            Object rememberedClick = composer.rememberedValue();
                            if (clickChanged || rememberedClick == empty) {
                                rememberedClick = new OptionClickHandler(onSelect, option, 0);
                                composer.updateRememberedValue(rememberedClick);
                            }
                            Function0 onClick = (Function0) rememberedClick;
                            composer.endReplaceGroup();
                            Modifier clickableModifier = q.y_2.h(paddedModifier, false, null, role, onClick, 11);
                            composer.startReplaceGroup(-1746271574);
                            // The item semantics are rebuilt when the description, callback or
                            // option changes, and clearAndSetSemantics then drops the semantics of
                            // the item's children so that only what itemSemantics sets applies to
                            // the item.
                            boolean semanticsChanged = composer.changed(description) | composer.changed(onSelect)
                                    | composer.changed(option);
                            Object rememberedSemantics = composer.rememberedValue();
                            if (semanticsChanged || rememberedSemantics == empty) {
                                rememberedSemantics = new OptionListSemantics(null, description, new OptionClickHandler(onSelect, option, 1), 1);
                                composer.updateRememberedValue(rememberedSemantics);
                            }
                            Function1 itemSemantics = (Function1) rememberedSemantics;
                            composer.endReplaceGroup();
                            Modifier itemModifier = SemanticsModifierKt.clearAndSetSemantics(clickableModifier, itemSemantics);
                            // ThemedContent is built twice, with modes 0 and 1, for the two
                            // content slots, and each instance holds the same option and
                            // contentColor.
                            U.x0_2.a(ComposableLambdaKt.rememberComposableLambda(919824594, true, new ThemedContent(option, contentColor, 0), composer, 54),
                                    itemModifier, supportingContent,
                                    ComposableLambdaKt.rememberComposableLambda(-962016690, true, new ThemedContent(option, contentColor, 1), composer, 54), null,
                                    itemColors, 0.0F, 0.0F, composer, 24582, 420);
                        }
                        // This closes the loop's replace group, and endNode then closes the column
                        // node opened before the loop.
                        composer.endReplaceGroup();
                        composer.endNode();
                    }
                    return unit;
                }
            case 6:
                {
                    // Variant 6 reads second as a Boolean state that picks the branch, third as a
                    // String state, fourth as the state the other branch passes on, and the
                    // Resources in first only for the label in the first branch.
                    Composer composer = (Composer) arg;
                    int changed = ((Number) arg2).intValue();
                    MutableState otherState = (MutableState) fourthRef;
                    MutableState textState = (MutableState) thirdRef;
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else if ((Boolean) ((MutableState) secondRef).getValue()) {
                        // The two branches open replace groups with different keys, so flipping
                        // the flag swaps the subtree instead of reusing the other branch's slots.
                        composer.startReplaceGroup(1261274239);
                        composer.startReplaceGroup(5004770);
                        Object remembered = composer.rememberedValue();
                        // This block checks only for the empty sentinel, so the StateAction keeps
                        // the textState from the first composition even if a later instance
                        // carries a different state object.
                        if (remembered == empty) {
                            remembered = new StateAction(textState, 3);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The third argument is true only while the text state's string is
                        // non-empty, so "" gives false and "a" gives true; a null string throws at
                        // length.
                        U.n_2.h(onClick, null, ((String) textState.getValue()).length() > 0, null, null,
                                ComposableLambdaKt.rememberComposableLambda(-314591161, true, new ConfirmLabelContent((Resources) firstRef, 4), composer, 54),
                                composer, 1572870, 58);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1261281428);
                        composer.startReplaceGroup(5004770);
                        Object remembered = composer.rememberedValue();
                        // The same once-only rule applies here, so the StateAction is bound to the
                        // otherState seen on first composition.
                        if (remembered == empty) {
                            remembered = new StateAction(otherState, 4);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        // StateContent wraps the same otherState object that the remembered action
                        // was built from.
                        U.n_2.m(onClick, null, false, null, null, null,
                                ComposableLambdaKt.rememberComposableLambda(1657975903, true, new StateContent(otherState, 1), composer, 54), composer, 805306374,
                                510);
                        composer.endReplaceGroup();
                    }
                    return unit;
                }
        }
        // Every variant other than 0 and 6 reaches this return without emitting any content.
        return unit;
    }
}
