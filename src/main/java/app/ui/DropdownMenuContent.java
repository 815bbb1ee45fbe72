package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.call.CallStateKt;
import app.coroutine.ColumnLayoutHelper;
import app.sip.ui.StateSetter;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

// Composable content backed by one state: dropdown items, a toggle label, or a list item; branch selects which.
public final class DropdownMenuContent implements Function3 {
    public final int branch;
    public final MutableState itemsState;

    public DropdownMenuContent(MutableState mutableState, int i) {
        this.branch = i;
        this.itemsState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.branch) {
            case 0:
                ColumnScope DropdownMenu = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(DropdownMenu, "$this$DropdownMenu");
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    // The state must hold a List of Pair whose first is the label String and whose second
                    // is the Function0 action; other types throw ClassCastException. An empty list
                    // draws no items.
                    for (Pair contact : (List<Pair>) this.itemsState.getValue()) {
                        String str = (String) contact.getFirst();
                        Function0 action = (Function0) contact.getSecond();
                        // Each item gets its own text label and the action from its own pair.
                        U.l_2.b(ComposableLambdaKt.rememberComposableLambda(-2113211199, true, new TextContent(0, str), composer, 54), action, null, false, null, null, composer, 6);
                    }
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                RowScope Button = (RowScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(Button, "$this$TextButton");
                if ((intValue2 & 17) != 16 || !composer2.getSkipping()) {
                    // The state must hold a Boolean here: true shows "123" and false shows "ABC".
                    U.Z2.b(((Boolean) this.itemsState.getValue()).booleanValue() ? "123" : "ABC", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            default:
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if ((intValue3 & 17) != 16 || !composer3.getSkipping()) {
                    composer3.startReplaceGroup(5004770);
                    // Both values are created only when the lookup returns the Composer.Companion.getEmpty() sentinel,
                    // then stored with updateRememberedValue. Both capture the same itemsState, so the setter and the
                    // handler act on one state.
                    Object rememberedValue = composer3.rememberedValue();
                    MutableState mutableState = this.itemsState;
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new StateSetter(mutableState, 24);
                        composer3.updateRememberedValue(rememberedValue);
                    }
                    Function1 transform = (Function1) rememberedValue;
                    Object composableLambda = ColumnLayoutHelper.nextRememberGroup(5004770, composer3, false);
                    if (composableLambda == Composer.Companion.getEmpty()) {
                        composableLambda = new EnabledHandler(mutableState, 5);
                        composer3.updateRememberedValue(composableLambda);
                    }
                    Function0 action2 = (Function0) composableLambda;
                    composer3.endReplaceGroup();
                    CallStateKt.ActionSurface(transform, false, action2, 48.0f, 4.0f, composer3, 224694, 0);
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
