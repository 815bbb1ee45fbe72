/*
 * Supplies the label content for three button styles. Each instance is a three-argument composable
 * body taking a receiver scope, a Composer and change flags, and its kind picks the button style.
 * It reads the shared active state to choose between two string resources, then passes the text on
 * together with the composer. Because active is read during composition, a change to that state
 * makes the label recompose and show the other string.
 */
package app.ui;

import android.content.res.Resources;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonLabelContent implements Function3 {

    /**
     * 0 serves a Button, 1 a TextButton, and any other value an OutlinedButton; only the receiver
     * check and the pair of resources differ between them.
     */
    public final int kind;

    public final Resources resources;

    /**
     * Must hold a non-null Boolean; a null value makes the unboxing below throw.
     */
    public final MutableState active;

    public ButtonLabelContent(Resources resources, MutableState active, int i) {
        this.kind = i;
        this.resources = resources;
        this.active = active;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object suspendResult) {
        int changed = this.kind;
        Composer stateComposer = (Composer) composer;
        int changedFlags = ((Number) suspendResult).intValue();
        switch (changed) {
            case 0: {
                Intrinsics.checkNotNullParameter((RowScope) receiver, "$this$Button");
                // Skips the body only when flags & 17 equals 16 and the composer allows skipping.
                // Flags 16 or 18 give 16 and can skip, while 17 gives 17 and always redraws.
                if ((changedFlags & 17) == 16 && stateComposer.getSkipping()) {
                    stateComposer.skipToGroupEnd();
                } else {
                    boolean isActive = (Boolean) this.active.getValue();
                    // true picks the first resource and false the second; the other two branches
                    // repeat this pattern with their own pairs.
                    int resId = isActive ? 2131362013 : 2131362015;
                    String text = this.resources.getString(resId);
                    Intrinsics.checkNotNull(text);
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, stateComposer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((RowScope) receiver, "$this$TextButton");
                if ((changedFlags & 17) == 16 && stateComposer.getSkipping()) {
                    stateComposer.skipToGroupEnd();
                } else {
                    boolean isActive = (Boolean) this.active.getValue();
                    int resId = isActive ? 2131362277 : 2131362390;
                    String text = this.resources.getString(resId);
                    Intrinsics.checkNotNull(text);
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, stateComposer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter((RowScope) receiver, "$this$OutlinedButton");
                if ((changedFlags & 17) == 16 && stateComposer.getSkipping()) {
                    stateComposer.skipToGroupEnd();
                } else {
                    boolean isActive = (Boolean) this.active.getValue();
                    int resId = isActive ? 2131362219 : 2131362289;
                    String text = this.resources.getString(resId);
                    Intrinsics.checkNotNull(text);
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, stateComposer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
