/*
 * Composable content that shows one string resource as text, chosen by kind: 0 shows resource
 * 2131362620 and 1 shows 2131362621. SlotCache wraps the two shared instances once.
 */
package app.main;

import androidx.compose.ui.res.StringResources_androidKt;


import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class IconSlot implements Function2 {
    public static final IconSlot PRIMARY = new IconSlot(0);
    public static final IconSlot SECONDARY = new IconSlot(1);
    public final int kind;

    public IconSlot(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // Composition is skipped only when (changed & 3) equals 2 and the composer allows
                // skipping. So changed 2 can skip, while 0 or 3 always emits the text.
                if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    U.Z2.b(StringResources_androidKt.stringResource(2131362620, (Composer) obj, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, (Composer) obj, 0, 0, 262142);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Same check as kind 0, with the other string.
                if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    U.Z2.b(StringResources_androidKt.stringResource(2131362621, (Composer) obj, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, (Composer) obj, 0, 0, 262142);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
