package app.ui;

import U.Z2;
import V.i0_2;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import x.b_2;
import androidx.compose.runtime.Composer;

public final class ComposableContentLambda implements Function2 {
    public final int variant;
    public final long color;
    public final Object content;

    /**
     * This constructor fixes variant 0, so content must be a String.
     */
    public ComposableContentLambda(long color, String text) {
        this.variant = 0;
        this.content = text;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Drawing is skipped only when the low two bits of changedArg equal 2 and
                // composer.getSkipping() holds. For example, 6 & 3 is 2, while 7 & 3 is 3 and always draws.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Z2.b((String) this.content, null, this.color, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 0, 24960, 241658);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    b_2.a(null, null, ComposableLambdaKt.rememberComposableLambda(777373901, true, new AutoSizeText(this.color, (String) this.content), composer, 54), composer, 3072, 7);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // This variant hands both bit tests to composer.shouldExecute instead of calling getSkipping(). Content
                // must be a Function2 here.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    long color = this.color;
                    Function2 innerContent = (Function2) this.content;
                    i0_2.c(color, innerContent, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Variants 0 and 1 cast content to String and any other variant casts it to Function2, so
     * content must match the variant.
     */
    public ComposableContentLambda(long color, Object content, int variant) {
        this.variant = variant;
        this.color = color;
        this.content = content;
    }
}
