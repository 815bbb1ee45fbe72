/*
 * Supplies two Compose content bodies behind one three-argument function, chosen by the integer
 * tag fixed at construction. Tag 0 is content for a BoxWithConstraints scope: it reads a string
 * resource and shortens it with an ellipsis until its measured width no longer exceeds a limit
 * derived from the scope and the density. It then hands that remembered label to a text call. Tag
 * 2 is content for a lazy list item: it reads three MutableState values and builds a full-width
 * input call whose text, flags and keyboard options come from those states. Each body expects its
 * four stored objects in particular fields, so the constructor used must match the tag, and any
 * other tag does nothing.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.coroutine.ColumnLayoutHelper;
import android.content.res.Resources;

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
 * The four stored objects are typed only as Object and cast inside invoke, so a wrong type in a
 * field shows up as a ClassCastException during composition, not at construction.
 */
public final class ComposeBoxLambda implements Function3 {
    /**
     * Selects the branch of invoke; only 0 and 2 have bodies, and every other value returns Unit
     * at once.
     */
    public final int tag;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The first two arguments are swapped: the first goes to second and the second to first. For
     * tag 0 the arguments must therefore be density, resources, text style and text measurer, in
     * that order, to match the casts in invoke.
     */
    public ComposeBoxLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.tag = i;
        this.second = obj;
        this.first = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Fixes the tag at 2 and stores the fields in the order case 2 reads them: resources, the text
     * state, the boolean passed as the fifth argument of the input call, and the boolean that
     * picks the keyboard option code.
     */
    public ComposeBoxLambda(Resources resources, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.tag = 2;
        this.first = resources;
        this.second = mutableState;
        this.third = mutableState2;
        this.fourth = mutableState3;
    }

    /**
     * Takes the upper 32 bits of the long returned for the measured text, adds 2, and passes that
     * integer with the density to k1.c_2.D0. It repeats the measuring expression of the shortening
     * loop in case 0, but invoke never calls it.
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
                    // iV is the limit that each candidate label's measured value is compared
                    // against, and it is also one of the four keys of the remembered label.
                    int iV = k1.c_2.V((Density) this.second, x.o_2.b(scope));
                    String string = ((Resources) this.first).getString(2131362369);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    composer.startReplaceGroup(-1224400529);
                    // The checks are joined with the non-short-circuit | so all four changed calls
                    // run on every composition and keep the same sequence of calls each time; with
                    // || an early true result would skip the later ones.
                    boolean z = composer.changed(iV) | composer.changed(textStyle) | composer.changed(textMeasurer) | composer.changed(string);
                    Object objP = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The label is recomputed when any key differs from the last composition, or
                    // when the slot holds Composer's empty marker as on first composition;
                    // otherwise the stored string is reused without measuring.
                    if (z || objP == empty) {
                        // The untruncated form has a space before the arrow, and only shortened
                        // forms use the ellipsis.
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
                            // Example: if the label "Ab c" is too wide, one pass gives "Ab", shown
                            // as "Ab… ›", and further passes give "A… ›" and then "… ›". Once the
                            // label is empty the loop stops, even if "… ›" still measures wider
                            // than iV.
                            str = string + "… ›";
                            objP = str;
                        }
                        // The value is stored only when it was recomputed, so the measuring loop
                        // runs at most once per change of the keys.
                        composer.updateRememberedValue(objP);
                    }
                    String str2 = (String) objP;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(5004770);
                    // changed(null) always compares the same constant, so after the first
                    // composition it stays false and the ActionLambda built here is kept for the
                    // life of the slot; the same holds for the second one below.
                    boolean zF = composer.changed(null);
                    Object objP2 = composer.rememberedValue();
                    if (zF || objP2 == empty) {
                        objP2 = new ActionLambda(5);
                        composer.updateRememberedValue(objP2);
                    }
                    Function1 transform = (Function1) objP2;
                    composer.endReplaceGroup();
                    // The remembered ActionLambda(5) is the callback onGloballyPositioned
                    // receives.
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
                    // this.third is the same TextStyle the label was measured with, so the text is
                    // drawn in the style its width was checked against.
                    U.Z2.b(str2, modifierL, j, 0L, null, 0L, null, 0L, 0, false, 1, 0, transform2, (TextStyle) this.third, composer, 0, 27648, 40952);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int iIntValue = ((Number) obj3).intValue();
                MutableState fourthState = (MutableState) this.fourth;
                MutableState thirdState = (MutableState) this.third;
                MutableState secondState = (MutableState) this.second;
                Resources resources = (Resources) this.first;
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                // Unlike case 0, the flags are not filled from changed(lazyItemScope). The body is
                // skipped only when bit 16 is set, bit 1 is clear and the composer is skipping, so
                // 16 may skip while 17 or 0 always run.
                if ((iIntValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String str5 = (String) secondState.getValue();
                    // Unboxing throws NullPointerException if this state holds null, and so does
                    // booleanValue on fourthState on the next line; that state picks 1 when true
                    // and 4 when false as the first argument to E.y0_2.create.
                    boolean zBooleanValue = (Boolean) thirdState.getValue();
                    androidx.compose.foundation.text.KeyboardOptions keyboardOptions = E.y0_2.create(((Boolean) fourthState.getValue()).booleanValue() ? 1 : 4, 123);
                    Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    composer.startReplaceGroup(5004770);
                    // changedInstance compares resources by identity, so passing a different
                    // Resources object rebuilds the semantics lambda.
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
                    Object objP17 = composer.rememberedValue();
                    // No change key is checked here: the StateValueSetter is created on first
                    // composition and then reused, holding the secondState seen at that time.
                    if (objP17 == empty) {
                        objP17 = new StateValueSetter(secondState, 23);
                        composer.updateRememberedValue(objP17);
                    }
                    Function1 transform11 = (Function1) objP17;
                    composer.endReplaceGroup();
                    // Both nested composable lambdas are remembered under fixed keys and are given
                    // thirdState itself, not the snapshot already read into zBooleanValue.
                    U.I1_2.a(str5, transform11, modifierB2, false, zBooleanValue, null,
                            ComposableLambdaKt.rememberComposableLambda(1939377155, true, new SettingsContentLambda(resources, thirdState, 16), composer, 54),
                            ComposableLambdaKt.rememberComposableLambda(-2059020448, true, new OptionsContent(thirdState, secondState, resources, fourthState, 6), composer, 54), null, false, null, keyboardOptions, null,
                            true, 0, 0, null, null, composer, 806879280, 12582912, 8224168);
                }
                return Unit.INSTANCE;
            }
        }
        // Reached for any tag other than 0 and 2, including 1, which has no branch.
        return Unit.INSTANCE;
    }
}
