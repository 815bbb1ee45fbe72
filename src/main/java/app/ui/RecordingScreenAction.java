package app.ui;

import app.call.CallStateKt;
import app.call.SipEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * One action with three behaviours. The constructors differ only in parameter order and the mode
 * they set, so callers must match the order of the overload they use.
 */
public final class RecordingScreenAction implements Function0 {
    public final X.Y_2 recording;
    public final X.Y_2 title;
    public final X.Y_2 status;
    public final CallSessionManager dialogs;
    public final AppConfig navigator;
    public final X.Y_2 selected;
    public final U.E2_2 theme;
    public final SipEvent permissions;
    public final X.Y_2 time;
    public final X.Y_2 name;
    public final X.Y_2 callback;
    public final X.Y_2 contacts;
    public final X.Y_2 account;
    public final X.Y_2 filter;
    public final X.Y_2 search;
    public final X.Y_2 loading;
    public final X.Y_2 error;
    public final X.Y_2 dismiss;
    public final X.Y_2 sort;
    public final X.Y_2 visible;
    public final X.Y_2 hint;
    public final X.Y_2 extra;
    public final X.Y_2 extraState;
    public final X.f0_2 pager;
    public final int mode;

    public RecordingScreenAction(AppConfig navigator, U.E2_2 theme, SipEvent permissions, X.Y_2 recording, X.Y_2 title, X.Y_2 status, X.Y_2 selected, X.Y_2 time, X.Y_2 name, X.Y_2 callback, X.Y_2 contacts, X.Y_2 account, X.Y_2 filter, CallSessionManager dialogs, X.Y_2 search, X.f0_2 pager, X.Y_2 loading, X.Y_2 error, X.Y_2 dismiss, X.Y_2 sort, X.Y_2 visible, X.Y_2 hint, X.Y_2 extra, X.Y_2 extraState) {
        // Mode 1 forwards every field to CallStateKt.updateScreen.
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

    public RecordingScreenAction(X.Y_2 recording, CallSessionManager dialogs, AppConfig navigator, X.Y_2 title, X.Y_2 status, X.Y_2 selected, U.E2_2 theme, SipEvent permissions, X.Y_2 time, X.Y_2 name, X.f0_2 pager, X.Y_2 callback, X.Y_2 contacts, X.Y_2 account, X.Y_2 filter, X.Y_2 search, X.Y_2 loading, X.Y_2 error, X.Y_2 dismiss, X.Y_2 sort, X.Y_2 visible, X.Y_2 hint, X.Y_2 extra, X.Y_2 extraState) {
        // Mode 0 clears the recording flag, then opens a screen.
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

    public RecordingScreenAction(X.Y_2 recording, X.Y_2 title, X.Y_2 status, CallSessionManager dialogs, AppConfig navigator, X.Y_2 selected, X.Y_2 time, U.E2_2 theme, SipEvent permissions, X.Y_2 name, X.Y_2 callback, X.f0_2 pager, X.Y_2 contacts, X.Y_2 account, X.Y_2 filter, X.Y_2 search, X.Y_2 loading, X.Y_2 error, X.Y_2 dismiss, X.Y_2 sort, X.Y_2 visible, X.Y_2 hint, X.Y_2 extra, X.Y_2 extraState) {
        // Mode 2 reads recording as a String, so this constructor needs a state holding a String
        // or null.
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
        // Most fields share the type X.Y_2, so passing two of them in swapped order still
        // compiles; each call must follow its callee's parameter order.
        switch (this.mode) {
            case 0:
                // Cleared before openScreen runs, so the opened screen sees it as false.
                CallStateKt.setBooleanState(this.recording, false);
                CallStateKt.openScreen(dialogs, navigator, title, status, selected, theme, permissions, time, name, pager, callback, contacts, account, filter, search, loading, error, dismiss, sort, visible, hint, extra, extraState, 8);
                break;
            case 1:
                CallStateKt.updateScreen(navigator, theme, permissions, recording, title, status, selected, time, name, callback, contacts, account, filter, dialogs, search, pager, loading, error, dismiss, sort, visible, hint, extra, extraState);
                break;
            default:
                X.Y_2 recording = this.recording;
                String value = (String) recording.getValue();
                // Keep the value only when it is the recordings screen
                String str = !Intrinsics.areEqual(value, "RECORDINGS") ? null : value;
                // title becomes null for any value other than "RECORDINGS", including null.
                title.setValue(str);
                X.Y_2 status = this.status;
                // status is reset to "new" before openScreen reads it.
                status.setValue("new");
                CallStateKt.openScreen(dialogs, navigator, selected, time, status, theme, permissions, name, callback, pager, contacts, account, filter, search, loading, error, dismiss, sort, visible, hint, extra, recording, extraState, 6);
                break;
        }
        return Unit.INSTANCE;
    }
}
