/*
 * Composable content that shows a fixed text. Kinds 0 and 1 run the same code and pass the text
 * straight to U.Z2.b. Any other kind treats the first argument as a TooltipScope and hands it to
 * U.i3.a together with a remembered TextContent lambda for the same text. Each branch skips its
 * body when the change flags and the composer allow it.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;
import androidx.compose.material3.TooltipScope;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class ButtonLabel implements Function3 {
    /**
     * Only 0 and 1 have their own branches; every other value reaches the default branch.
     */
    public final int kind;

    public final String text;

    public ButtonLabel(int i, String str) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // 17 keeps bits 0 and 4; the call is skipped only for 16 with a skipping composer,
                // and these branches never read the first argument.
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    U.Z2.b(
                        this.text,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    U.Z2.b(
                        this.text,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Only this branch reads the first argument, so for the other kinds it is ignored.
                TooltipScope scope = (TooltipScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                int $dirty = intValue;
                if ((intValue & 6) == 0) {
                    // Bit 3 (8) chooses changedInstance(scope) over changed(scope). The result is recorded as 4 or 2
                    // in bits 1-2.
                    $dirty |= (($dirty & 8) == 0 ? composer.changed(scope) : composer.changedInstance(scope)) ? 4 : 2;
                }
                // Whether to render is left to composer.shouldExecute, given whether (dirty & 19) != 18
                // and bit 0.
                if (composer.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
                    // The last argument keeps bits 1-3 of dirty, which hold the scope's change
                    // state, and ORs in a fixed mask; for example, dirty 20 gives 20 & 0xE = 4.
                    U.i3.a(
                        scope,
                        null,
                        0.0f,
                        null,
                        0L,
                        0L,
                        0.0f,
                        0.0f,
                        ComposableLambdaKt.rememberComposableLambda(-999924215, true, new TextContent(6, this.text), composer, 54),
                        composer,
                        ($dirty & 0xE) | 0x30000000
                    );
                } else {
                    // Reached only when shouldExecute returns false; the previous output of this
                    // group is kept.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
