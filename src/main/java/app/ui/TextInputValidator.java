/*
 * Text-change callbacks that store new input in valueState and reset errorState, with rules chosen
 * by kind. Kinds 1, 2 and 4 accept up to 30, 40 and 64 characters. Kind 3 accepts up to 12 decimal
 * digits. The default kind stores the first 2000 characters. Kind 0 stores any text and sets the
 * error to FALSE. Kinds 1 and 2 clear the error even when they reject the text, while kinds 3 and
 * 4 change nothing when they reject it.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextInputValidator implements Function1 {
    public final int kind;
    public final MutableState valueState;
    public final MutableState errorState;

    public TextInputValidator(final MutableState valueState, final MutableState errorState, final int kind) {
        this.kind = kind;
        this.valueState = valueState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(final Object o) {
        final String value = (String)o;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(value, "it");
                this.valueState.setValue(value);
                this.errorState.setValue(Boolean.FALSE);
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(value, "it");
                // Example: a 31-character input leaves the old value in place but still clears the
                // error.
                if (value.length() <= 30) {
                    this.valueState.setValue(value);
                }
                this.errorState.setValue(null);
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(value, "it");
                if (value.length() <= 40) {
                    this.valueState.setValue(value);
                }
                this.errorState.setValue(null);
                break;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(value, "value");
                // Example: "0123456789012" has 13 characters and is rejected without any state
                // change.
                if (value.length() <= 12) {
                    // Accept only decimal digits
                    int i = 0;
                    while (i < value.length()) {
                        final char char1 = value.charAt(i);
                        // ':' is the character right after '9', so any character outside '0' to
                        // '9' ends the call with both states unchanged; "12a" is rejected.
                        if ('0' > char1 || char1 >= ':') {
                            return Unit.INSTANCE;
                        }
                        ++i;
                    }
                    // Reached only when every character passed; an empty string passes and is
                    // stored.
                    this.valueState.setValue(value);
                    this.errorState.setValue(null);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(value, "it");
                // Example: a 65-character input is dropped and any existing error stays set.
                if (value.length() <= 64) {
                    this.valueState.setValue(value);
                    this.errorState.setValue(null);
                }
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter(value, "it");
                // Longer text is cut, not rejected; a 2500-character paste stores its first 2000
                // characters.
                this.valueState.setValue(StringsKt.take(value, 2000));
                this.errorState.setValue(null);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
