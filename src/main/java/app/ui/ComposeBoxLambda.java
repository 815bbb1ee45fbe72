package app.ui;

import app.coroutine.ColumnLayoutHelper;
import android.content.res.Resources;

import app.call.CallWidgets;
import app.call.StateTransform;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.tokens.MotionSchemeKeyTokens;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

/**
 * One class carries four unrelated bodies picked by `tag`. The fields are untyped, and each case
 * casts them to its own types, so a field's meaning depends on the tag it was built with. Any tag
 * other than 0, 1 or 2, negatives included, runs the default case.
 */
public final class ComposeBoxLambda implements Function3 {
    public final int tag;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The first two arguments are stored crosswise: `obj` goes to `second` and `obj2` to `first`.
     * For example, `new ComposeBoxLambda(density, resources, holder, textMeasurer, 0)` leaves
     * density in `second` and resources in `first`, which is what case 0 casts them to.
     */
    public ComposeBoxLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.tag = i;
        this.second = obj;
        this.first = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Always tag 2. Case 2 reads `second` as the text value, `third` as a Boolean flag and
     * `fourth` as a Boolean that picks the keyboard option. Null Boolean values would fail on
     * unboxing there.
     */
    public ComposeBoxLambda(Resources resources, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.tag = 2;
        this.first = resources;
        this.second = mutableState;
        this.third = mutableState2;
        this.fourth = mutableState3;
    }

    /**
     * The upper 32 bits of `c` are read as the measured width. Two is added before it goes through
     * `density.D0`, so a measured 100 becomes 102.
     */
    public static final float invoke$measureTextWidth(Density density, TextMeasurer textMeasurer, String str, TextStyle textStyle) {
        return k1.c_2.D0(density, (int) (Y0.L_2.c(Y0.N_2.a(textMeasurer, str, textStyle)) >> 32) + 2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.tag) {
            case 0: {
                TextMeasurer textMeasurer = (TextMeasurer) this.fourth;
                TextStyle textStyle = (TextStyle) this.third;
                BoxWithConstraintsScope scope = (BoxWithConstraintsScope) obj;
                Composer composer = (Composer) obj2;
                int iIntValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
                // When bits 6 are clear they are filled from `composer.changed(scope)`, as 4 or 2. The
                // body is skipped only when the masked value equals 18 and `composer.getSkipping()` holds.
                // With 0 passed in and `changed` false, the value is 2, and 2 & 19 is 2, so the body
                // runs.
                if ((((iIntValue & 6) == 0 ? iIntValue | (composer.changed(scope) ? 4 : 2) : iIntValue) & 19) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    int iV = k1.c_2.V((Density) this.second, x.o_2.b(scope));
                    String string = ((Resources) this.first).getString(2131362369);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    composer.startReplaceGroup(-1224400529);
                    // The non-short-circuit `|` makes every `composer` call run on each pass. `||`
                    // would skip the calls after the first true one.
                    boolean z = composer.changed(iV) | composer.changed(textStyle) | composer.changed(textMeasurer) | composer.changed(string);
                    Object objP = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // `empty` marks that nothing is stored yet, so the label is built on first
                    // pass and again whenever one of the four inputs above changes.
                    if (z || objP == empty) {
                        // The untouched text gets only " ›". The ellipsis is added only after at
                        // least one shortening pass.
                        String str = string + " ›";
                        objP = str;
                        // Shorten the label until it fits into the available width together with its suffix.
                        while (string.length() > 0 && (int) (Y0.L_2.c(Y0.N_2.a(textMeasurer, str, textStyle)) >> 32) > iV) {
                            // The result of `StringsKt.dropLast` is then cut back past every
                            // trailing character that `CharsKt.isWhitespace` accepts. If it accepts
                            // all of them, or `strP` is empty, the label becomes "", which ends
                            // the loop.
                            String strP = StringsKt.dropLast(string, 1);
                            int length = strP.length() - 1;
                            CharSequence trimmed;
                            trim: {
                                if (length >= 0) {
                                    while (true) {
                                        int i2 = length - 1;
                                        if (!CharsKt.isWhitespace(strP.charAt(length))) {
                                            // `length` moves from the last kept index to an
                                            // exclusive end. For a four-character string whose
                                            // last two characters `isWhitespace` accepts, the scan
                                            // stops at index 1 and the cut keeps indices 0 to 1.
                                            length++;
                                            trimmed = strP.subSequence(0, length);
                                            break trim;
                                        }
                                        if (i2 < 0) {
                                            break;
                                        }
                                        length = i2;
                                    }
                                }
                                trimmed = "";
                            }
                            string = trimmed.toString();
                            // If the loop ends on an empty label, the result is just "… ›".
                            str = string + "… ›";
                            objP = str;
                        }
                        // The value is stored only when rebuilt. Otherwise the earlier stored
                        // label is reused as is.
                        composer.updateRememberedValue(objP);
                    }
                    String str2 = (String) objP;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(5004770);
                    boolean zF = composer.changed(null);
                    Object objP2 = composer.rememberedValue();
                    if (zF || objP2 == empty) {
                        objP2 = new ActionLambda(5);
                        composer.updateRememberedValue(objP2);
                    }
                    Function1 transform = (Function1) objP2;
                    composer.endReplaceGroup();
                    Modifier modifierL = OnGloballyPositionedModifierKt.onGloballyPositioned(Modifier.Companion, transform);
                    long j = U.O_2.q((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    composer.startReplaceGroup(5004770);
                    boolean zF2 = composer.changed(null);
                    Object objP3 = composer.rememberedValue();
                    if (zF2 || objP3 == empty) {
                        objP3 = new ActionLambda(6);
                        composer.updateRememberedValue(objP3);
                    }
                    Function1 transform2 = (Function1) objP3;
                    composer.endReplaceGroup();
                    U.Z2.b(str2, modifierL, j, 0L, null, 0L, null, 0L, 0, false, 1, 0, transform2, (TextStyle) this.third, composer, 0, 27648, 40952);
                }
                return Unit.INSTANCE;
            }
            // Here `first` is Resources, `second` is LabelData, and `third` is an optional action
            // whose null-ness picks between the two layouts below. `fourth` is the action handed
            // to `LabelButton`.
            case 1: {
                BoxWithConstraintsScope scope = (BoxWithConstraintsScope) obj;
                Composer composer = (Composer) obj2;
                int iIntValue = ((Number) obj3).intValue();
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                Function0 action = (Function0) this.third;
                Resources resources = (Resources) this.first;
                Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
                Integer changed = 6;
                if ((((iIntValue & 6) == 0 ? iIntValue | (composer.changed(scope) ? 4 : 2) : iIntValue) & 19) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    float maxWidth = x.o_2.b(scope);
                    ProvidableCompositionLocal densityKey = CompositionLocalsKt.getLocalDensity();
                    Applier applier = composer.getApplier();
                    Density density = (Density) composer.consume(densityKey);
                    TextMeasurer textMeasurer = Y0.F_2.i(composer);
                    ProvidableCompositionLocal typographyKey = TypographyKt.getLocalTypography();
                    TextStyle holder = ((Typography) composer.consume(typographyKey)).getBodyMedium();
                    TextStyle holderCopy = Y0.P_2.a(((Typography) composer.consume(typographyKey)).getTitleMedium(), 0L, 0L, FontWeight.Companion.getSemiBold(), null, 0L, 0L, null, 16777211);
                    // The title gets 20 of padding and the action text 18. The header text is
                    // measured bare.
                    float titleWidth = invoke$measureTextWidth(density, textMeasurer, ((LabelData) this.second).text, holder) + 20;
                    String string = resources.getString(2131362150);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    float headerWidth = invoke$measureTextWidth(density, textMeasurer, string, holderCopy);
                    String string1 = resources.getString(2131362368);
                    Intrinsics.checkNotNullExpressionValue(string1, "getString(...)");
                    float actionWidth = invoke$measureTextWidth(density, textMeasurer, string1, holder) + 18;
                    float availableWidth = x.o_2.b(scope);
                    float spacing = 12;
                    int showHeader;
                    // Required width is header + 12 + title, plus 8 + action when an action
                    // exists. With header 60, title 100 and action 70, that is 250, so at an
                    // available width of 240 `showHeader` is 0.
                    if (k1.f_2.a(availableWidth, headerWidth + spacing + titleWidth + (action != null ? 8 + actionWidth : 0)) >= 0) {
                        showHeader = 1;
                    } else {
                        showHeader = 0;
                    }
                    // The header is built every time but drawn only when `showHeader` is non-zero.
                    ComposableLambda header = h0.k_2.d(-300669495, new ContentLambda(3, resources, holderCopy, false), composer);
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    Object empty = Composer.Companion.getEmpty();
                    if (action != null) {
                        composer.startReplaceGroup(-1381749902);
                        // `buttonWidth` = min(actionWidth, max(width − 56, 48)). At width 90 the
                        // cap is 34, raised to 48, so an action of 70 gets 48. At width 300 the
                        // cap is 244 and the action keeps 70.
                        Dp dpSize = k1.f_2.create(actionWidth);
                        float f4 = x.o_2.b(scope) - 56;
                        Dp dpSize2 = k1.f_2.create(f4);
                        float rowHeight = 48;
                        Dp dpSize3 = k1.f_2.create(rowHeight);
                        if (k1.f_2.compareTo(dpSize2, dpSize3) < 0) {
                            dpSize2 = dpSize3;
                        }
                        Dp buttonWidth = k1.f_2.compareTo(dpSize, dpSize2) > 0 ? dpSize2 : dpSize;
                        Modifier modifierE = x.p0_2.e(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), rowHeight);
                        Arrangement.HorizontalOrVertical arrangement = x.g_2.h(8);
                        LabelData labelData = (LabelData) this.second;
                        Function0 action2 = (Function0) this.fourth;
                        Function0 action3 = (Function0) this.third;
                        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement, centerVertically, composer, 54);
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier modifierC = ComposedModifierKt.materializeModifier(composer, modifierE);
                        ComposeUiNode.Companion.getClass();
                        Function0 constructor = ComposeUiNode.Companion.getConstructor();
                        // Each `startReusableNode` opens a node that a later `endNode()` closes. The X.p_2 calls
                        // follow the same order in every node built in this method.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        X.p_2.D(composer, rowMeasurePolicy, setMeasurePolicy);
                        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        X.p_2.D(composer, localMap, setLocalMap);
                        Integer hashKey = hashCode;
                        Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        X.p_2.D(composer, hashKey, setHash);
                        Function1 reconcile = N0.g_2.h;
                        X.p_2.z(composer, reconcile);
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        X.p_2.D(composer, modifierC, setModifier);
                        composer.startReplaceGroup(-328016561);
                        if (showHeader != 0) {
                            header.invoke(composer, changed);
                        }
                        composer.endReplaceGroup();
                        if (!(1.0f > 0.0d)) {
                            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                        }
                        Modifier modifierE2 = x.p0_2.e(new LayoutWeightElement(1.0f, true), rowHeight);
                        composer.startReplaceGroup(5004770);
                        boolean zF3 = composer.changed(null);
                        Object objP4 = composer.rememberedValue();
                        if (zF3 || objP4 == empty) {
                            objP4 = new ActionLambda(2);
                            composer.updateRememberedValue(objP4);
                        }
                        Function1 transform2 = (Function1) objP4;
                        composer.endReplaceGroup();
                        CallWidgets.LabelButton(labelData, modifierE2, transform2, holder, spacing, action2, composer, 196608, 0);
                        // The clickable area is `buttonWidth` by 48 and fires the same action as
                        // `third`.
                        Modifier modifierClickable = q.y_2.h(x.p0_2.e(x.p0_2.n(modifierCompanion, buttonWidth.getValue()), rowHeight), false, null, V0.k_2.create(0), action3, 11);
                        composer.startReplaceGroup(-1633490746);
                        boolean zH = composer.changedInstance(resources) | composer.changed(action3);
                        Object objP5 = composer.rememberedValue();
                        if (zH || objP5 == empty) {
                            objP5 = new A.e_2(17, resources, action3);
                            composer.updateRememberedValue(objP5);
                        }
                        Function1 transform3 = (Function1) objP5;
                        composer.endReplaceGroup();
                        Modifier modifierA = SemanticsModifierKt.clearAndSetSemantics(modifierClickable, transform3);
                        MeasurePolicy rowMeasurePolicy2 = RowKt.rowMeasurePolicy(x.g_2.h(6), centerVertically, composer, 54);
                        int hashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                        Modifier modifierC2 = ComposedModifierKt.materializeModifier(composer, modifierA);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        X.p_2.D(composer, rowMeasurePolicy2, setMeasurePolicy);
                        X.p_2.D(composer, localMap2, setLocalMap);
                        X.p_2.D(composer, hashCode2, setHash);
                        X.p_2.z(composer, reconcile);
                        X.p_2.D(composer, modifierC2, setModifier);
                        composer.startReplaceGroup(5004770);
                        boolean zF4 = composer.changed(null);
                        Object objP6 = composer.rememberedValue();
                        if (zF4 || objP6 == empty) {
                            objP6 = new ActionLambda(3);
                            composer.updateRememberedValue(objP6);
                        }
                        Function1 transform4 = (Function1) objP6;
                        composer.endReplaceGroup();
                        Modifier modifierL = OnGloballyPositionedModifierKt.onGloballyPositioned(modifierCompanion, transform4);
                        CallWidgets.StatusDot(IndicatorColor.YELLOW, modifierL, 0.0f, composer, 6, 4);
                        if (!(1.0f > 0.0d)) {
                            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                        }
                        // Builds a tag-0 instance. By the first constructor's crosswise storage,
                        // density lands in `second` and resources in `first`.
                        x.b_2.a(new LayoutWeightElement(1.0f, true), null, h0.k_2.d(987965299, new ComposeBoxLambda(density, resources, holder, textMeasurer, 0), composer),
                                composer, 3072, 6);
                        // The two `endNode()` match the two `startReusableNode` rows opened above, and the
                        // `endReplaceGroup()` matches `startReplaceGroup(-1381749902)`. Dropping or reordering any of them
                        // breaks that pairing.
                        composer.endNode();
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1379076834);
                        Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        float f4 = 48;
                        // With no action, a single full-width row of height 48 holds the header
                        // and the label.
                        Modifier modifierE4 = q.y_2.p(x.p0_2.e(fillMaxWidth, f4), q.y_2.o(composer), false);
                        composer.startReplaceGroup(5004770);
                        boolean zH2 = composer.changedInstance(resources);
                        Object objP7 = composer.rememberedValue();
                        if (zH2 || objP7 == empty) {
                            objP7 = new ResourceSemantics(resources, 19);
                            composer.updateRememberedValue(objP7);
                        }
                        Function1 transform5 = (Function1) objP7;
                        composer.endReplaceGroup();
                        Modifier modifierB = SemanticsModifierKt.semantics(modifierE4, false, transform5);
                        Arrangement.HorizontalOrVertical arrangement = x.g_2.h(8);
                        LabelData labelData = (LabelData) this.second;
                        Function0 action4 = (Function0) this.fourth;
                        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement, centerVertically, composer, 54);
                        int hashCode3 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
                        Modifier modifierC3 = ComposedModifierKt.materializeModifier(composer, modifierB);
                        ComposeUiNode.Companion.getClass();
                        Function0 constructor2 = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor2);
                        } else {
                            composer.useNode();
                        }
                        X.p_2.D(composer, rowMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        X.p_2.D(composer, localMap3, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        X.p_2.D(composer, hashCode3, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        X.p_2.z(composer, N0.g_2.h);
                        X.p_2.D(composer, modifierC3, ComposeUiNode.Companion.getSetModifier());
                        composer.startReplaceGroup(175176024);
                        if (showHeader != 0) {
                            header.invoke(composer, changed);
                        }
                        composer.endReplaceGroup();
                        Modifier modifierE5 = x.p0_2.e(x.p0_2.o(modifierCompanion, f4, maxWidth), f4);
                        composer.startReplaceGroup(5004770);
                        boolean zF5 = composer.changed(null);
                        Object objP8 = composer.rememberedValue();
                        if (zF5 || objP8 == empty) {
                            objP8 = new ActionLambda(4);
                            composer.updateRememberedValue(objP8);
                        }
                        Function1 transform6 = (Function1) objP8;
                        composer.endReplaceGroup();
                        CallWidgets.LabelButton(labelData, modifierE5, transform6, holder, spacing, action4, composer, 196608, 0);
                        composer.startReplaceGroup(175186749);
                        composer.endReplaceGroup();
                        composer.endNode();
                        composer.endReplaceGroup();
                    }
                }
                return Unit.INSTANCE;
            }
            // Unlike the other cases, the skip check here uses masks 17 and 16.
            case 2: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int iIntValue = ((Number) obj3).intValue();
                MutableState fourthState = (MutableState) this.fourth;
                MutableState thirdState = (MutableState) this.third;
                MutableState secondState = (MutableState) this.second;
                Resources resources = (Resources) this.first;
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((iIntValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String str5 = (String) secondState.getValue();
                    boolean zBooleanValue = (Boolean) thirdState.getValue();
                    // A true `fourthState` gives 1, otherwise 4.
                    androidx.compose.foundation.text.KeyboardOptions keyboardOptions = E.y0_2.create(((Boolean) fourthState.getValue()).booleanValue() ? 1 : 4, 123);
                    Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    composer.startReplaceGroup(5004770);
                    boolean zH3 = composer.changedInstance(resources);
                    Object objP16 = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (zH3 || objP16 == empty) {
                        objP16 = new LabelSemantics(resources, 4);
                        composer.updateRememberedValue(objP16);
                    }
                    Function1 transform10 = (Function1) objP16;
                    composer.endReplaceGroup();
                    Modifier modifierB2 = SemanticsModifierKt.semantics(fillMaxWidth, false, transform10);
                    composer.startReplaceGroup(5004770);
                    // No key is checked, so the value built on the first pass stays for all later
                    // passes, even if a different `secondState` is supplied.
                    Object objP17 = composer.rememberedValue();
                    if (objP17 == empty) {
                        objP17 = new StateValueSetter(secondState, 23);
                        composer.updateRememberedValue(objP17);
                    }
                    Function1 transform11 = (Function1) objP17;
                    composer.endReplaceGroup();
                    U.I1_2.a(str5, transform11, modifierB2, false, zBooleanValue, null,
                            h0.k_2.d(1939377155, new SettingsContentLambda(resources, thirdState, 16), composer),
                            h0.k_2.d(-2059020448, new OptionsContent(thirdState, secondState, resources, fourthState, 6), composer), null, false, null, keyboardOptions, null,
                            true, 0, 0, null, null, composer, 806879280, 12582912, 8224168);
                }
                return Unit.INSTANCE;
            }
            // `second` is this item's state and `first` is the one it is compared with. `third` is
            // the holder passed on change, and `fourth` is the label.
            default: {
                Function2 content = (Function2) obj;
                Composer composer = (Composer) obj2;
                int iIntValue = ((Number) obj3).intValue();
                String label = (String) this.fourth;
                U.k0_2 stateHolder = (U.k0_2) this.third;
                U.B2_2 state = (U.B2_2) this.second;
                // The changed bits come from `composer.changedInstance(content)`, and `composer.shouldExecute` decides
                // skipping instead of the getSkipping/skipToGroupEnd pair used above.
                if ((iIntValue & 6) == 0) {
                    iIntValue |= composer.changedInstance(content) ? 4 : 2;
                }
                if (composer.shouldExecute((iIntValue & 19) != 18, iIntValue & 1)) {
                    boolean selected = Intrinsics.areEqual(state, (U.B2_2) this.first);
                    FiniteAnimationSpec springSpec = U.n_2.s(MotionSchemeKeyTokens.FastEffects, composer);
                    boolean zF7 = composer.changed(state) | composer.changedInstance(stateHolder);
                    Object objP18 = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (zF7 || objP18 == empty) {
                        objP18 = new ActionDispatcher(11, state, stateHolder);
                        composer.updateRememberedValue(objP18);
                    }
                    Function0 onChange = (Function0) objP18;
                    // No key is checked: the starting alpha, 0 when selected and 1 otherwise, is
                    // fixed on the first pass. Later changes go through the effect keyed on
                    // `selected`.
                    Object objP19 = composer.rememberedValue();
                    if (objP19 == empty) {
                        objP19 = AnimatableKt.Animatable(!selected ? 1.0f : 0.0f, 0.01f);
                        composer.updateRememberedValue(objP19);
                    }
                    Animatable alphaAnimatable = (Animatable) objP19;
                    Boolean selectedKey = selected;
                    boolean zH = composer.changedInstance(alphaAnimatable) | composer.changed(selected) | composer.changedInstance(springSpec) | composer.changed(onChange);
                    Object objP20 = composer.rememberedValue();
                    if (zH || objP20 == empty) {
                        objP20 = new U.z2_2(alphaAnimatable, selected, springSpec, onChange, null);
                        composer.updateRememberedValue(objP20);
                    }
                    X.p_2.f(composer, selectedKey, (Function2) objP20);
                    State alphaState = alphaAnimatable.asState();
                    FiniteAnimationSpec springSpec2 = U.n_2.s(MotionSchemeKeyTokens.FastSpatial, composer);
                    Object objP21 = composer.rememberedValue();
                    // The starting scale is fixed on the first pass, 0.8 when selected and 1
                    // otherwise. The same animated value is used for both axes.
                    if (objP21 == empty) {
                        objP21 = AnimatableKt.Animatable(!selected ? 1.0f : 0.8f, 0.01f);
                        composer.updateRememberedValue(objP21);
                    }
                    Animatable scaleAnimatable = (Animatable) objP21;
                    Boolean selectedKey2 = selected;
                    boolean zH2 = composer.changedInstance(scaleAnimatable) | composer.changed(selected) | composer.changedInstance(springSpec2);
                    Object objP22 = composer.rememberedValue();
                    if (zH2 || objP22 == empty) {
                        objP22 = new U.A2_2(scaleAnimatable, selected, springSpec2, null);
                        composer.updateRememberedValue(objP22);
                    }
                    X.p_2.f(composer, selectedKey2, (Function2) objP22);
                    State scaleState = scaleAnimatable.asState();
                    float scaleX = ((Number) scaleState.getValue()).floatValue();
                    float scaleY = ((Number) scaleState.getValue()).floatValue();
                    float alpha = ((Number) alphaState.getValue()).floatValue();
                    Modifier modifierGraphics = u0.y_2.q(Modifier.Companion, scaleX, scaleY, alpha, 0.0f, null, 131064);
                    boolean zG = composer.changed(selected) | composer.changed(state) | composer.changed(label);
                    Object objP23 = composer.rememberedValue();
                    if (zG || objP23 == empty) {
                        objP23 = new StateTransform(1, label, state, selected);
                        composer.updateRememberedValue(objP23);
                    }
                    Modifier modifierB3 = SemanticsModifierKt.semantics(modifierGraphics, false, (Function1) objP23);
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int iS = X.p_2.s(composer);
                    CompositionLocalMap localMap4 = composer.getCurrentCompositionLocalMap();
                    Modifier modifierC4 = ComposedModifierKt.materializeModifier(composer, modifierB3);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor3 = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor3);
                    } else {
                        composer.useNode();
                    }
                    X.p_2.D(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer, localMap4, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setHash2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // Unlike the rows above, the hash is written only when `composer.getInserting()` holds or
                    // the stored value differs from `iS`.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), iS)) {
                        ColumnLayoutHelper.updateKeyHash(iS, composer, iS, setHash2);
                    }
                    X.p_2.D(composer, modifierC4, ComposeUiNode.Companion.getSetModifier());
                    // Only the bits in mask 14 of the incoming value are forwarded to `content`.
                    content.invoke(composer, iIntValue & 14);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
