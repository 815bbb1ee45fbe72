package app.call;

import app.account.AccountUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class StateUpdateAction implements Function1 {
    public final int kind;

    public final Object payload;

    public final boolean confirmed;

    public StateUpdateAction(Object payload, boolean confirmed, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.confirmed = confirmed;
    }

    public StateUpdateAction(boolean confirmed, Object payload, int kind) {
        this.kind = kind;
        this.confirmed = confirmed;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object state) {
        switch (kind) {
            case 0:
                String number = (String) payload;
                ProductAccountSettings accountSettings = (ProductAccountSettings) state;
                InternalNumbers internalNumbers = accountSettings.internalNumbers;
                Iterable myNumbers = accountSettings.myNumbers;
                ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(myNumbers, 10));
                Iterator it = myNumbers.iterator();
                while (it.hasNext()) {
                    DdiEntry next = (DdiEntry) it.next();
                    arrayList.add(Intrinsics.areEqual(next.number, number) ? DdiEntry.copy(next, null, this.confirmed, 3) : next);
                }
                return ProductAccountSettings.copy(accountSettings, null, null, Intrinsics.areEqual(internalNumbers.cityNumber, number) ? InternalNumbers.copy(accountSettings.internalNumbers, false, null, null, this.confirmed, false, null, false, 119) : internalNumbers, arrayList, null, null, false, null, 8167);
            case 1:
                Function0 alphaProvider = (Function0) payload;
                ((u0.H_2) state).c(this.confirmed ? 1.0f : ((Number) alphaProvider.invoke()).floatValue());
                return Unit.INSTANCE;
            case 2:
                U.v2_2 sliderState = (U.v2_2) payload;
                V0.A_2 receiver = (V0.A_2) state;
                if (!this.confirmed) {
                    V0.y_2.a(receiver);
                }
                V0.y_2.n(receiver, String.valueOf(AccountUtils.roundFloat(sliderState.f.g() * 100) / 100.0f));
                U.i2_2 action = new U.i2_2(sliderState, 1);
                receiver.a(V0.n_2.i, new V0.a_2(null, action));
                return Unit.INSTANCE;
            default:
                d.f_2 launcher = (d.f_2) payload;
                J1.e_2 coroutineScope = (J1.e_2) state;
                launcher.a(this.confirmed);
                return new d.d_2(coroutineScope, launcher);
        }
    }
}
