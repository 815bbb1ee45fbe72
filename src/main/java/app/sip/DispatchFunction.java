/*
 * A Function1 whose kind, fixed at construction, selects one of four unrelated actions on target
 * using the int number. The actions are: removing an account slot through the manager's transport;
 * setting an accessibility description for a reminder-days option; replacing text in a
 * TextFieldBuffer and moving the cursor; and inserting a collection into a list at an index.
 */
package app.sip;

import android.content.res.Resources;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import app.call.RetentionOptions;
import app.sip.support.CallHelpers;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.ranges.RangesKt;

public final class DispatchFunction implements Function1 {
    public final int kind;
    public final Object target;
    public final int number;

    public DispatchFunction(int number, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.number = number;
    }

    public DispatchFunction(int index, Collection collection) {
        this.kind = 3;
        this.number = index;
        this.target = collection;
    }

    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        int number = this.number;
        switch (kind) {
            case 0:
                SipAccountManager sipAccountManager = (SipAccountManager) target;
                long longValue = ((Long) input).longValue();
                FrameSession frameSession = sipAccountManager.transport;
                // number is the slot to remove. FrameSession.trySend receives code 18 and a
                // NativeFetch bound to the session, the Long input and that slot, and its result
                // is returned as is.
                return frameSession.trySend(18, new NativeFetch(frameSession, longValue, number));
            case 1:
                Resources res = (Resources) target;
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) input;
                List list = RetentionOptions.RETENTION_OPTIONS_DAYS;
                // A number of 0 uses the pr_never text, and any other count uses the plural
                // pr_after_days text with the count inserted.
                String never = number == 0 ? CallHelpers.getText("pr_never") : CallHelpers.getPluralText("pr_after_days", number, Integer.valueOf(number));
                String string = res.getString(pl.aldemex.sip.R.string.a11y_reminder_days_option, never);
                SemanticsPropertiesKt.setContentDescription(semantics, string);
                return unit;
            case 2:
                String text = (String) target;
                TextFieldBuffer editState = (TextFieldBuffer) input;
                TextRange cursorPosition = N.a_2.i(editState);
                if (cursorPosition != null) {
                    long packed = Y0.O_2.a(cursorPosition);
                    // The packed long holds the start in its high 32 bits and the end in its low
                    // 32 bits. Without a range, the else branch replaces the buffer's own range
                    // instead.
                    int rangeStart = (int) (packed >> 32);
                    int rangeEnd = (int) (packed & 4294967295L);
                    ImeEditCommand_androidKt.imeReplace(editState, rangeStart, rangeEnd, text);
                } else {
                    ImeEditCommand_androidKt.imeReplace(editState, Y0.O_2.g(N.a_2.h(editState)), Y0.O_2.f(N.a_2.h(editState)), text);
                }
                int start = Y0.O_2.g(N.a_2.h(editState));
                // When number is positive, the cursor lands number - 1 past the new start;
                // otherwise it lands at number - text length from it. The result is clamped to the
                // buffer: start 5 with number 2 gives 6, and start 5 with number 0 and text "ab"
                // gives 3.
                int cursor = RangesKt.coerceIn(number > 0 ? (start + number) - 1 : (start + number) - text.length(), 0, editState.getLength());
                N.a_2.f(editState, TextRangeKt.TextRange(cursor, cursor));
                return unit;
            default:
                Collection collection = (Collection) target;
                // Inserts the collection at position number and returns whether the list changed.
                return ((List) input).addAll(number, collection);
        }
    }
}
