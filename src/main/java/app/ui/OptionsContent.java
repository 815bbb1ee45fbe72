package app.ui;

import android.content.res.Resources;

import app.actions.ClickAction;
import app.call.ActionController;
import app.call.CallController;
import app.call.DialAccountOption;
import app.call.ItemActions;
import app.call.ProgressState;
import app.call.SelectionItem;
import app.call.SelectionModel;
import app.coroutine.ColumnLayoutHelper;
import app.helpers.PairAction;
import app.items.SelectAction;
import app.model.ItemRef;
import app.semantics.SemanticsLambda;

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
    public final Object second;
    public final Object third;
    public final Object first;
    public final Object fourth;

    /**
     * Parameter order differs from field order here: state goes to second, value to third,
     * resources to first and otherState to fourth. Callers must pass arguments in the positions
     * the chosen case reads.
     */
    public OptionsContent(MutableState state, Object value, Resources resources, MutableState otherState, int variant) {
        this.variant = variant;
        second = state;
        third = value;
        first = resources;
        fourth = otherState;
    }

    /**
     * The Resources argument comes last but is stored in first, the field every case reads
     * Resources from.
     */
    public OptionsContent(Object second, Object third, Object fourth, Resources resources, int variant) {
        this.variant = variant;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        first = resources;
    }

    /**
     * Each argument is stored in the field of the same name, with no reordering.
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
                    // When the low two bits of the flags equal 2 and composer.getSkipping() returns true,
                    // nothing is emitted and skipToGroupEnd() is called instead. Every case except the default
                    // one uses this same test.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier scrollModifier = q.y_2.p(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), q.y_2.o(composer), true);
                        // Each startReplaceGroup with a key is matched by the endReplaceGroup() that follows the stored
                        // lambda, and the node begun at startReusableNode is closed by endNode(). Every path in
                        // this method keeps those pairs balanced, and new steps must keep them
                        // balanced too.
                        composer.startReplaceGroup(-1633490746);
                        boolean titleChanged = composer.changedInstance(resources) | composer.changed(title);
                        Object remembered = composer.rememberedValue();
                        // A new lambda is built only when one of the checked inputs differs or the
                        // slot still holds the sentinel Composer.Companion.getEmpty(); otherwise the instance read back
                        // by rememberedValue() is reused. A reused instance keeps what it captured when it was
                        // built, so any new input a lambda reads must be added to its check. The
                        // same rule holds for every such block in this method.
                        if (titleChanged || remembered == empty) {
                            remembered = new ResourcesStringLambda(resources, title, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 semanticsBlock = (Function1) remembered;
                        composer.endReplaceGroup();
                        Modifier columnModifier = SemanticsModifierKt.semantics(scrollModifier, false, semanticsBlock);
                        ArrayList options = (ArrayList) thirdRef;
                        Function1 onSelect = (Function1) fourthRef;
                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                        ComposeUiNode.Companion.getClass();
                        Function0 constructor = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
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
                        composer.startReplaceGroup(934339205);
                        // size is read once before the loop, and index advances before the element
                        // is used, so each option from 0 to size - 1 is visited once. An empty
                        // list produces the column with no items.
                        int size = options.size();
                        int index = 0;
                        while (index < size) {
                            Object[] formatArgs = new Object[1];
                            Object element = options.get(index);
                            index++;
                            DialAccountOption option = (DialAccountOption) element;
                            ProvidableCompositionLocal colorSchemeLocal = ColorSchemeKt.getLocalColorScheme();
                            long contentColor = U.O_2.s((ColorScheme) composer.consume(colorSchemeLocal));
                            Intrinsics.checkNotNullParameter(option, "option");
                            boolean available = option.available;
                            String detail = option.detail;
                            boolean isDefault = option.isDefault;
                            formatArgs[0] = option.label;
                            String callAs = CallHelpers.getText("pr_call_as_s", formatArgs);
                            String defaultLabel = CallHelpers.getText("pr_default_account");
                            if (!isDefault) {
                                defaultLabel = null;
                            }
                            String unavailableLabel = CallHelpers.getText("pr_unavailable_120");
                            if (available) {
                                unavailableLabel = null;
                            }
                            String description = CollectionsKt.joinToString(
                                    ArraysKt.filterNotNull(new String[]{callAs, detail, defaultLabel, unavailableLabel}), ", ", "",
                                    "", -1, "...", null);
                            // The visible supporting line uses resource strings joined with " · ",
                            // while the description above uses Strings entries joined with ", ".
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
                            // A zero-length join becomes null, so no supporting content is built
                            // and the item gets null in that slot.
                            if (supporting.length() == 0) {
                                supporting = null;
                            }
                            composer.startReplaceGroup(934364383);
                            ComposableLambda supportingContent = supporting == null ? null
                                    : h0.k_2.d(202525386, new SupportingTextContent(contentColor, supporting), composer);
                            composer.endReplaceGroup();
                            float itemElevation = U.s0_2.a;
                            composer.startReplaceGroup(934376099);
                            // Only the default option takes its container color from the scheme
                            // entry h; every other option uses u0.s_2.f.
                            long containerColor = isDefault ? U.O_2.h((ColorScheme) composer.consume(colorSchemeLocal)) : u0.s_2.f;
                            composer.endReplaceGroup();
                            ListItemColors itemColors = U.s0_2.a(containerColor, composer);
                            Modifier paddedModifier = x.b_2.w(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0F, 2, 1);
                            Role role = V0.k_2.create(0);
                            composer.startReplaceGroup(-1633490746);
                            boolean clickChanged = composer.changed(onSelect) | composer.changed(option);
                            Object rememberedClick = composer.rememberedValue();
                            if (clickChanged || rememberedClick == empty) {
                                rememberedClick = new OptionClickLambda(onSelect, option, 0);
                                composer.updateRememberedValue(rememberedClick);
                            }
                            Function0 onClick = (Function0) rememberedClick;
                            composer.endReplaceGroup();
                            Modifier clickableModifier = q.y_2.h(paddedModifier, false, null, role, onClick, 11);
                            composer.startReplaceGroup(-1746271574);
                            boolean semanticsChanged = composer.changed(description) | composer.changed(onSelect)
                                    | composer.changed(option);
                            Object rememberedSemantics = composer.rememberedValue();
                            if (semanticsChanged || rememberedSemantics == empty) {
                                rememberedSemantics = new SemanticsLambda(description, onSelect, option, 9);
                                composer.updateRememberedValue(rememberedSemantics);
                            }
                            Function1 itemSemantics = (Function1) rememberedSemantics;
                            composer.endReplaceGroup();
                            Modifier itemModifier = SemanticsModifierKt.clearAndSetSemantics(clickableModifier, itemSemantics);
                            U.x0_2.a(h0.k_2.d(919824594, new OptionTextContent(option, contentColor, 0), composer),
                                    itemModifier, supportingContent,
                                    h0.k_2.d(-962016690, new OptionTextContent(option, contentColor, 1), composer), null,
                                    itemColors, 0.0F, 0.0F, composer, 24582, 420);
                        }
                        composer.endReplaceGroup();
                        composer.endNode();
                    }
                    return unit;
                }
            // Variant 1 expects a SelectionModel in second whose items.value is a List of
            // SelectionItem, a CallController in third, a MutableState in fourth and Resources in first.
            case 1:
                {
                    Composer composer = (Composer) arg;
                    if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier scrollModifier = q.y_2.p(modifier, q.y_2.o(composer), true);
                        SelectionModel model = (SelectionModel) secondRef;
                        CallController controller = (CallController) thirdRef;
                        MutableState state = (MutableState) fourthRef;
                        Resources resources = (Resources) firstRef;
                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, scrollModifier);
                        ComposeUiNode.Companion.getClass();
                        Function0 constructor = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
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
                        composer.startReplaceGroup(1078840076);
                        // The list is read from model.items.value on each pass, and each item gets
                        // its own stored click and semantics lambdas inside the loop.
                        for (SelectionItem item : (List<SelectionItem>) model.items.value) {
                            composer.startReplaceGroup(-1224400529);
                            boolean clickChanged = composer.changedInstance(controller) | composer.changedInstance(model) | composer.changed(item)
                                    | composer.changed(state);
                            Object rememberedClick = composer.rememberedValue();
                            if (clickChanged || rememberedClick == empty) {
                                rememberedClick = new SelectAction(controller, model, item, state, 5);
                                composer.updateRememberedValue(rememberedClick);
                            }
                            Function0 onClick = (Function0) rememberedClick;
                            composer.endReplaceGroup();
                            Modifier rowModifier = x.p0_2.f(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 48, 0.0F, 2);
                            composer.startReplaceGroup(-1746271574);
                            boolean semanticsChanged = composer.changed(item) | composer.changedInstance(model) | composer.changedInstance(resources);
                            Object rememberedSemantics = composer.rememberedValue();
                            if (semanticsChanged || rememberedSemantics == empty) {
                                rememberedSemantics = new SemanticsLambda(item, model, resources, 13);
                                composer.updateRememberedValue(rememberedSemantics);
                            }
                            Function1 itemSemantics = (Function1) rememberedSemantics;
                            composer.endReplaceGroup();
                            U.n_2.m(onClick, SemanticsModifierKt.semantics(rowModifier, false, itemSemantics), false, null, null, null,
                                    h0.k_2.d(-490674924, new EntryLambda(2, item, model), composer), composer,
                                    805306368, 508);
                        }
                        composer.endReplaceGroup();
                        composer.endNode();
                    }
                    return unit;
                }
            // Variant 2 expects Resources in first, the String title in second, a Function0 action
            // in third and a MutableState in fourth, and lays them out as a single row.
            case 2:
                {
                    Composer composer = (Composer) arg;
                    if ((3 & ((Number) arg2).intValue()) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        float startPadding = 12;
                        float endPadding = 4;
                        Modifier paddedModifier = x.b_2.y(Modifier.Companion, startPadding, 0.0F, endPadding, 0.0F, 10);
                        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                        Resources resources = (Resources) firstRef;
                        String title = (String) secondRef;
                        Function0 action = (Function0) thirdRef;
                        MutableState state = (MutableState) fourthRef;
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                        ComposeUiNode.Companion.getClass();
                        Function0 constructor = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        X.p_2.D(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        X.p_2.D(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        X.p_2.D(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        X.p_2.z(composer, N0.g_2.h);
                        X.p_2.D(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                        TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                        ProvidableCompositionLocal densityLocal = CompositionLocalsKt.getLocalDensity();
                        // Font size and line height are capped against the current font scale.
                        long fontSize = S.W_2.D(Math.min(14.0F, 16.0F / ((Density) composer.consume(densityLocal)).getFontScale()),
                                4294967296L);
                        // This uses the same cap as the font size: 22 / p() against 20, and 16 /
                        // p() against 14 above. With p() at 1.0 the results are 14 and 20; at 2.0
                        // they are 8 and 11, because 16 / 2 = 8 and 22 / 2 = 11 fall below the
                        // caps. Any p() up to 16 / 14, about 1.14, keeps 14, and a p() of 0 gives
                        // infinity, which also keeps 14 and 20.
                        long lineHeight = S.W_2.D(Math.min(20.0F, 22.0F / ((Density) composer.consume(densityLocal)).getFontScale()),
                                4294967296L);
                        if (!(1.0F > 0.0)) {
                            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                        }
                        LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                        composer.startReplaceGroup(-1746271574);
                        boolean titleChanged = composer.changedInstance(resources) | composer.changed(title);
                        Object remembered = composer.rememberedValue();
                        if (titleChanged || remembered == empty) {
                            remembered = new SemanticsLambda(resources, title, state, 16);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 titleSemantics = (Function1) remembered;
                        composer.endReplaceGroup();
                        Modifier textModifier = SemanticsModifierKt.semantics(weight, false, titleSemantics);
                        composer.startReplaceGroup(5004770);
                        boolean layoutChanged = composer.changed(null);
                        Object rememberedLayout = composer.rememberedValue();
                        if (layoutChanged || rememberedLayout == empty) {
                            rememberedLayout = new StaticLambda(11);
                            composer.updateRememberedValue(rememberedLayout);
                        }
                        Function1 onTextLayout = (Function1) rememberedLayout;
                        composer.endReplaceGroup();
                        U.Z2.b(title, textModifier, 0L, fontSize, null, 0L, null, lineHeight, 2, false, 2, 0,
                                onTextLayout, textStyle, composer, 0, 24960, 42988);
                        composer.startReplaceGroup(-1633490746);
                        boolean actionChanged = composer.changed(action);
                        Object rememberedClick = composer.rememberedValue();
                        if (actionChanged || rememberedClick == empty) {
                            rememberedClick = new ActionStateLambda(action, state, 1);
                            composer.updateRememberedValue(rememberedClick);
                        }
                        Function0 onClick = (Function0) rememberedClick;
                        composer.endReplaceGroup();
                        U.n_2.m(onClick, null, false, null, null, null,
                                h0.k_2.d(1660759052, new LabelContent(resources, 20), composer), composer, 805306368,
                                510);
                        composer.endNode();
                    }
                    return unit;
                }
            // Variant 3 expects an ActionController in second, a MutableState in third and a MutableState
            // holding a ProgressState in fourth; first is cast to Resources for the label.
            case 3:
                {
                    Composer composer = (Composer) arg;
                    int changed = ((Number) arg2).intValue();
                    MutableState state = (MutableState) thirdRef;
                    ActionController controller = (ActionController) secondRef;
                    if ((3 & changed) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The button is enabled only while inProgress is false, and the state is
                        // read again on each pass that is not skipped.
                        boolean enabled = !((ProgressState) ((MutableState) fourthRef).getValue()).inProgress;
                        composer.startReplaceGroup(-1633490746);
                        boolean clickChanged = composer.changedInstance(controller) | composer.changed(state);
                        Object remembered = composer.rememberedValue();
                        if (clickChanged || remembered == empty) {
                            remembered = new PairAction(28, controller, state);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        U.n_2.m(onClick, null, enabled, null, null, null,
                                h0.k_2.d(-242947515, new ButtonLabelContent((Resources) firstRef, 19), composer),
                                composer, 805306368, 506);
                    }
                    return unit;
                }
            // Variant 4 expects Resources in first, a MutableState in second, ItemActions in third and
            // an ItemRef in fourth. Its semantics lambda depends on resources alone.
            case 4:
                {
                    Composer composer = (Composer) arg;
                    int changed = ((Number) arg2).intValue();
                    ItemRef itemRef = (ItemRef) fourthRef;
                    ItemActions actions = (ItemActions) thirdRef;
                    MutableState state = (MutableState) secondRef;
                    Resources resources = (Resources) firstRef;
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(-1746271574);
                        boolean clickChanged = composer.changed(state) | composer.changedInstance(actions) | composer.changedInstance(itemRef);
                        Object remembered = composer.rememberedValue();
                        if (clickChanged || remembered == empty) {
                            remembered = new ClickAction(actions, itemRef, state, 11);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(5004770);
                        boolean resourcesChanged = composer.changedInstance(resources);
                        Object rememberedSemantics = composer.rememberedValue();
                        if (resourcesChanged || rememberedSemantics == empty) {
                            rememberedSemantics = new ContentDescriptionLambda(resources, 27);
                            composer.updateRememberedValue(rememberedSemantics);
                        }
                        Function1 buttonSemantics = (Function1) rememberedSemantics;
                        composer.endReplaceGroup();
                        U.n_2.m(onClick, SemanticsModifierKt.semantics(modifier, false, buttonSemantics), false, null, null, null,
                                h0.k_2.d(745470586, new ButtonLabelContent(resources, 22), composer), composer,
                                805306368, 508);
                    }
                    return unit;
                }
            // Variant 5 expects Resources in first, a MutableState in second, a CallController in third
            // and another MutableState in fourth. Its semantics lambda depends on resources alone.
            case 5:
                {
                    Composer composer = (Composer) arg;
                    int changed = ((Number) arg2).intValue();
                    CallController controller = (CallController) thirdRef;
                    MutableState state = (MutableState) secondRef;
                    Resources resources = (Resources) firstRef;
                    if ((3 & changed) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(-1746271574);
                        boolean clickChanged = composer.changed(state) | composer.changedInstance(controller);
                        MutableState otherState = (MutableState) fourthRef;
                        Object remembered = composer.rememberedValue();
                        if (clickChanged || remembered == empty) {
                            remembered = new ClickAction(controller, state, otherState, 14);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(5004770);
                        boolean resourcesChanged = composer.changedInstance(resources);
                        Object rememberedSemantics = composer.rememberedValue();
                        if (resourcesChanged || rememberedSemantics == empty) {
                            rememberedSemantics = new DescriptionSemantics(resources, 1);
                            composer.updateRememberedValue(rememberedSemantics);
                        }
                        Function1 buttonSemantics = (Function1) rememberedSemantics;
                        composer.endReplaceGroup();
                        U.n_2.m(onClick, SemanticsModifierKt.semantics(modifier, false, buttonSemantics), false, null, null, null,
                                h0.k_2.d(531393063, new TextButtonContent(resources, 22), composer), composer,
                                805306368, 508);
                    }
                    return unit;
                }
            // Variant 6 picks its button from the Boolean in second. A null there throws
            // NullPointerException on unboxing, and third must hold a non-null String.
            case 6:
                {
                    Composer composer = (Composer) arg;
                    int changed = ((Number) arg2).intValue();
                    MutableState otherState = (MutableState) fourthRef;
                    MutableState textState = (MutableState) thirdRef;
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else if ((Boolean) ((MutableState) secondRef).getValue()) {
                        composer.startReplaceGroup(1261274239);
                        composer.startReplaceGroup(5004770);
                        Object remembered = composer.rememberedValue();
                        // No input is checked, so this is built once while the slot holds the
                        // sentinel, and later passes reuse that first instance.
                        if (remembered == empty) {
                            remembered = new StateAction(textState, 3);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        // This button is enabled only while textState holds a string of nonzero
                        // length.
                        U.n_2.h(onClick, null, ((String) textState.getValue()).length() > 0, null, null,
                                h0.k_2.d(-314591161, new ConfirmLabelContent((Resources) firstRef, 4), composer),
                                composer, 1572870, 58);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1261281428);
                        composer.startReplaceGroup(5004770);
                        Object remembered = composer.rememberedValue();
                        if (remembered == empty) {
                            remembered = new StateAction(otherState, 4);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        U.n_2.m(onClick, null, false, null, null, null,
                                h0.k_2.d(1657975903, new StateContent(otherState, 1), composer), composer, 805306374,
                                510);
                        composer.endReplaceGroup();
                    }
                    return unit;
                }
            // Any variant outside 0 to 6, negative values included, lands here. It expects an
            // MutableState in first, read through its getValue, a U.W2 in second, a PaddingValues in third and
            // the ComposableLambda content in fourth.
            default:
                {
                    Composer composer = (Composer) arg;
                    int changed = ((Number) arg2).intValue();
                    // The test here is inverted compared with the other cases: shouldExecute() returning true
                    // emits the box, and false calls skipToGroupEnd().
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        Modifier taggedModifier = LayoutIdKt.layoutId(modifier, "Container");
                        V.e0_2 valueRef = new V.e0_2((MutableState) firstRef, MutableState.class, "value",
                                "getValue()Ljava/lang/Object;", 0);
                        Alignment.Horizontal shape = V.i0_2.d((U.W2) secondRef);
                        PaddingValues padding = (PaddingValues) thirdRef;
                        float containerHeight = U.I1_2.a;
                        Modifier containerModifier = DrawModifierKt.drawWithContent(taggedModifier, new U.W0_2(valueRef, padding, shape, 1));
                        ComposableLambda content = (ComposableLambda) fourthRef;
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
                        // The key hash comes from X.p_2.s here, not from Long.hashCode(composer.getCompositeKeyHashCode())
                        // as in the other layouts.
                        int keyHash = X.p_2.s(composer);
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, containerModifier);
                        ComposeUiNode.Companion.getClass();
                        Function0 constructor = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        X.p_2.D(composer, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        X.p_2.D(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The stored key hash is rewritten only when getInserting() is set or the value read
                        // back by rememberedValue() differs from keyHash, so a later pass with the same hash
                        // leaves that slot as it is.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            ColumnLayoutHelper.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        X.p_2.D(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                        // The content is invoked with flags 0 inside the box node, before endNode()
                        // closes that node.
                        content.invoke(composer, 0);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
