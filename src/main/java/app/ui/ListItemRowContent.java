/*
 * Holds the arguments of CallListScreen so the screen can be composed again later through the
 * Function2 interface. invoke passes all eleven captured values in the order they were given, then
 * the composer, a changed mask built from 1 and a fixed 0, and returns Unit.INSTANCE.
 */
package app.ui;

import java.util.List;

import app.call.CallScreens;
import app.call.ContactLookupStatus;
import app.call.SipEvent;
import app.call.StateListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ListItemRowContent implements Function2 {
    public final List items;
    public final SipEvent sipEvent;
    public final ContactLookupStatus lookupStatus;
    /**
     * Content function passed to CallListScreen in fourth place, between lookupStatus and
     * onPrimaryAction.
     */
    public final Function2 itemContent;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    public final String text;
    public final Function1 onTextChange;
    public final Function1 onItemSelect;
    public final StateListener stateListener;
    public final Function1 onStatusChange;

    /**
     * Each reference is stored as given; invoke hands them to CallListScreen in this same order,
     * items first and onStatusChange last.
     */
    public ListItemRowContent(List items, SipEvent sipEvent, ContactLookupStatus lookupStatus, Function2 itemContent, Function0 onPrimaryAction, Function0 onSecondaryAction, String text, Function1 onTextChange, Function1 onItemSelect, StateListener stateListener, Function1 onStatusChange, int changed) {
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
     * composerArg must be a Composer; changedArg is not read.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // updateChangedFlags always receives 1 here, whatever changedArg holds.
        CallScreens.CallListScreen(this.items, this.sipEvent, this.lookupStatus, this.itemContent, this.onPrimaryAction, this.onSecondaryAction, this.text, this.onTextChange, this.onItemSelect, this.stateListener, this.onStatusChange, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
