package U;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for R8's merged class of material3's OutlinedTextFieldKt: hands each call to the real member,
 * with the arguments R8 dropped put back. (OutlinedTextField, not TextField: the app's merged lambdas hold
 * the outlined container, a "Container" box with the label cutout.)
 */
public final class I1_2 {
    private I1_2() {
    }

    /**
     * {@code OutlinedTextField(value: String, ...)}, 23 parameters. R8 dropped placeholder, leadingIcon, prefix
     * and suffix (default bits 7, 8, 10, 11 set in every call: null), colors (bit 22: null) and
     * {@code $changed2} (interactionSource, shape and colors all default: 0). The masks place the second
     * lambda (R8 slot 7) at trailingIcon (bit 9) and the third (slot 8) at supportingText (bit 12).
     */
    public static void a(String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly,
            TextStyle textStyle, Function2 label, Function2 trailingIcon, Function2 supportingText, boolean isError,
            VisualTransformation visualTransformation, KeyboardOptions keyboardOptions,
            KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines,
            MutableInteractionSource interactionSource, Shape shape, Composer composer, int changed, int changed1,
            int defaults) {
        OutlinedTextFieldKt.OutlinedTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, label,
                (Function2) null, (Function2) null, trailingIcon, (Function2) null, (Function2) null, supportingText,
                isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines,
                interactionSource, shape, (TextFieldColors) null, composer, changed, changed1, 0, defaults);
    }
}
