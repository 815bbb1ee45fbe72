/*
 * Composable content. Kinds 0 to 4 each choose one of two string resources by flag and pass the
 * text to U.Z2.b, skipping when the composer allows. The last kind passes the SliderState scope,
 * the flag and the colors to U.h2_2.b along with SliderDefaults. Only kind 4 reads the title
 * medium style from LocalTypography, while kinds 0 to 3 pass null in that slot. scopeArg is read
 * only by the slider kind.
 */
package app.ui;

import android.content.res.Resources;

import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderState;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;

/**
 * Three-argument content lambda whose branch is chosen by kind. Kinds 0 to 4 cast payload to
 * Resources, and any other kind casts it to SliderColors, so the payload type must match the kind or the
 * cast throws.
 */
public final class ButtonLabelContent2 implements Function3 {
    /**
     * Fixed at construction, it picks the branch in invoke.
     */
    public final int kind;
    /**
     * In kinds 0 to 4 it selects the first resource id when true and the second when false; in the
     * slider kind it is passed straight to U.h2_2.b.
     */
    public final boolean flag;
    public final Object payload;

    public ButtonLabelContent2(boolean flag, Object payload, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // changed arrives boxed and is unboxed before the bit test.
                    int changed = ((Number) changedArg).intValue();
                    Resources resources = (Resources) this.payload;
                    // This holds only when bit 0x10 is set and bit 0x01 is clear in changed. For
                    // example 0x10 passes, while 0x11 and 0x12 do not, and only then is
                    // composer.getSkipping() consulted.
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String string = resources.getString(flag ? 2131362097 : 2131361844);
                        // Only the string and the composer vary here, and the trailing mask is the
                        // same in kinds 0 to 3.
                        U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    Resources resources = (Resources) this.payload;
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String string = resources.getString(flag ? 2131362263 : 2131362259);
                        U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    Resources resources = (Resources) this.payload;
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String string = resources.getString(flag ? 2131362014 : 2131362082);
                        U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    Resources resources = (Resources) this.payload;
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String string = resources.getString(flag ? 2131362139 : 2131362322);
                        U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    Resources resources = (Resources) this.payload;
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String string;
                        if (flag) {
                            string = resources.getString(2131362201);
                        } else {
                            string = resources.getString(2131362202);
                        }
                        // Kind 4 alone passes a style, read from LocalTypography through the
                        // composer, and its trailing mask differs from the one in kinds 0 to 3.
                        U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(),
                                composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            // Unlike the text kinds, this branch calls through on every invocation without
            // consulting getSkipping.
            default:
                {
                    // scopeArg is cast to SliderState, and the cast fails if the caller passes
                    // another scope.
                    SliderState scope = (SliderState) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    SliderDefaults defaults = SliderDefaults.INSTANCE;
                    SliderColors colors = (SliderColors) this.payload;
                    // The changed flags are cut to bits 1 to 3 and combined with 0x6000000, so
                    // changed = 0x17 gives 0x6 | 0x6000000 = 0x6000006.
                    U.h2_2.b(defaults, scope, null, flag, colors, null, null, 0.0F, 0.0F, composer, changed & 0xe | 0x6000000);
                    return Unit.INSTANCE;
                }
        }
    }
}
