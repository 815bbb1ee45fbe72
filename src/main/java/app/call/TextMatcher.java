/*
 * Function2 whose behavior depends on kind. Kinds 0 and 1 decode a byte array as UTF-8 and compare
 * the normalized result with expected, and kind 2 shows expected as a composable title.
 */
package app.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import recording.RecordingValidator;

public final class TextMatcher implements Function2 {

    public final int kind;

    public final String expected;

    // Composable title variant; the int argument is not used
    public TextMatcher(int ignored, String str) {
        this.kind = 2;
        this.expected = str;
    }

    public TextMatcher(String str, int i3, byte marker) {
        this.kind = i3;
        this.expected = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                byte[] bytes = (byte[]) obj;
                // Both sides are normalized, so values that differ only in ways normalizeLogin
                // erases still match.
                return Boolean.valueOf(Intrinsics.areEqual(RecordingValidator.normalizeLogin(new String(bytes, Charsets.UTF_8)), RecordingValidator.normalizeLogin(this.expected)));
            case 1:
                byte[] bytes2 = (byte[]) obj;
                // Only the decoded bytes are normalized; expected is compared exactly as given.
                return Boolean.valueOf(Intrinsics.areEqual(RecordingValidator.normalizeLogin(new String(bytes2, Charsets.UTF_8)), this.expected));
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                CallScreens.showTitle(this.expected, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
