package app.ui;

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
    public ComposeBoxLambda(Resources resources, X.Y_2 mutableState, X.Y_2 mutableState2, X.Y_2 mutableState3) {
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
    public static final float invoke$measureTextWidth(k1.c_2 density, Y0.N_2 textMeasurer, String str, Y0.P_2 textStyle) {
        return density.D0((int) (Y0.N_2.a(textMeasurer, str, textStyle).c >> 32) + 2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.tag) {
            case 0: {
                Y0.N_2 textMeasurer = (Y0.N_2) this.fourth;
                Y0.P_2 textStyle = (Y0.P_2) this.third;
                x.o_2 scope = (x.o_2) obj;
                X.F_2 composer = (X.F_2) obj2;
                int iIntValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
                // When bits 6 are clear they are filled from `composer.f(scope)`, as 4 or 2. The
                // body is skipped only when the masked value equals 18 and `composer.E()` holds.
                // With 0 passed in and `f` false, the value is 2, and 2 & 19 is 2, so the body
                // runs.
                if ((((iIntValue & 6) == 0 ? iIntValue | (composer.f(scope) ? 4 : 2) : iIntValue) & 19) == 18 && composer.E()) {
                    composer.V();
                } else {
                    int iV = ((k1.c_2) this.second).V(scope.b());
                    String string = ((Resources) this.first).getString(2131362369);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    composer.a0(-1224400529);
                    // The non-short-circuit `|` makes every `composer` call run on each pass. `||`
                    // would skip the calls after the first true one.
                    boolean z = composer.d(iV) | composer.f(textStyle) | composer.f(textMeasurer) | composer.f(string);
                    Object objP = composer.P();
                    X.c_2 empty = X.j_2.a;
                    // `empty` marks that nothing is stored yet, so the label is built on first
                    // pass and again whenever one of the four inputs above changes.
                    if (z || objP == empty) {
                        // The untouched text gets only " ›". The ellipsis is added only after at
                        // least one shortening pass.
                        String str = string + " ›";
                        objP = str;
                        // Shorten the label until it fits into the available width together with its suffix.
                        while (string.length() > 0 && (int) (Y0.N_2.a(textMeasurer, str, textStyle).c >> 32) > iV) {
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
                        composer.k0(objP);
                    }
                    String str2 = (String) objP;
                    composer.p(false);
                    composer.a0(5004770);
                    boolean zF = composer.f(null);
                    Object objP2 = composer.P();
                    if (zF || objP2 == empty) {
                        objP2 = new ActionLambda(5);
                        composer.k0(objP2);
                    }
                    Function1 transform = (Function1) objP2;
                    composer.p(false);
                    n0.q_2 modifierL = L0.z_2.l(n0.n_2.d, transform);
                    long j = ((U.O_2) composer.j(U.Q_2.a)).q;
                    composer.a0(5004770);
                    boolean zF2 = composer.f(null);
                    Object objP3 = composer.P();
                    if (zF2 || objP3 == empty) {
                        objP3 = new ActionLambda(6);
                        composer.k0(objP3);
                    }
                    Function1 transform2 = (Function1) objP3;
                    composer.p(false);
                    U.Z2.b(str2, modifierL, j, 0L, null, 0L, null, 0L, 0, false, 1, 0, transform2, (Y0.P_2) this.third, composer, 0, 27648, 40952);
                }
                return Unit.INSTANCE;
            }
            // Here `first` is Resources, `second` is LabelData, and `third` is an optional action
            // whose null-ness picks between the two layouts below. `fourth` is the action handed
            // to `LabelButton`.
            case 1: {
                x.o_2 scope = (x.o_2) obj;
                X.F_2 composer = (X.F_2) obj2;
                int iIntValue = ((Number) obj3).intValue();
                n0.h_2 centerVertically = n0.b_2.n;
                Function0 action = (Function0) this.third;
                Resources resources = (Resources) this.first;
                Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
                Integer changed = 6;
                if ((((iIntValue & 6) == 0 ? iIntValue | (composer.f(scope) ? 4 : 2) : iIntValue) & 19) == 18 && composer.E()) {
                    composer.V();
                } else {
                    float maxWidth = scope.b();
                    X.X0_2 densityKey = O0.w0_2.h;
                    N0.H0_2 applier = composer.a;
                    k1.c_2 density = (k1.c_2) composer.j(densityKey);
                    Y0.N_2 textMeasurer = Y0.F_2.i(composer);
                    X.X0_2 typographyKey = U.p3.a;
                    Y0.P_2 holder = ((U.o3) composer.j(typographyKey)).k;
                    Y0.P_2 holderCopy = Y0.P_2.a(((U.o3) composer.j(typographyKey)).h, 0L, 0L, c1.l_2.h, null, 0L, 0L, null, 16777211);
                    // The title gets 20 of padding and the action text 18. The header text is
                    // measured bare.
                    float titleWidth = invoke$measureTextWidth(density, textMeasurer, ((LabelData) this.second).text, holder) + 20;
                    String string = resources.getString(2131362150);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    float headerWidth = invoke$measureTextWidth(density, textMeasurer, string, holderCopy);
                    String string1 = resources.getString(2131362368);
                    Intrinsics.checkNotNullExpressionValue(string1, "getString(...)");
                    float actionWidth = invoke$measureTextWidth(density, textMeasurer, string1, holder) + 18;
                    float availableWidth = scope.b();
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
                    h0.f_2 header = h0.k_2.d(-300669495, new ContentLambda(3, resources, holderCopy, false), composer);
                    n0.n_2 modifierCompanion = n0.n_2.d;
                    X.c_2 empty = X.j_2.a;
                    if (action != null) {
                        composer.a0(-1381749902);
                        // `buttonWidth` = min(actionWidth, max(width − 56, 48)). At width 90 the
                        // cap is 34, raised to 48, so an action of 70 gets 48. At width 300 the
                        // cap is 244 and the action keeps 70.
                        k1.f_2 dpSize = new k1.f_2(actionWidth);
                        float f4 = scope.b() - 56;
                        k1.f_2 dpSize2 = new k1.f_2(f4);
                        float rowHeight = 48;
                        k1.f_2 dpSize3 = new k1.f_2(rowHeight);
                        if (dpSize2.compareTo(dpSize3) < 0) {
                            dpSize2 = dpSize3;
                        }
                        k1.f_2 buttonWidth = dpSize.compareTo(dpSize2) > 0 ? dpSize2 : dpSize;
                        n0.q_2 modifierE = x.p0_2.e(x.p0_2.a, rowHeight);
                        x.e_2 arrangement = x.g_2.h(8);
                        LabelData labelData = (LabelData) this.second;
                        Function0 action2 = (Function0) this.fourth;
                        Function0 action3 = (Function0) this.third;
                        x.l0_2 rowMeasurePolicy = x.k0_2.a(arrangement, centerVertically, composer, 54);
                        int hashCode = Long.hashCode(composer.T);
                        X.m0_2 localMap = composer.l();
                        n0.q_2 modifierC = n0.a_2.c(composer, modifierE);
                        N0.h_2.a.getClass();
                        N0.f_2 constructor = N0.g_2.b;
                        // Each `d0` opens a node that a later `p(true)` closes. The X.p_2 calls
                        // follow the same order in every node built in this method.
                        composer.d0();
                        if (composer.S_3) {
                            composer.k(constructor);
                        } else {
                            composer.n0();
                        }
                        N0.e_2 setMeasurePolicy = N0.g_2.f;
                        X.p_2.D(composer, rowMeasurePolicy, setMeasurePolicy);
                        N0.e_2 setLocalMap = N0.g_2.e;
                        X.p_2.D(composer, localMap, setLocalMap);
                        Integer hashKey = hashCode;
                        N0.e_2 setHash = N0.g_2.g;
                        X.p_2.D(composer, hashKey, setHash);
                        N0.d_2 reconcile = N0.g_2.h;
                        X.p_2.z(composer, reconcile);
                        N0.e_2 setModifier = N0.g_2.d;
                        X.p_2.D(composer, modifierC, setModifier);
                        composer.a0(-328016561);
                        if (showHeader != 0) {
                            header.e(composer, changed);
                        }
                        composer.p(false);
                        if (!(1.0f > 0.0d)) {
                            y.a_2.a("invalid weight; must be greater than zero");
                        }
                        n0.q_2 modifierE2 = x.p0_2.e(new x.W_2(1.0f, true), rowHeight);
                        composer.a0(5004770);
                        boolean zF3 = composer.f(null);
                        Object objP4 = composer.P();
                        if (zF3 || objP4 == empty) {
                            objP4 = new ActionLambda(2);
                            composer.k0(objP4);
                        }
                        Function1 transform2 = (Function1) objP4;
                        composer.p(false);
                        CallWidgets.LabelButton(labelData, modifierE2, transform2, holder, spacing, action2, composer, 196608, 0);
                        // The clickable area is `buttonWidth` by 48 and fires the same action as
                        // `third`.
                        n0.q_2 modifierClickable = q.y_2.h(x.p0_2.e(x.p0_2.n(modifierCompanion, buttonWidth.d), rowHeight), false, null, new V0.k_2(0), action3, 11);
                        composer.a0(-1633490746);
                        boolean zH = composer.h(resources) | composer.f(action3);
                        Object objP5 = composer.P();
                        if (zH || objP5 == empty) {
                            objP5 = new A.e_2(17, resources, action3);
                            composer.k0(objP5);
                        }
                        Function1 transform3 = (Function1) objP5;
                        composer.p(false);
                        n0.q_2 modifierA = V0.q_2.a(modifierClickable, transform3);
                        x.l0_2 rowMeasurePolicy2 = x.k0_2.a(x.g_2.h(6), centerVertically, composer, 54);
                        int hashCode2 = Long.hashCode(composer.T);
                        X.m0_2 localMap2 = composer.l();
                        n0.q_2 modifierC2 = n0.a_2.c(composer, modifierA);
                        composer.d0();
                        if (composer.S_3) {
                            composer.k(constructor);
                        } else {
                            composer.n0();
                        }
                        X.p_2.D(composer, rowMeasurePolicy2, setMeasurePolicy);
                        X.p_2.D(composer, localMap2, setLocalMap);
                        X.p_2.D(composer, hashCode2, setHash);
                        X.p_2.z(composer, reconcile);
                        X.p_2.D(composer, modifierC2, setModifier);
                        composer.a0(5004770);
                        boolean zF4 = composer.f(null);
                        Object objP6 = composer.P();
                        if (zF4 || objP6 == empty) {
                            objP6 = new ActionLambda(3);
                            composer.k0(objP6);
                        }
                        Function1 transform4 = (Function1) objP6;
                        composer.p(false);
                        n0.q_2 modifierL = L0.z_2.l(modifierCompanion, transform4);
                        CallWidgets.StatusDot(IndicatorColor.YELLOW, modifierL, 0.0f, composer, 6, 4);
                        if (!(1.0f > 0.0d)) {
                            y.a_2.a("invalid weight; must be greater than zero");
                        }
                        // Builds a tag-0 instance. By the first constructor's crosswise storage,
                        // density lands in `second` and resources in `first`.
                        x.b_2.a(new x.W_2(1.0f, true), null, h0.k_2.d(987965299, new ComposeBoxLambda(density, resources, holder, textMeasurer, 0), composer),
                                composer, 3072, 6);
                        // The two `p(true)` match the two `d0` rows opened above, and the
                        // `p(false)` matches `a0(-1381749902)`. Dropping or reordering any of them
                        // breaks that pairing.
                        composer.p(true);
                        composer.p(true);
                        composer.p(false);
                    } else {
                        composer.a0(-1379076834);
                        x.w_2 fillMaxWidth = x.p0_2.a;
                        float f4 = 48;
                        // With no action, a single full-width row of height 48 holds the header
                        // and the label.
                        n0.q_2 modifierE4 = q.y_2.p(x.p0_2.e(fillMaxWidth, f4), q.y_2.o(composer), false);
                        composer.a0(5004770);
                        boolean zH2 = composer.h(resources);
                        Object objP7 = composer.P();
                        if (zH2 || objP7 == empty) {
                            objP7 = new ResourceSemantics(resources, 19);
                            composer.k0(objP7);
                        }
                        Function1 transform5 = (Function1) objP7;
                        composer.p(false);
                        n0.q_2 modifierB = V0.q_2.b(modifierE4, false, transform5);
                        x.e_2 arrangement = x.g_2.h(8);
                        LabelData labelData = (LabelData) this.second;
                        Function0 action4 = (Function0) this.fourth;
                        x.l0_2 rowMeasurePolicy = x.k0_2.a(arrangement, centerVertically, composer, 54);
                        int hashCode3 = Long.hashCode(composer.T);
                        X.m0_2 localMap3 = composer.l();
                        n0.q_2 modifierC3 = n0.a_2.c(composer, modifierB);
                        N0.h_2.a.getClass();
                        N0.f_2 constructor2 = N0.g_2.b;
                        composer.d0();
                        if (composer.S_3) {
                            composer.k(constructor2);
                        } else {
                            composer.n0();
                        }
                        X.p_2.D(composer, rowMeasurePolicy, N0.g_2.f);
                        X.p_2.D(composer, localMap3, N0.g_2.e);
                        X.p_2.D(composer, hashCode3, N0.g_2.g);
                        X.p_2.z(composer, N0.g_2.h);
                        X.p_2.D(composer, modifierC3, N0.g_2.d);
                        composer.a0(175176024);
                        if (showHeader != 0) {
                            header.e(composer, changed);
                        }
                        composer.p(false);
                        n0.q_2 modifierE5 = x.p0_2.e(x.p0_2.o(modifierCompanion, f4, maxWidth), f4);
                        composer.a0(5004770);
                        boolean zF5 = composer.f(null);
                        Object objP8 = composer.P();
                        if (zF5 || objP8 == empty) {
                            objP8 = new ActionLambda(4);
                            composer.k0(objP8);
                        }
                        Function1 transform6 = (Function1) objP8;
                        composer.p(false);
                        CallWidgets.LabelButton(labelData, modifierE5, transform6, holder, spacing, action4, composer, 196608, 0);
                        composer.a0(175186749);
                        composer.p(false);
                        composer.p(true);
                        composer.p(false);
                    }
                }
                return Unit.INSTANCE;
            }
            // Unlike the other cases, the skip check here uses masks 17 and 16.
            case 2: {
                z.c_2 lazyItemScope = (z.c_2) obj;
                X.F_2 composer = (X.F_2) obj2;
                int iIntValue = ((Number) obj3).intValue();
                X.Y_2 fourthState = (X.Y_2) this.fourth;
                X.Y_2 thirdState = (X.Y_2) this.third;
                X.Y_2 secondState = (X.Y_2) this.second;
                Resources resources = (Resources) this.first;
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((iIntValue & 17) == 16 && composer.E()) {
                    composer.V();
                } else {
                    String str5 = (String) secondState.getValue();
                    boolean zBooleanValue = (Boolean) thirdState.getValue();
                    // A true `fourthState` gives 1, otherwise 4.
                    E.y0_2 keyboardOptions = new E.y0_2(((Boolean) fourthState.getValue()).booleanValue() ? 1 : 4, 123);
                    x.w_2 fillMaxWidth = x.p0_2.a;
                    composer.a0(5004770);
                    boolean zH3 = composer.h(resources);
                    Object objP16 = composer.P();
                    X.c_2 empty = X.j_2.a;
                    if (zH3 || objP16 == empty) {
                        objP16 = new LabelSemantics(resources, 4);
                        composer.k0(objP16);
                    }
                    Function1 transform10 = (Function1) objP16;
                    composer.p(false);
                    n0.q_2 modifierB2 = V0.q_2.b(fillMaxWidth, false, transform10);
                    composer.a0(5004770);
                    // No key is checked, so the value built on the first pass stays for all later
                    // passes, even if a different `secondState` is supplied.
                    Object objP17 = composer.P();
                    if (objP17 == empty) {
                        objP17 = new E.H_2(secondState, 23);
                        composer.k0(objP17);
                    }
                    Function1 transform11 = (Function1) objP17;
                    composer.p(false);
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
                X.F_2 composer = (X.F_2) obj2;
                int iIntValue = ((Number) obj3).intValue();
                String label = (String) this.fourth;
                U.k0_2 stateHolder = (U.k0_2) this.third;
                U.B2_2 state = (U.B2_2) this.second;
                // The changed bits come from `composer.h(content)`, and `composer.S` decides
                // skipping instead of the E/V pair used above.
                if ((iIntValue & 6) == 0) {
                    iIntValue |= composer.h(content) ? 4 : 2;
                }
                if (composer.S(iIntValue & 1, (iIntValue & 19) != 18)) {
                    boolean selected = Intrinsics.areEqual(state, (U.B2_2) this.first);
                    o.K_2 springSpec = U.n_2.s(W.p_2.FastEffects, composer);
                    boolean zF7 = composer.f(state) | composer.h(stateHolder);
                    Object objP18 = composer.P();
                    X.c_2 empty = X.j_2.a;
                    if (zF7 || objP18 == empty) {
                        objP18 = new ActionDispatcher(11, state, stateHolder);
                        composer.k0(objP18);
                    }
                    Function0 onChange = (Function0) objP18;
                    // No key is checked: the starting alpha, 0 when selected and 1 otherwise, is
                    // fixed on the first pass. Later changes go through the effect keyed on
                    // `selected`.
                    Object objP19 = composer.P();
                    if (objP19 == empty) {
                        objP19 = o.d_2.a(!selected ? 1.0f : 0.0f);
                        composer.k0(objP19);
                    }
                    o.c_2 alphaAnimatable = (o.c_2) objP19;
                    Boolean selectedKey = selected;
                    boolean zH = composer.h(alphaAnimatable) | composer.g(selected) | composer.h(springSpec) | composer.f(onChange);
                    Object objP20 = composer.P();
                    if (zH || objP20 == empty) {
                        objP20 = new U.z2_2(alphaAnimatable, selected, springSpec, onChange, null);
                        composer.k0(objP20);
                    }
                    X.p_2.f(composer, selectedKey, (Function2) objP20);
                    o.m_2 alphaState = alphaAnimatable.c;
                    o.K_2 springSpec2 = U.n_2.s(W.p_2.FastSpatial, composer);
                    Object objP21 = composer.P();
                    // The starting scale is fixed on the first pass, 0.8 when selected and 1
                    // otherwise. The same animated value is used for both axes.
                    if (objP21 == empty) {
                        objP21 = o.d_2.a(!selected ? 1.0f : 0.8f);
                        composer.k0(objP21);
                    }
                    o.c_2 scaleAnimatable = (o.c_2) objP21;
                    Boolean selectedKey2 = selected;
                    boolean zH2 = composer.h(scaleAnimatable) | composer.g(selected) | composer.h(springSpec2);
                    Object objP22 = composer.P();
                    if (zH2 || objP22 == empty) {
                        objP22 = new U.A2_2(scaleAnimatable, selected, springSpec2, null);
                        composer.k0(objP22);
                    }
                    X.p_2.f(composer, selectedKey2, (Function2) objP22);
                    o.m_2 scaleState = scaleAnimatable.c;
                    float scaleX = ((Number) scaleState.e.getValue()).floatValue();
                    float scaleY = ((Number) scaleState.e.getValue()).floatValue();
                    float alpha = ((Number) alphaState.e.getValue()).floatValue();
                    n0.q_2 modifierGraphics = u0.y_2.q(n0.n_2.d, scaleX, scaleY, alpha, 0.0f, null, 131064);
                    boolean zG = composer.g(selected) | composer.f(state) | composer.f(label);
                    Object objP23 = composer.P();
                    if (zG || objP23 == empty) {
                        objP23 = new StateTransform(1, label, state, selected);
                        composer.k0(objP23);
                    }
                    n0.q_2 modifierB3 = V0.q_2.b(modifierGraphics, false, (Function1) objP23);
                    L0.U_2 measurePolicy = x.k_2.d(n0.b_2.d, false);
                    int iS = X.p_2.s(composer);
                    X.m0_2 localMap4 = composer.l();
                    n0.q_2 modifierC4 = n0.a_2.c(composer, modifierB3);
                    N0.h_2.a.getClass();
                    N0.f_2 constructor3 = N0.g_2.b;
                    composer.d0();
                    if (composer.S_3) {
                        composer.k(constructor3);
                    } else {
                        composer.n0();
                    }
                    X.p_2.D(composer, measurePolicy, N0.g_2.f);
                    X.p_2.D(composer, localMap4, N0.g_2.e);
                    N0.e_2 setHash2 = N0.g_2.g;
                    // Unlike the rows above, the hash is written only when `composer.S_3` holds or
                    // the stored value differs from `iS`.
                    if (composer.S_3 || !Intrinsics.areEqual(composer.P(), iS)) {
                        A.t_2.q(iS, composer, iS, setHash2);
                    }
                    X.p_2.D(composer, modifierC4, N0.g_2.d);
                    // Only the bits in mask 14 of the incoming value are forwarded to `content`.
                    content.invoke(composer, iIntValue & 14);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
