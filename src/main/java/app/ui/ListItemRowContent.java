package app.ui;

import java.util.List;

import app.call.CallScreens;
import app.call.ContactLookupStatus;
import app.call.SipEvent;
import app.call.StateListener;
import m2.a_2;
import m2.c_2;
import m2.e_2;
import X.F_2;
import X.p_2;
import Z1.n_2;

/**
 * Calls CallScreens.CallListScreen again with the arguments captured at construction and the
 * composer it is given.
 */
public final class ListItemRowContent implements e_2 {
    public final List items;
    public final SipEvent sipEvent;
    public final ContactLookupStatus lookupStatus;
    public final e_2 itemContent;
    public final a_2 onPrimaryAction;
    public final a_2 onSecondaryAction;
    public final String text;
    public final c_2 onTextChange;
    public final c_2 onItemSelect;
    public final StateListener stateListener;
    public final c_2 onStatusChange;

    public ListItemRowContent(List items, SipEvent sipEvent, ContactLookupStatus lookupStatus, e_2 itemContent, a_2 onPrimaryAction, a_2 onSecondaryAction, String text, c_2 onTextChange, c_2 onItemSelect, StateListener stateListener, c_2 onStatusChange, int changed) {
        this.items = items;
        this.sipEvent = sipEvent;
        this.lookupStatus = lookupStatus;
        this.itemContent = itemContent;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.text = text;
        this.onTextChange = onTextChange;
        this.onItemSelect = onItemSelect;
        this.stateListener = stateListener;
        this.onStatusChange = onStatusChange;
    }

    /**
     * composerArg must be an F_2; changedArg is not read.
     */
    @Override
    public final Object e(Object composerArg, Object changedArg) {
        F_2 composer = (F_2) composerArg;
        // p_2.F always receives 1 here, whatever changedArg holds.
        CallScreens.CallListScreen(this.items, this.sipEvent, this.lookupStatus, this.itemContent, this.onPrimaryAction, this.onSecondaryAction, this.text, this.onTextChange, this.onItemSelect, this.stateListener, this.onStatusChange, composer, p_2.F(1));
        return n_2.a;
    }
}
