/*
 * A one-argument function whose kind picks the update it applies to the state it receives. Kind 0
 * sets the confirmed flag on a matching number in ProductAccountSettings, and kind 1 sets a
 * graphics layer's alpha. Any other kind changes nothing and returns Unit.
 */
package app.call;

import androidx.compose.material3.SliderState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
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

    /**
     * Same fields as the other constructor, with the arguments taken in a different order.
     */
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
                    // Every DdiEntry whose number equals the payload gets confirmed as its
                    // preferred flag; every other entry is kept unchanged.
                    arrayList.add(Intrinsics.areEqual(next.number, number) ? DdiEntry.copy(next, null, this.confirmed, 3) : next);
                }
                // internalNumbers is copied with confirmed in its internal-confirmed position only
                // when its city number equals the payload. Otherwise the object is reused as is.
                return ProductAccountSettings.copy(accountSettings, null, null, Intrinsics.areEqual(internalNumbers.cityNumber, number) ? InternalNumbers.copy(accountSettings.internalNumbers, false, null, null, this.confirmed, false, null, false, 119) : internalNumbers, arrayList, null, null, false, null, 8167);
            case 1:
                // When confirmed, alpha is fixed at 1; otherwise it comes from the payload
                // provider each time this runs.
                Function0 alphaProvider = (Function0) payload;
                ((GraphicsLayerScope) state).setAlpha(this.confirmed ? 1.0f : ((Number) alphaProvider.invoke()).floatValue());
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
