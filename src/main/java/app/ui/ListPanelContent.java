/*
 * Restarts a composition by replaying CallScreens.dialerScreen with the sixteen values captured at
 * construction. Only the Composer is taken from invoke; the second argument is not read.
 */
package app.ui;

import app.call.DialerTab;
import app.call.CallScreens;
import app.call.ContactLookupStatus;
import app.call.SipEvent;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ListPanelContent implements Function2 {
    public final DialerTab $panelState;
    public final Function0 $messages;
    public final Function0 $content;
    public final androidx.compose.foundation.text.input.TextFieldState $listState;
    /**
     * $expanded is a plain boolean fixed at construction, so a different value needs a new
     * instance.
     */
    public final boolean $expanded;
    public final Function0 $loadingMessage;
    public final List $currentRoute;
    public final SipEvent $sipEvent;
    public final ContactLookupStatus $status;
    /**
     * $extras is stored as Object although the constructor takes a List, and it is cast back to
     * List when passed on.
     */
    public final Object $extras;
    public final Function0 $defaultMessage;
    public final Function0 $infoAction;
    public final Function0 $infoSubtitle;
    public final Function0 $extra;
    public final String $callTitle;
    public final Function0 $onError;

    /**
     * The last parameter, flags, is accepted but not kept in any field.
     */
    public ListPanelContent(DialerTab panelState, Function0 messages, Function0 content, androidx.compose.foundation.text.input.TextFieldState listState, boolean expanded, Function0 loadingMessage, List currentRoute, SipEvent sipEvent, ContactLookupStatus status, List extras, Function0 defaultMessage, Function0 infoAction, Function0 infoSubtitle, Function0 extra, String callTitle, Function0 onError, int flags) {
        this.$panelState = panelState;
        this.$messages = messages;
        this.$content = content;
        this.$listState = listState;
        this.$expanded = expanded;
        this.$loadingMessage = loadingMessage;
        this.$currentRoute = currentRoute;
        this.$sipEvent = sipEvent;
        this.$status = status;
        this.$extras = extras;
        this.$defaultMessage = defaultMessage;
        this.$infoAction = infoAction;
        this.$infoSubtitle = infoSubtitle;
        this.$extra = extra;
        this.$callTitle = callTitle;
        this.$onError = onError;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        // Always passes RecomposeScopeImplKt.updateChangedFlags(49), whatever flags value the constructor received.
        int flags = RecomposeScopeImplKt.updateChangedFlags(49);
        // Arguments are forwarded in constructor order, followed by the Composer, the updated
        // flags and a literal 0. The result of dialerScreen is discarded and Unit is returned.
        CallScreens.dialerScreen(this.$panelState, this.$messages, this.$content, this.$listState, this.$expanded, this.$loadingMessage, this.$currentRoute, this.$sipEvent, this.$status, (List) this.$extras, this.$defaultMessage, this.$infoAction, this.$infoSubtitle, this.$extra, this.$callTitle, this.$onError, $composer, flags, 0);
        return Unit.INSTANCE;
    }
}
