/*
 * Three no-argument screen callbacks chosen by mode, which each constructor fixes. Mode 0 sets
 * recording to false and calls CallStateKt.loadScreen with final argument 8, and mode 1 passes
 * every field to CallStateKt.updateScreen. Mode 2 copies recording into title only when it equals
 * "RECORDINGS", sets status to "new" and calls loadScreen with final argument 6. The three
 * constructors differ only in parameter order and mode, and all store the same 24 values.
 */
package app.ui;

import app.config.AppConfig;
import app.call.CallScreens;
import app.call.CallStateKt;
import app.call.SipEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class RecordingScreenAction implements Function0 {
    /**
     * Every field is final and assigned by each constructor, so an instance's behavior is fixed at
     * construction.
     */
    public final MutableState recording;
    public final MutableState title;
    public final MutableState status;
    public final Screen dialogs;
    public final AppConfig navigator;
    public final MutableState selected;
    public final SnackbarHostState theme;
    public final SipEvent permissions;
    public final MutableState time;
    public final MutableState name;
    public final MutableState callback;
    public final MutableState contacts;
    public final MutableState account;
    public final MutableState filter;
    public final MutableState search;
    public final MutableState loading;
    public final MutableState error;
    public final MutableState dismiss;
    public final MutableState sort;
    public final MutableState visible;
    public final MutableState hint;
    public final MutableState extra;
    public final MutableState extraState;
    /**
     * The only int-valued state; loadScreen receives it as its tenth argument in both mode 0 and
     * mode 2.
     */
    public final MutableIntState pager;
    public final int mode;

    /**
     * Mode 1; the parameters are in the same order as the updateScreen call in invoke.
     */
    public RecordingScreenAction(AppConfig navigator, SnackbarHostState theme, SipEvent permissions, MutableState recording, MutableState title, MutableState status, MutableState selected, MutableState time, MutableState name, MutableState callback, MutableState contacts, MutableState account, MutableState filter, Screen dialogs, MutableState search, MutableIntState pager, MutableState loading, MutableState error, MutableState dismiss, MutableState sort, MutableState visible, MutableState hint, MutableState extra, MutableState extraState) {
        this.mode = 1;
        this.navigator = navigator;
        this.theme = theme;
        this.permissions = permissions;
        this.recording = recording;
        this.title = title;
        this.status = status;
        this.selected = selected;
        this.time = time;
        this.name = name;
        this.callback = callback;
        this.contacts = contacts;
        this.account = account;
        this.filter = filter;
        this.dialogs = dialogs;
        this.search = search;
        this.pager = pager;
        this.loading = loading;
        this.error = error;
        this.dismiss = dismiss;
        this.sort = sort;
        this.visible = visible;
        this.hint = hint;
        this.extra = extra;
        this.extraState = extraState;
    }

    /**
     * Mode 0; apart from the leading recording, the parameters follow the order of mode 0's
     * loadScreen call.
     */
    public RecordingScreenAction(MutableState recording, Screen dialogs, AppConfig navigator, MutableState title, MutableState status, MutableState selected, SnackbarHostState theme, SipEvent permissions, MutableState time, MutableState name, MutableIntState pager, MutableState callback, MutableState contacts, MutableState account, MutableState filter, MutableState search, MutableState loading, MutableState error, MutableState dismiss, MutableState sort, MutableState visible, MutableState hint, MutableState extra, MutableState extraState) {
        this.mode = 0;
        this.recording = recording;
        this.dialogs = dialogs;
        this.navigator = navigator;
        this.title = title;
        this.status = status;
        this.selected = selected;
        this.theme = theme;
        this.permissions = permissions;
        this.time = time;
        this.name = name;
        this.pager = pager;
        this.callback = callback;
        this.contacts = contacts;
        this.account = account;
        this.filter = filter;
        this.search = search;
        this.loading = loading;
        this.error = error;
        this.dismiss = dismiss;
        this.sort = sort;
        this.visible = visible;
        this.hint = hint;
        this.extra = extra;
        this.extraState = extraState;
    }

    /**
     * Mode 2; this order does not follow mode 2's loadScreen call, which moves recording near the
     * end and omits title.
     */
    public RecordingScreenAction(MutableState recording, MutableState title, MutableState status, Screen dialogs, AppConfig navigator, MutableState selected, MutableState time, SnackbarHostState theme, SipEvent permissions, MutableState name, MutableState callback, MutableIntState pager, MutableState contacts, MutableState account, MutableState filter, MutableState search, MutableState loading, MutableState error, MutableState dismiss, MutableState sort, MutableState visible, MutableState hint, MutableState extra, MutableState extraState) {
        this.mode = 2;
        this.recording = recording;
        this.title = title;
        this.status = status;
        this.dialogs = dialogs;
        this.navigator = navigator;
        this.selected = selected;
        this.time = time;
        this.theme = theme;
        this.permissions = permissions;
        this.name = name;
        this.callback = callback;
        this.pager = pager;
        this.contacts = contacts;
        this.account = account;
        this.filter = filter;
        this.search = search;
        this.loading = loading;
        this.error = error;
        this.dismiss = dismiss;
        this.sort = sort;
        this.visible = visible;
        this.hint = hint;
        this.extra = extra;
        this.extraState = extraState;
    }

    @Override
    public final Object invoke() {
        // Most fields share the type MutableState, so passing two of them in swapped order still
        // compiles; each call must follow its callee's parameter order.
        switch (this.mode) {
            // The final numeric arguments, 8 here and 6 in mode 2, are constants and are not
            // derived from any field.
            case 0:
                // recording is not passed to loadScreen in this mode; it is only set to false
                // first.
                CallScreens.setBooleanState(this.recording, false);
                // The orders differ between modes: title is the third argument here, whereas mode
                // 2 passes selected third, leaves title out and passes recording as the
                // twenty-second argument.
                CallStateKt.loadScreen(dialogs, navigator, title, status, selected, theme, permissions, time, name, pager, callback, contacts, account, filter, search, loading, error, dismiss, sort, visible, hint, extra, extraState, 8);
                break;
            case 1:
                // A plain pass-through of all 24 fields, with no state changed first.
                CallStateKt.updateScreen(navigator, theme, permissions, recording, title, status, selected, time, name, callback, contacts, account, filter, dialogs, search, pager, loading, error, dismiss, sort, visible, hint, extra, extraState);
                break;
            default:
                MutableState recording = this.recording;
                String value = (String) recording.getValue();
                // Keep the value only when it is the recordings screen
                String str = !Intrinsics.areEqual(value, "RECORDINGS") ? null : value;
                // For example, "RECORDINGS" is kept, while any other value, including null, sets
                // title to null.
                title.setValue(str);
                MutableState status = this.status;
                // Set before loadScreen, which receives status as its fifth argument and so sees
                // "new".
                status.setValue("new");
                CallStateKt.loadScreen(dialogs, navigator, selected, time, status, theme, permissions, name, callback, pager, contacts, account, filter, search, loading, error, dismiss, sort, visible, hint, extra, recording, extraState, 6);
                break;
        }
        return Unit.INSTANCE;
    }
}
