package app.ui;

import app.call.CallManager;
import app.call.RouteMode;
import app.call.SipEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FieldUpdateAction implements Function0 {
    public final /* synthetic */ SipEvent $account;
    public final /* synthetic */ String $text;
    public final /* synthetic */ int $variant;

    public /* synthetic */ FieldUpdateAction(SipEvent sipEvent, String str, int i) {
        this.$variant = i;
        this.$account = sipEvent;
        this.$text = str;
    }

    @Override
    public final Object invoke() {
        // The variant is fixed at construction. Variant 0 replaces with EXTENSION, 1 with CITY,
        // and any other value dials the text with no route.
        switch (this.$variant) {
            case 0:
                // No account id: the call goes out on the default account.
                ((CallManager) this.$account).dial(RouteMode.EXTENSION, this.$text, null);
                return Unit.INSTANCE;
            case 1:
                ((CallManager) this.$account).dial(RouteMode.CITY, this.$text, null);
                return Unit.INSTANCE;
            default:
                ((CallManager) this.$account).dial(null, this.$text, null);
                return Unit.INSTANCE;
        }
    }
}
