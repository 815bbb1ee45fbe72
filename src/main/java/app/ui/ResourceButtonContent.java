package app.ui;

import android.content.res.Resources;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.R;

/**
 * The label of one of the account list's TextButtons (RowScope content): kind 3 adds an account,
 * kind 4 chooses the default account that receives the calls (the "Line" section).
 */
public final class ResourceButtonContent implements Function3 {
    public final Resources resources;
    public final int kind;

    public ResourceButtonContent(Resources resources, int kind) {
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
            int id;
            switch (this.kind) {
                case 3:
                    id = R.string.account_add;
                    break;
                // Kind 4 and any other
                default:
                    id = R.string.accounts_line_choose;
                    break;
            }
            String text = this.resources.getString(id);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }
        return Unit.INSTANCE;
    }
}
