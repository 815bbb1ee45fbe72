/*
 * Row content for two text buttons, each showing one label: kind 0 shows the delete-all-messages
 * string and kind 1 the delete-all-calls string. SlotCache wraps the two shared instances once.
 */
package app.main;

import androidx.compose.ui.res.StringResources_androidKt;


import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

import pl.aldemex.sip.R;

public final class TextButtonSlot implements Function3 {
    public static final TextButtonSlot PRIMARY = new TextButtonSlot(0);
    public static final TextButtonSlot SECONDARY = new TextButtonSlot(1);
    public final int kind;

    public TextButtonSlot(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0:
                RowScope scope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                // Throws if the receiver scope is null; otherwise the scope is unused.
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                // Skips only when (changed & 17) equals 16 and the composer allows skipping. So
                // changed 16 can skip, while 17 or 0 always emits the label.
                if ((changed & 17) != 16 || !composer.getSkipping()) {
                    U.Z2.b(StringResources_androidKt.stringResource(R.string.screen_settings_delete_all_messages, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                RowScope scope2 = (RowScope) obj;
                Composer composer2 = (Composer) obj2;
                int changed2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope2, "$this$TextButton");
                // Same check as kind 0, with the delete-all-calls label.
                if ((changed2 & 17) != 16 || !composer2.getSkipping()) {
                    U.Z2.b(StringResources_androidKt.stringResource(R.string.screen_settings_delete_all_calls, composer2, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
