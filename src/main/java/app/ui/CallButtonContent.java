package app.ui;

import android.content.res.Resources;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.R;

/**
 * The label of one of the call screen's TextButtons (RowScope content) for a call: kind 1 is the
 * hold button, disabled while the call is on hold.
 */
public final class CallButtonContent implements Function3 {
    public final Object call;
    public final Resources resources;
    public final int kind;

    public CallButtonContent(Object call, Resources resources, int kind) {
        this.call = call;
        this.resources = resources;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(receiver, "$this$TextButton");
        if ((((Number) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            switch (this.kind) {
                // Kind 1 and any other
                default: {
                    String text = this.resources.getString(R.string.call_hold);
                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
