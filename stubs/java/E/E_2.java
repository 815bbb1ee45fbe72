package E;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function2;

/** Stand-in for R8's merged class of foundation.text BasicTextFieldKt: hands each call to the real member. */
public final class E_2 {
    private E_2() {
    }

    /**
     * BasicTextField(state, modifier, enabled, readOnly, inputTransformation, textStyle, keyboardOptions,
     * onKeyboardAction, lineLimits, onTextLayout, interactionSource, cursorBrush, outputTransformation,
     * decorator, scrollState). R8 kept 11 of the 15 parameters and only $changed; the one caller's
     * $changed marks enabled, readOnly, onKeyboardAction and onTextLayout as left to their defaults
     * (its kept boolean is one of enabled/readOnly, passed as the placeholder false), and its null
     * scrollState and the dropped interactionSource are defaults too. So the default mask is bits
     * 2, 3, 7, 9, 10 and 14 (18060) and $changed1 is 0 (uncertain).
     */
    public static void a(TextFieldState state, Modifier modifier, boolean enabled,
            InputTransformation inputTransformation, TextStyle textStyle, KeyboardOptions keyboardOptions,
            TextFieldLineLimits lineLimits, Brush cursorBrush, OutputTransformation outputTransformation,
            TextFieldDecorator decorator, ScrollState scrollState, Composer composer, int changed) {
        BasicTextFieldKt.BasicTextField(state, modifier, enabled, false, inputTransformation, textStyle,
                keyboardOptions, (KeyboardActionHandler) null, lineLimits, (Function2) null,
                (MutableInteractionSource) null, cursorBrush, outputTransformation, decorator, scrollState, composer,
                changed, 0, 18060);
    }
}
