package app.sip.ui;

import app.actions.SwitchTask;
import app.layout.LazyValue;
import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.foundation.relocation.BringIntoViewRequesterKt;
import androidx.compose.foundation.text.HeightInLinesModifierKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldScroll_androidKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.foundation.text.TextFieldSizeKt;
import androidx.compose.foundation.text.selection.SimpleLayoutKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.Density;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable body of a text field. It builds the modifier chain around the field and hands the
 * inner layer to TextFieldLayerContent.
 *
 * This is the decoration-box content of foundation's legacy CoreTextField
 * (CoreTextFieldKt$CoreTextField$5$1 in foundation 1.9.4), on the library's own types.
 */
public final class TextFieldContent implements Function2 {
    /**
     * LegacyTextFieldState.minHeightForSingleLineField, a Dp: its getter's JVM name carries the
     * value-class suffix, which Java can't spell.
     */
    private static final MethodHandle MIN_HEIGHT_FOR_SINGLE_LINE;

    static {
        try {
            MIN_HEIGHT_FOR_SINGLE_LINE = MethodHandles.publicLookup().findVirtual(LegacyTextFieldState.class,
                    "getMinHeightForSingleLineField-D9Ej5fM", MethodType.methodType(float.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final LegacyTextFieldState layoutState;
    public final TextStyle offsetMap;
    public final int minLines;
    public final int maxLines;
    public final TextFieldScrollerPosition dragState;
    public final TextFieldValue textRange;
    public final VisualTransformation layoutInfo;
    public final Modifier decorationModifier;
    public final Modifier paddingModifier;
    public final Modifier focusModifier;
    public final Modifier scrollModifier;
    public final BringIntoViewRequester insets;
    public final TextFieldSelectionManager textFieldState;
    public final boolean singleLine;
    public final boolean enabled;
    public final Function1 innerContent;
    public final OffsetMapping textMeasurer;
    public final Density colors;

    public TextFieldContent(LegacyTextFieldState accountInfo, TextStyle textStyleHolder, int i, int i2, TextFieldScrollerPosition orientedFloat, TextFieldValue measureState, VisualTransformation textTransformation, Modifier modifier, Modifier modifier2, Modifier modifier3, Modifier modifier4, BringIntoViewRequester viewportRequester, TextFieldSelectionManager selectionController, boolean z, boolean z2, Function1 transform, OffsetMapping measureScope, Density densityInfo) {
        this.layoutState = accountInfo;
        this.offsetMap = textStyleHolder;
        this.minLines = i;
        this.maxLines = i2;
        this.dragState = orientedFloat;
        this.textRange = measureState;
        this.layoutInfo = textTransformation;
        this.decorationModifier = modifier;
        this.paddingModifier = modifier2;
        this.focusModifier = modifier3;
        this.scrollModifier = modifier4;
        this.insets = viewportRequester;
        this.textFieldState = selectionController;
        this.singleLine = z;
        this.enabled = z2;
        this.innerContent = transform;
        this.textMeasurer = measureScope;
        this.colors = densityInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TextFieldValue textRange = this.textRange;
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // When the low two bits of changed equal 2, the first argument is false and the composer
        // may skip the body. Bit 0 set forces execution.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            LegacyTextFieldState accountInfo = this.layoutState;
            float width = minHeightForSingleLineField(accountInfo);
            // heightIn(min = width): bit 1 of the mask leaves max at its default.
            Modifier sizeModifier = x.p0_2.f(Modifier.Companion, width, 0.0f, 2);
            int i = this.minLines;
            int i2 = this.maxLines;
            HeightInLinesModifierKt.validateMinMaxLines(i, i2);
            TextStyle textStyleHolder = this.offsetMap;
            // The default range, 1 to Integer.MAX_VALUE, adds no line-count size modifier.
            if (i != 1 || i2 != Integer.MAX_VALUE) {
                sizeModifier = HeightInLinesModifierKt.heightInLines(sizeModifier, textStyleHolder, i, i2);
            }

            boolean changedAccountInfo = composer.changed(accountInfo);
            Object rememberedValue = composer.rememberedValue();
            // The action is rebuilt only on first composition or when accountInfo changes.
            // Otherwise the remembered instance is reused. It gives the field's current text
            // layout (state.layoutResult) each time it is asked.
            if (changedAccountInfo || rememberedValue == Composer.Companion.getEmpty()) {
                LazyValue layoutResult = accountInfo::getLayoutResult;
                rememberedValue = new SwitchTask(4, layoutResult);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 action = (Function0) rememberedValue;
            TextFieldScrollerPosition orientedFloat = this.dragState;
            // The library's textFieldScroll, which R8 had inlined here: it follows the selection
            // end that moved since the last composition (the start if it moved, else the end,
            // else the selection's minimum), stores this selection as the scroller's previous one
            // after the comparison, maps the text through the visual transformation (validated),
            // clips the content and adds the vertical or horizontal scroll layout for the
            // scroller's orientation (any other orientation throws NoWhenBranchMatchedException).
            Modifier scrolledModifier = TextFieldScroll_androidKt.textFieldScroll(sizeModifier, orientedFloat, textRange, this.layoutInfo, action);
            // The order of then decides wrapping: content is clipped first, then the orientation
            // node, decoration, padding, min size, focus and scroll are layered outward in that
            // sequence.
            Modifier baseModifier = TextFieldSizeKt.textFieldMinSize(scrolledModifier.then(this.decorationModifier).then(this.paddingModifier), textStyleHolder).then(this.focusModifier).then(this.scrollModifier);
            // The inner layer is a remembered composable lambda (key 1412697320, tracked; 54:
            // key and tracked static); 48 marks the content static for SimpleLayout, and the
            // modifier is given (default mask 0).
            SimpleLayoutKt.SimpleLayout(BringIntoViewRequesterKt.bringIntoViewRequester(baseModifier, this.insets),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1412697320, true, new TextFieldLayerContent(this.textFieldState, accountInfo, this.singleLine, this.enabled, this.innerContent, textRange, this.textMeasurer, this.colors, i2), composer, 54),
                    composer, 48, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /** state.minHeightForSingleLineField, in dp. */
    private static float minHeightForSingleLineField(LegacyTextFieldState state) {
        try {
            return (float) MIN_HEIGHT_FOR_SINGLE_LINE.invokeExact(state);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
