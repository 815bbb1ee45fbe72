package app.ui;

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

// Composable content backed by one state: dropdown items, a toggle label, or a list item; branch selects which.
public final class DropdownMenuContent implements Function3 {
    public final int branch;
    public final X.Y_2 itemsState;

    public DropdownMenuContent(X.Y_2 mutableState, int i) {
        this.branch = i;
        this.itemsState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.branch) {
            case 0:
                x.s_2 DropdownMenu = (x.s_2) obj;
                X.F_2 composer = (X.F_2) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(DropdownMenu, "$this$DropdownMenu");
                if ((intValue & 17) != 16 || !composer.E()) {
                    // The state must hold a List of Pair whose first is the label String and whose second
                    // is the Function0 action; other types throw ClassCastException. An empty list
                    // draws no items.
                    for (Pair contact : (List<Pair>) this.itemsState.getValue()) {
                        String str = (String) contact.getFirst();
                        Function0 action = (Function0) contact.getSecond();
                        // Each item gets its own MenuItemLabel and the action from its own pair.
                        U.l_2.b(h0.k_2.d(-2113211199, new MenuItemLabel(0, str), composer), action, null, false, null, null, composer, 6);
                    }
                    break;
                } else {
                    composer.V();
                    break;
                }
            case 1:
                x.m0_2 Button = (x.m0_2) obj;
                X.F_2 composer2 = (X.F_2) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(Button, "$this$TextButton");
                if ((intValue2 & 17) != 16 || !composer2.E()) {
                    // The state must hold a Boolean here: true shows "123" and false shows "ABC".
                    U.Z2.b(((Boolean) this.itemsState.getValue()).booleanValue() ? "123" : "ABC", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.V();
                    break;
                }
            default:
                z.c_2 item = (z.c_2) obj;
                X.F_2 composer3 = (X.F_2) obj2;
                int intValue3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if ((intValue3 & 17) != 16 || !composer3.E()) {
                    composer3.a0(5004770);
                    // Both values are created only when the lookup returns the X.j_2.a sentinel,
                    // then stored with k0. Both capture the same itemsState, so the setter and the
                    // handler act on one state.
                    Object rememberedValue = composer3.P();
                    X.Y_2 mutableState = this.itemsState;
                    if (rememberedValue == X.j_2.a) {
                        rememberedValue = new StateSetter(mutableState, 24);
                        composer3.k0(rememberedValue);
                    }
                    Function1 transform = (Function1) rememberedValue;
                    Object composableLambda = ColumnLayoutHelper.rememberComposableLambda(5004770, composer3, false);
                    if (composableLambda == X.j_2.a) {
                        composableLambda = new EnabledHandler(mutableState, 5);
                        composer3.k0(composableLambda);
                    }
                    Function0 action2 = (Function0) composableLambda;
                    composer3.p(false);
                    CallStateKt.ActionSurface(transform, false, action2, new k1.f_2(48), new k1.f_2(4), composer3, 224694, 0);
                    break;
                } else {
                    composer3.V();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
