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
import app.helpers.ComposeOutlines;
import app.helpers.PairAction;
import app.i18n.Strings;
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
    public OptionsContent(X.Y_2 state, Object value, Resources resources, X.Y_2 otherState, int variant) {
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
     * arg must be the X.F_2 composer and arg2 a Number whose int value carries the change flags.
     * Every case returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object arg, Object arg2) {
        int kind = variant;
        n0.n_2 modifier = n0.n_2.d;
        X.c_2 empty = X.j_2.a;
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
                    X.F_2 composer = (X.F_2) arg;
                    int changed = ((Number) arg2).intValue();
                    String title = (String) secondRef;
                    Resources resources = (Resources) firstRef;
                    // When the low two bits of the flags equal 2 and composer.E() returns true,
                    // nothing is emitted and V() is called instead. Every case except the default
                    // one uses this same test.
                    if ((changed & 3) == 2 && composer.E()) {
                        composer.V();
                    } else {
                        n0.q_2 scrollModifier = q.y_2.p(x.p0_2.a, q.y_2.o(composer), true);
                        // Each a0 with a key is matched by the p(false) that follows the stored
                        // lambda, and the node begun at d0 is closed by p(true). Every path in
                        // this method keeps those pairs balanced, and new steps must keep them
                        // balanced too.
                        composer.a0(-1633490746);
                        boolean titleChanged = composer.h(resources) | composer.f(title);
                        Object remembered = composer.P();
                        // A new lambda is built only when one of the checked inputs differs or the
                        // slot still holds the sentinel X.j_2.a; otherwise the instance read back
                        // by P() is reused. A reused instance keeps what it captured when it was
                        // built, so any new input a lambda reads must be added to its check. The
                        // same rule holds for every such block in this method.
                        if (titleChanged || remembered == empty) {
                            remembered = new ResourcesStringLambda(resources, title, 1);
                            composer.k0(remembered);
                        }
                        Function1 semanticsBlock = (Function1) remembered;
                        composer.p(false);
                        n0.q_2 columnModifier = V0.q_2.b(scrollModifier, false, semanticsBlock);
                        ArrayList options = (ArrayList) thirdRef;
                        Function1 onSelect = (Function1) fourthRef;
                        x.r_2 measurePolicy = x.p_2.a(x.g_2.c, n0.b_2.p, composer, 0);
                        int keyHash = Long.hashCode(composer.T);
                        X.m0_2 locals = composer.l();
                        n0.q_2 materialized = n0.a_2.c(composer, columnModifier);
                        N0.h_2.a.getClass();
                        N0.f_2 constructor = N0.g_2.b;
                        composer.d0();
                        if (composer.S_3) {
                            composer.k(constructor);
                        } else {
                            composer.n0();
                        }
                        X.p_2.D(composer, measurePolicy, N0.g_2.f);
                        X.p_2.D(composer, locals, N0.g_2.e);
                        X.p_2.D(composer, keyHash, N0.g_2.g);
                        X.p_2.z(composer, N0.g_2.h);
                        X.p_2.D(composer, materialized, N0.g_2.d);
                        composer.a0(934339205);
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
                            X.X0_2 colorSchemeLocal = U.Q_2.a;
                            long contentColor = ((U.O_2) composer.j(colorSchemeLocal)).s;
                            Intrinsics.checkNotNullParameter(option, "option");
                            boolean available = option.available;
                            String detail = option.detail;
                            boolean isDefault = option.isDefault;
                            formatArgs[0] = option.label;
                            String callAs = Strings.get("pr_call_as_s", formatArgs);
                            String defaultLabel = Strings.get("pr_default_account");
                            if (!isDefault) {
                                defaultLabel = null;
                            }
                            String unavailableLabel = Strings.get("pr_unavailable_120");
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
                            composer.a0(934364383);
                            h0.f_2 supportingContent = supporting == null ? null
                                    : h0.k_2.d(202525386, new SupportingTextContent(contentColor, supporting), composer);
                            composer.p(false);
                            float itemElevation = U.s0_2.a;
                            composer.a0(934376099);
                            // Only the default option takes its container color from the scheme
                            // entry h; every other option uses u0.s_2.f.
                            long containerColor = isDefault ? ((U.O_2) composer.j(colorSchemeLocal)).h : u0.s_2.f;
                            composer.p(false);
                            U.r0_2 itemColors = U.s0_2.a(containerColor, composer);
                            n0.q_2 paddedModifier = x.b_2.w(x.p0_2.a, 0.0F, 2, 1);
                            V0.k_2 role = new V0.k_2(0);
                            composer.a0(-1633490746);
                            boolean clickChanged = composer.f(onSelect) | composer.f(option);
                            Object rememberedClick = composer.P();
                            if (clickChanged || rememberedClick == empty) {
                                rememberedClick = new OptionClickLambda(onSelect, option, 0);
                                composer.k0(rememberedClick);
                            }
                            Function0 onClick = (Function0) rememberedClick;
                            composer.p(false);
                            n0.q_2 clickableModifier = q.y_2.h(paddedModifier, false, null, role, onClick, 11);
                            composer.a0(-1746271574);
                            boolean semanticsChanged = composer.f(description) | composer.f(onSelect)
                                    | composer.f(option);
                            Object rememberedSemantics = composer.P();
                            if (semanticsChanged || rememberedSemantics == empty) {
                                rememberedSemantics = new SemanticsLambda(description, onSelect, option, 9);
                                composer.k0(rememberedSemantics);
                            }
                            Function1 itemSemantics = (Function1) rememberedSemantics;
                            composer.p(false);
                            n0.q_2 itemModifier = V0.q_2.a(clickableModifier, itemSemantics);
                            U.x0_2.a(h0.k_2.d(919824594, new OptionTextContent(option, contentColor, 0), composer),
                                    itemModifier, supportingContent,
                                    h0.k_2.d(-962016690, new OptionTextContent(option, contentColor, 1), composer), null,
                                    itemColors, 0.0F, 0.0F, composer, 24582, 420);
                        }
                        composer.p(false);
                        composer.p(true);
                    }
                    return unit;
                }
            // Variant 1 expects a SelectionModel in second whose items.value is a List of
            // SelectionItem, a CallController in third, an X.Y_2 in fourth and Resources in first.
            case 1:
                {
                    X.F_2 composer = (X.F_2) arg;
                    if ((((Number) arg2).intValue() & 3) == 2 && composer.E()) {
                        composer.V();
                    } else {
                        n0.q_2 scrollModifier = q.y_2.p(modifier, q.y_2.o(composer), true);
                        SelectionModel model = (SelectionModel) secondRef;
                        CallController controller = (CallController) thirdRef;
                        X.Y_2 state = (X.Y_2) fourthRef;
                        Resources resources = (Resources) firstRef;
                        x.r_2 measurePolicy = x.p_2.a(x.g_2.c, n0.b_2.p, composer, 0);
                        int keyHash = Long.hashCode(composer.T);
                        X.m0_2 locals = composer.l();
                        n0.q_2 materialized = n0.a_2.c(composer, scrollModifier);
                        N0.h_2.a.getClass();
                        N0.f_2 constructor = N0.g_2.b;
                        composer.d0();
                        if (composer.S_3) {
                            composer.k(constructor);
                        } else {
                            composer.n0();
                        }
                        X.p_2.D(composer, measurePolicy, N0.g_2.f);
                        X.p_2.D(composer, locals, N0.g_2.e);
                        X.p_2.D(composer, keyHash, N0.g_2.g);
                        X.p_2.z(composer, N0.g_2.h);
                        X.p_2.D(composer, materialized, N0.g_2.d);
                        composer.a0(1078840076);
                        // The list is read from model.items.value on each pass, and each item gets
                        // its own stored click and semantics lambdas inside the loop.
                        for (SelectionItem item : (List<SelectionItem>) model.items.value) {
                            composer.a0(-1224400529);
                            boolean clickChanged = composer.h(controller) | composer.h(model) | composer.f(item)
                                    | composer.f(state);
                            Object rememberedClick = composer.P();
                            if (clickChanged || rememberedClick == empty) {
                                rememberedClick = new SelectAction(controller, model, item, state, 5);
                                composer.k0(rememberedClick);
                            }
                            Function0 onClick = (Function0) rememberedClick;
                            composer.p(false);
                            n0.q_2 rowModifier = x.p0_2.f(x.p0_2.a, 48, 0.0F, 2);
                            composer.a0(-1746271574);
                            boolean semanticsChanged = composer.f(item) | composer.h(model) | composer.h(resources);
                            Object rememberedSemantics = composer.P();
                            if (semanticsChanged || rememberedSemantics == empty) {
                                rememberedSemantics = new SemanticsLambda(item, model, resources, 13);
                                composer.k0(rememberedSemantics);
                            }
                            Function1 itemSemantics = (Function1) rememberedSemantics;
                            composer.p(false);
                            U.n_2.m(onClick, V0.q_2.b(rowModifier, false, itemSemantics), false, null, null, null,
                                    h0.k_2.d(-490674924, new EntryLambda(2, item, model), composer), composer,
                                    805306368, 508);
                        }
                        composer.p(false);
                        composer.p(true);
                    }
                    return unit;
                }
            // Variant 2 expects Resources in first, the String title in second, a Function0 action
            // in third and an X.Y_2 in fourth, and lays them out as a single row.
            case 2:
                {
                    X.F_2 composer = (X.F_2) arg;
                    if ((3 & ((Number) arg2).intValue()) == 2 && composer.E()) {
                        composer.V();
                    } else {
                        float startPadding = 12;
                        float endPadding = 4;
                        n0.q_2 paddedModifier = x.b_2.y(n0.n_2.d, startPadding, 0.0F, endPadding, 0.0F, 10);
                        n0.h_2 centerVertically = n0.b_2.n;
                        Resources resources = (Resources) firstRef;
                        String title = (String) secondRef;
                        Function0 action = (Function0) thirdRef;
                        X.Y_2 state = (X.Y_2) fourthRef;
                        x.l0_2 rowPolicy = x.k0_2.a(x.g_2.a, centerVertically, composer, 48);
                        int keyHash = Long.hashCode(composer.T);
                        X.m0_2 locals = composer.l();
                        n0.q_2 materialized = n0.a_2.c(composer, paddedModifier);
                        N0.h_2.a.getClass();
                        N0.f_2 constructor = N0.g_2.b;
                        composer.d0();
                        if (composer.S_3) {
                            composer.k(constructor);
                        } else {
                            composer.n0();
                        }
                        X.p_2.D(composer, rowPolicy, N0.g_2.f);
                        X.p_2.D(composer, locals, N0.g_2.e);
                        X.p_2.D(composer, keyHash, N0.g_2.g);
                        X.p_2.z(composer, N0.g_2.h);
                        X.p_2.D(composer, materialized, N0.g_2.d);
                        Y0.P_2 textStyle = ((U.o3) composer.j(U.p3.a)).k;
                        X.X0_2 densityLocal = O0.w0_2.h;
                        // Font size and line height are capped against the current font scale.
                        long fontSize = S.W_2.D(Math.min(14.0F, 16.0F / ((k1.c_2) composer.j(densityLocal)).p()),
                                4294967296L);
                        // This uses the same cap as the font size: 22 / p() against 20, and 16 /
                        // p() against 14 above. With p() at 1.0 the results are 14 and 20; at 2.0
                        // they are 8 and 11, because 16 / 2 = 8 and 22 / 2 = 11 fall below the
                        // caps. Any p() up to 16 / 14, about 1.14, keeps 14, and a p() of 0 gives
                        // infinity, which also keeps 14 and 20.
                        long lineHeight = S.W_2.D(Math.min(20.0F, 22.0F / ((k1.c_2) composer.j(densityLocal)).p()),
                                4294967296L);
                        if (!(1.0F > 0.0)) {
                            y.a_2.a("invalid weight; must be greater than zero");
                        }
                        x.W_2 weight = new x.W_2(1.0F, true);
                        composer.a0(-1746271574);
                        boolean titleChanged = composer.h(resources) | composer.f(title);
                        Object remembered = composer.P();
                        if (titleChanged || remembered == empty) {
                            remembered = new SemanticsLambda(resources, title, state, 16);
                            composer.k0(remembered);
                        }
                        Function1 titleSemantics = (Function1) remembered;
                        composer.p(false);
                        n0.q_2 textModifier = V0.q_2.b(weight, false, titleSemantics);
                        composer.a0(5004770);
                        boolean layoutChanged = composer.f(null);
                        Object rememberedLayout = composer.P();
                        if (layoutChanged || rememberedLayout == empty) {
                            rememberedLayout = new StaticLambda(11);
                            composer.k0(rememberedLayout);
                        }
                        Function1 onTextLayout = (Function1) rememberedLayout;
                        composer.p(false);
                        U.Z2.b(title, textModifier, 0L, fontSize, null, 0L, null, lineHeight, 2, false, 2, 0,
                                onTextLayout, textStyle, composer, 0, 24960, 42988);
                        composer.a0(-1633490746);
                        boolean actionChanged = composer.f(action);
                        Object rememberedClick = composer.P();
                        if (actionChanged || rememberedClick == empty) {
                            rememberedClick = new ActionStateLambda(action, state, 1);
                            composer.k0(rememberedClick);
                        }
                        Function0 onClick = (Function0) rememberedClick;
                        composer.p(false);
                        U.n_2.m(onClick, null, false, null, null, null,
                                h0.k_2.d(1660759052, new LabelContent(resources, 20), composer), composer, 805306368,
                                510);
                        composer.p(true);
                    }
                    return unit;
                }
            // Variant 3 expects an ActionController in second, an X.Y_2 in third and an X.Y_2
            // holding a ProgressState in fourth; first is cast to Resources for the label.
            case 3:
                {
                    X.F_2 composer = (X.F_2) arg;
                    int changed = ((Number) arg2).intValue();
                    X.Y_2 state = (X.Y_2) thirdRef;
                    ActionController controller = (ActionController) secondRef;
                    if ((3 & changed) == 2 && composer.E()) {
                        composer.V();
                    } else {
                        // The button is enabled only while inProgress is false, and the state is
                        // read again on each pass that is not skipped.
                        boolean enabled = !((ProgressState) ((X.Y_2) fourthRef).getValue()).inProgress;
                        composer.a0(-1633490746);
                        boolean clickChanged = composer.h(controller) | composer.f(state);
                        Object remembered = composer.P();
                        if (clickChanged || remembered == empty) {
                            remembered = new PairAction(28, controller, state);
                            composer.k0(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.p(false);
                        U.n_2.m(onClick, null, enabled, null, null, null,
                                h0.k_2.d(-242947515, new ButtonLabelContent((Resources) firstRef, 19), composer),
                                composer, 805306368, 506);
                    }
                    return unit;
                }
            // Variant 4 expects Resources in first, an X.Y_2 in second, ItemActions in third and
            // an ItemRef in fourth. Its semantics lambda depends on resources alone.
            case 4:
                {
                    X.F_2 composer = (X.F_2) arg;
                    int changed = ((Number) arg2).intValue();
                    ItemRef itemRef = (ItemRef) fourthRef;
                    ItemActions actions = (ItemActions) thirdRef;
                    X.Y_2 state = (X.Y_2) secondRef;
                    Resources resources = (Resources) firstRef;
                    if ((changed & 3) == 2 && composer.E()) {
                        composer.V();
                    } else {
                        composer.a0(-1746271574);
                        boolean clickChanged = composer.f(state) | composer.h(actions) | composer.h(itemRef);
                        Object remembered = composer.P();
                        if (clickChanged || remembered == empty) {
                            remembered = new ClickAction(actions, itemRef, state, 11);
                            composer.k0(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.p(false);
                        composer.a0(5004770);
                        boolean resourcesChanged = composer.h(resources);
                        Object rememberedSemantics = composer.P();
                        if (resourcesChanged || rememberedSemantics == empty) {
                            rememberedSemantics = new ContentDescriptionLambda(resources, 27);
                            composer.k0(rememberedSemantics);
                        }
                        Function1 buttonSemantics = (Function1) rememberedSemantics;
                        composer.p(false);
                        U.n_2.m(onClick, V0.q_2.b(modifier, false, buttonSemantics), false, null, null, null,
                                h0.k_2.d(745470586, new ButtonLabelContent(resources, 22), composer), composer,
                                805306368, 508);
                    }
                    return unit;
                }
            // Variant 5 expects Resources in first, an X.Y_2 in second, a CallController in third
            // and another X.Y_2 in fourth. Its semantics lambda depends on resources alone.
            case 5:
                {
                    X.F_2 composer = (X.F_2) arg;
                    int changed = ((Number) arg2).intValue();
                    CallController controller = (CallController) thirdRef;
                    X.Y_2 state = (X.Y_2) secondRef;
                    Resources resources = (Resources) firstRef;
                    if ((3 & changed) == 2 && composer.E()) {
                        composer.V();
                    } else {
                        composer.a0(-1746271574);
                        boolean clickChanged = composer.f(state) | composer.h(controller);
                        X.Y_2 otherState = (X.Y_2) fourthRef;
                        Object remembered = composer.P();
                        if (clickChanged || remembered == empty) {
                            remembered = new ClickAction(controller, state, otherState, 14);
                            composer.k0(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.p(false);
                        composer.a0(5004770);
                        boolean resourcesChanged = composer.h(resources);
                        Object rememberedSemantics = composer.P();
                        if (resourcesChanged || rememberedSemantics == empty) {
                            rememberedSemantics = new DescriptionSemantics(resources, 1);
                            composer.k0(rememberedSemantics);
                        }
                        Function1 buttonSemantics = (Function1) rememberedSemantics;
                        composer.p(false);
                        U.n_2.m(onClick, V0.q_2.b(modifier, false, buttonSemantics), false, null, null, null,
                                h0.k_2.d(531393063, new TextButtonContent(resources, 22), composer), composer,
                                805306368, 508);
                    }
                    return unit;
                }
            // Variant 6 picks its button from the Boolean in second. A null there throws
            // NullPointerException on unboxing, and third must hold a non-null String.
            case 6:
                {
                    X.F_2 composer = (X.F_2) arg;
                    int changed = ((Number) arg2).intValue();
                    X.Y_2 otherState = (X.Y_2) fourthRef;
                    X.Y_2 textState = (X.Y_2) thirdRef;
                    if ((changed & 3) == 2 && composer.E()) {
                        composer.V();
                    } else if ((Boolean) ((X.Y_2) secondRef).getValue()) {
                        composer.a0(1261274239);
                        composer.a0(5004770);
                        Object remembered = composer.P();
                        // No input is checked, so this is built once while the slot holds the
                        // sentinel, and later passes reuse that first instance.
                        if (remembered == empty) {
                            remembered = new StateAction(textState, 3);
                            composer.k0(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.p(false);
                        // This button is enabled only while textState holds a string of nonzero
                        // length.
                        U.n_2.h(onClick, null, ((String) textState.getValue()).length() > 0, null, null,
                                h0.k_2.d(-314591161, new ConfirmLabelContent((Resources) firstRef, 4), composer),
                                composer, 1572870, 58);
                        composer.p(false);
                    } else {
                        composer.a0(1261281428);
                        composer.a0(5004770);
                        Object remembered = composer.P();
                        if (remembered == empty) {
                            remembered = new StateAction(otherState, 4);
                            composer.k0(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.p(false);
                        U.n_2.m(onClick, null, false, null, null, null,
                                h0.k_2.d(1657975903, new StateContent(otherState, 1), composer), composer, 805306374,
                                510);
                        composer.p(false);
                    }
                    return unit;
                }
            // Any variant outside 0 to 6, negative values included, lands here. It expects an
            // X.Y_2 in first, read through its getValue, a U.W2 in second, an x.g0_2 in third and
            // the h0.f_2 content in fourth.
            default:
                {
                    X.F_2 composer = (X.F_2) arg;
                    int changed = ((Number) arg2).intValue();
                    // The test here is inverted compared with the other cases: S() returning true
                    // emits the box, and false calls V().
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        n0.q_2 taggedModifier = L0.z_2.k(modifier, "Container");
                        V.e0_2 valueRef = new V.e0_2((X.Y_2) firstRef, X.Y_2.class, "value",
                                "getValue()Ljava/lang/Object;", 0);
                        n0.c_2 shape = V.i0_2.d((U.W2) secondRef);
                        x.g0_2 padding = (x.g0_2) thirdRef;
                        float containerHeight = U.I1_2.a;
                        n0.q_2 containerModifier = r0.g_2.e(taggedModifier, new U.W0_2(valueRef, padding, shape, 1));
                        h0.f_2 content = (h0.f_2) fourthRef;
                        L0.U_2 boxPolicy = x.k_2.d(n0.b_2.d, true);
                        // The key hash comes from X.p_2.s here, not from Long.hashCode(composer.T)
                        // as in the other layouts.
                        int keyHash = X.p_2.s(composer);
                        X.m0_2 locals = composer.l();
                        n0.q_2 materialized = n0.a_2.c(composer, containerModifier);
                        N0.h_2.a.getClass();
                        N0.f_2 constructor = N0.g_2.b;
                        composer.d0();
                        if (composer.S_3) {
                            composer.k(constructor);
                        } else {
                            composer.n0();
                        }
                        X.p_2.D(composer, boxPolicy, N0.g_2.f);
                        X.p_2.D(composer, locals, N0.g_2.e);
                        N0.e_2 setKeyHash = N0.g_2.g;
                        // The stored key hash is rewritten only when S_3 is set or the value read
                        // back by P() differs from keyHash, so a later pass with the same hash
                        // leaves that slot as it is.
                        if (composer.S_3 || !Intrinsics.areEqual(composer.P(), keyHash)) {
                            ComposeOutlines.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        X.p_2.D(composer, materialized, N0.g_2.d);
                        // The content is invoked with flags 0 inside the box node, before p(true)
                        // closes that node.
                        content.e(composer, 0);
                        composer.p(true);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
        }
    }
}
