package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The onTextLayout callback of one text of the call screen: it hands the layout result to the
 * screen's listener together with the target that produced it (0 header button, 1 title, 2
 * number, 3 contact details, 4 status, 5 recording timer), so the screen can tell which text
 * overflowed.
 */
public final class EventClick implements Function1 {
    public final int kind;
    public final Function2 onEventClick;

    public EventClick(int kind, Function2 onEventClick) {
        this.kind = kind;
        this.onEventClick = onEventClick;
    }

    @Override
    public final Object invoke(Object obj) {
        // A TextLayoutResult for the texts; the header button, contact details and timer hand on
        // the layout of their own text.
        Intrinsics.checkNotNullParameter(obj, "it");
        int target;
        switch (this.kind) {
            case 0:
                target = 0;
                break;
            case 1:
                target = 1;
                break;
            case 2:
                target = 2;
                break;
            case 3:
                target = 3;
                break;
            case 4:
                target = 4;
                break;
            // Kind 5 and any other: the recording timer
            default:
                target = 5;
                break;
        }
        this.onEventClick.invoke(Integer.valueOf(target), obj);
        return Unit.INSTANCE;
    }
}
