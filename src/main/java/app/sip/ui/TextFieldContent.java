package app.sip.ui;

import app.compose.ComposeSession;
import app.compose.RememberMarker;
import app.compose.lambda.ContentLambdas;
import app.text.layout.CursorPosition;
import app.text.layout.TextLayoutParams;
import app.text.layout.TextStyleHolder;
import app.actions.SwitchTask;
import app.ui.ViewportModifiers;
import app.actions.ViewportRequester;
import app.ui.draw.DrawModifiers;
import app.ui.gesture.Orientation;
import app.ui.layout.SizeModifiers;
import app.ui.measure.MeasureScope;
import app.ui.measure.MeasureState;
import app.ui.measure.TextTransformation;
import app.ui.measure.TransformedInput;
import app.ui.modifier.ModifierRoot;
import app.ui.modifier.UiModifier;
import app.ui.unit.DensityInfo;
import app.ui.unit.SizeValue;
import app.util.SelectionController;
import app.util.Utilities;

import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable body of a text field. It builds the modifier chain around the field and hands the
 * inner layer to TextFieldLayerContent.
 */
public final class TextFieldContent implements Function2 {
    public final AccountInfo layoutState;
    public final TextStyleHolder offsetMap;
    public final int minLines;
    public final int maxLines;
    public final OrientedFloat dragState;
    public final MeasureState textRange;
    public final TextTransformation layoutInfo;
    public final UiModifier decorationModifier;
    public final UiModifier paddingModifier;
    public final UiModifier focusModifier;
    public final UiModifier scrollModifier;
    public final ViewportRequester insets;
    public final SelectionController textFieldState;
    public final boolean singleLine;
    public final boolean enabled;
    public final Function1 innerContent;
    public final MeasureScope textMeasurer;
    public final DensityInfo colors;

    public TextFieldContent(AccountInfo accountInfo, TextStyleHolder textStyleHolder, int i, int i2, OrientedFloat orientedFloat, MeasureState measureState, TextTransformation textTransformation, UiModifier modifier, UiModifier modifier2, UiModifier modifier3, UiModifier modifier4, ViewportRequester viewportRequester, SelectionController selectionController, boolean z, boolean z2, Function1 transform, MeasureScope measureScope, DensityInfo densityInfo) {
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
        MeasureState textRange = this.textRange;
        long j = textRange.selection;
        ComposeSession composer = (ComposeSession) obj;
        int changed = (Integer) obj2;
        // When the low two bits of changed equal 2, the second argument is false and the composer
        // may skip the body. Bit 0 set forces execution.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            AccountInfo accountInfo = this.layoutState;
            float width = ((SizeValue) accountInfo.size.getValue()).width;
            UiModifier sizeModifier = SizeModifiers.defaultMinSize(ModifierRoot.INSTANCE, width, 0.0f, 2);
            int i = this.minLines;
            int i2 = this.maxLines;
            TextFieldLayoutHelper.checkMinMaxLines(i, i2);
            TextStyleHolder textStyleHolder = this.offsetMap;
            // The default range, 1 to Integer.MAX_VALUE, adds no line-count size modifier.
            if (i != 1 || i2 != Integer.MAX_VALUE) {
                sizeModifier = sizeModifier.then(new SizeModifier(textStyleHolder, i, i2));
            }

            boolean changedAccountInfo = composer.changed(accountInfo);
            Object rememberedValue = composer.rememberedValue();
            // The action is rebuilt only on first composition or when accountInfo changes.
            // Otherwise the remembered instance is reused.
            if (changedAccountInfo || rememberedValue == RememberMarker.EMPTY) {
                rememberedValue = new SwitchTask(4, accountInfo);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 action = (Function0) rememberedValue;
            OrientedFloat orientedFloat = this.dragState;
            Orientation orientation = (Orientation) orientedFloat.orientation.getValue();
            int unspecified = CursorPosition.UNSPECIFIED;
            // Use the selection end that moved since the last composition.
            int offset = (int) (j >> 32);
            long lastPacked = orientedFloat.lastPacked;
            // For example, with last (3,7) and now (3,9), the start is unchanged, so offset 9 is
            // used. If neither end moved, the offset comes from packedOffset.
            if (offset == (int) (lastPacked >> 32)) {
                offset = (int) (j & 0xffffffffL);
                if (offset == (int) (lastPacked & 0xffffffffL)) {
                    offset = CursorPosition.packedOffset(j);
                }
            }
            // This is stored after the comparison, so the next composition compares against this
            // selection.
            orientedFloat.lastPacked = j;
            TextLayoutParams textLayoutParams = textRange.text;
            TransformedInput transformedInput = ClearingStatus.resolve(this.layoutInfo, textLayoutParams);
            int ordinal = orientation.ordinal();
            UiModifier orientedModifier;
            if (ordinal != 0) {
                // Only ordinals 0 and 1 are handled; any other orientation throws NoWhenBranchMatchedException.
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                orientedModifier = new OrientationNode(orientedFloat, offset, transformedInput, action);
            } else {
                orientedModifier = new AudioDeviceType(orientedFloat, offset, transformedInput, action);
            }
            // The order of then decides wrapping: content is clipped first, then the orientation
            // node, decoration, padding, pointer, focus and scroll are layered outward in that
            // sequence.
            UiModifier baseModifier = DrawModifiers.clipContent(sizeModifier).then(orientedModifier).then(this.decorationModifier).then(this.paddingModifier).then(new PointerNode(textStyleHolder)).then(this.focusModifier).then(this.scrollModifier);
            Utilities.layoutBox(ViewportModifiers.withRequester(baseModifier, this.insets),
                    ContentLambdas.create(1412697320, new TextFieldLayerContent(this.textFieldState, accountInfo, this.singleLine, this.enabled, this.innerContent, textRange, this.textMeasurer, this.colors, i2), composer),
                    composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
