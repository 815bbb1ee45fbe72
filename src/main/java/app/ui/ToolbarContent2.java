/*
 * Composes a full-width, single-line text field in headlineLarge style, with kind choosing between
 * the field itself and a wrapper around it. The wrapper remembers SuspendWaiter.INSTANCE once and
 * passes it to InterceptPlatformTextInput. Its content is a new kind-0 ToolbarContent2 with the
 * same fields, so text input requests from that field pass through the interceptor. The kind-0
 * path remembers a FieldTapHandler and a LabelSemantics2 keyed on their inputs, and feeds
 * fieldState, both transformations and the derived text style to BasicTextField.
 */
package app.ui;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.platform.PlatformTextInputModifierNodeKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import android.content.res.Resources;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.graphics.SolidColor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 draws the field itself. Any other kind wraps a kind-0 copy inside InterceptPlatformTextInput together with
 * SuspendWaiter.
 */
public final class ToolbarContent2 implements Function2 {
    /**
     * 0 selects the field and any other value the wrapper. The wrapper always builds its inner
     * copy with 0, so nesting stops after one level.
     */
    public final int kind;
    public final float size;
    public final TextFieldState fieldState;
    public final Function0 onClick;
    public final Resources resources;
    /**
     * Treated as a packed TextUnit: its unit bits and value derive lineHeight, and it goes into
     * the style merge right after textColor.
     */
    public final long color;
    public final androidx.compose.foundation.text.input.InputTransformation inputTransformation;
    public final OutputTransformation outputTransformation;

    public ToolbarContent2(float size, TextFieldState fieldState, Function0 onClick, Resources resources, long color, androidx.compose.foundation.text.input.InputTransformation inputTransformation, OutputTransformation outputTransformation, int kind) {
        this.kind = kind;
        this.size = size;
        this.fieldState = fieldState;
        this.onClick = onClick;
        this.resources = resources;
        this.color = color;
        this.inputTransformation = inputTransformation;
        this.outputTransformation = outputTransformation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low bits equal 2 and skipping is allowed, nothing changed for this
                // lambda, so the previous field is kept and nothing is rebuilt.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier modifier = x.p0_2.e(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), this.size);
                    composer.startReplaceGroup(-1633490746);
                    // The pointer handler is rebuilt when fieldState or onClick changes, so
                    // a new onClick takes effect on the next pass.
                    boolean sourceChanged = composer.changed(this.fieldState);
                    boolean clickChanged = composer.changed(this.onClick);
                    Object cached = composer.rememberedValue();
                    if (sourceChanged || clickChanged || cached == Composer.Companion.getEmpty()) {
                        cached = new FieldTapHandler(this.fieldState, this.onClick);
                        composer.updateRememberedValue(cached);
                    }
                    PointerInputEventHandler pointerHandler = (PointerInputEventHandler) cached;
                    composer.endReplaceGroup();
                    // pointerInput is keyed on fieldState, so a different TextFieldState instance
                    // restarts its pointer handling.
                    Modifier modifier2 = SuspendingPointerInputFilterKt.pointerInput(modifier, this.fieldState, pointerHandler);
                    composer.startReplaceGroup(5004770);
                    boolean resourcesChanged = composer.changedInstance(this.resources);
                    Object cached2 = composer.rememberedValue();
                    if (resourcesChanged || cached2 == Composer.Companion.getEmpty()) {
                        // LabelSemantics2 is built with resources and tag 25, and kept until a
                        // different Resources instance arrives. semantics applies it with
                        // mergeDescendants false.
                        cached2 = new LabelSemantics2(this.resources, 25);
                        composer.updateRememberedValue(cached2);
                    }
                    Function1 semantics = (Function1) cached2;
                    composer.endReplaceGroup();
                    Modifier modifier3 = SemanticsModifierKt.semantics(modifier2, false, semantics);
                    TextStyle textStyleHolder = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getHeadlineLarge();
                    ProvidableCompositionLocal contextKey = ColorSchemeKt.getLocalColorScheme();
                    long textColor = U.O_2.q((ColorScheme) composer.consume(contextKey));
                    long baseSize = this.color;
                    S.W_2.j(baseSize);
                    // lineHeight keeps the unit-type bits of color (mask 0xFF00000000) and sets
                    // the value to 1.2 times k1.o_2.c(color), so a value of 20 gives 24 in the
                    // same unit.
                    long lineHeight = TextUnitKt.pack(0xFF00000000L & baseSize, 1.2f * k1.o_2.c(baseSize));
                    TextStyle merge = Y0.P_2.a(textStyleHolder, textColor, this.color, null, null, 0L, lineHeight, null, 16613372);
                    SolidColor colorWrapper = u0.L_2.create(U.O_2.a_3((ColorScheme) composer.consume(contextKey)));
                    androidx.compose.foundation.text.KeyboardOptions fieldOptions = E.y0_2.create(4, 91);
                    // By BasicTextField's parameter order, merge is the text style, colorWrapper
                    // the cursor brush and ToolbarDefaults.INSTANCE the decorator. SingleLine
                    // keeps the text on one line.
                    BasicTextFieldKt.BasicTextField(this.fieldState, modifier3, false, false, this.inputTransformation, merge, fieldOptions, null, androidx.compose.foundation.text.input.TextFieldLineLimits.SingleLine.INSTANCE, null, null, colorWrapper, this.outputTransformation, ToolbarDefaults.INSTANCE, null, composer, 102260736, 0, 18060);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    composer2.startReplaceGroup(1849434622);
                    Object cached3 = composer2.rememberedValue();
                    // SuspendWaiter.INSTANCE is stored on the first pass only, because this group
                    // has no keys, so later passes reuse the same interceptor object.
                    if (cached3 == Composer.Companion.getEmpty()) {
                        cached3 = SuspendWaiter.INSTANCE;
                        composer2.updateRememberedValue(cached3);
                    }
                    SuspendWaiter suspendWaiter = (SuspendWaiter) cached3;
                    composer2.endReplaceGroup();
                    OutputTransformation outputSlot = this.outputTransformation;
                    // The inner kind-0 lambda is remembered under key -432079774 and rebuilt from
                    // this object's fields on each pass, so changes to size, onClick or the
                    // transformations reach the field.
                    PlatformTextInputModifierNodeKt.InterceptPlatformTextInput(suspendWaiter, (Function2) ComposableLambdaKt.rememberComposableLambda(-432079774, true, new ToolbarContent2(this.size, this.fieldState, this.onClick, this.resources, this.color, this.inputTransformation, outputSlot, 0), composer2, 54), composer2, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
