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
        // and any other value goes to mediaScheduler with only the text.
        switch (this.$variant) {
            case 0:
                // Mask 4: the third parameter takes its default value.
                CallManager.onUserReplace$default((CallManager) this.$account, RouteMode.EXTENSION, this.$text, 4);
                return Unit.INSTANCE;
            case 1:
                CallManager.onUserReplace$default((CallManager) this.$account, RouteMode.CITY, this.$text, 4);
                return Unit.INSTANCE;
            default:
                ((CallManager) this.$account).mediaScheduler(null, this.$text, null);
                return Unit.INSTANCE;
        }
    }
}
