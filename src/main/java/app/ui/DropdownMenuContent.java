package app.ui;

import app.call.CallStateKt;
import app.coroutine.ColumnLayoutHelper;
import app.sip.ui.StateSetter;

import java.util.List;

// Composable content backed by one state: dropdown items, a toggle label, or a list item; branch selects which.
public final class DropdownMenuContent implements m2.f_2 {
    public final int branch;
    public final X.Y_2 itemsState;

    public DropdownMenuContent(X.Y_2 mutableState, int i) {
        this.branch = i;
        this.itemsState = mutableState;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        switch (this.branch) {
            case 0:
                x.s_2 DropdownMenu = (x.s_2) obj;
                X.F_2 composer = (X.F_2) obj2;
                int intValue = ((Number) obj3).intValue();
                n2.j_2.f(DropdownMenu, "$this$DropdownMenu");
                if ((intValue & 17) != 16 || !composer.E()) {
                    // The state must hold a List of Z1.g_2 whose d is the label String and whose e
                    // is the m2.a_2 action; other types throw ClassCastException. An empty list
                    // draws no items.
                    for (Z1.g_2 contact : (List<Z1.g_2>) this.itemsState.getValue()) {
                        String str = (String) contact.d;
                        m2.a_2 action = (m2.a_2) contact.e;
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
                n2.j_2.f(Button, "$this$TextButton");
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
                n2.j_2.f(item, "$this$item");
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
                    m2.c_2 transform = (m2.c_2) rememberedValue;
                    Object composableLambda = ColumnLayoutHelper.rememberComposableLambda(5004770, composer3, false);
                    if (composableLambda == X.j_2.a) {
                        composableLambda = new EnabledHandler(mutableState, 5);
                        composer3.k0(composableLambda);
                    }
                    m2.a_2 action2 = (m2.a_2) composableLambda;
                    composer3.p(false);
                    CallStateKt.ActionSurface(transform, false, action2, new k1.f_2(48), new k1.f_2(4), composer3, 224694, 0);
                    break;
                } else {
                    composer3.V();
                    break;
                }
        }
        return Z1.n_2.a;
    }
}
