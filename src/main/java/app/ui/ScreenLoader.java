/*
 * Runs one screen-loading action, chosen by variant. Every branch calls CallStateKt.loadScreen
 * with the twenty-three references stored here, in constructor order, followed by an integer code
 * in place of variant. Three branches then write a fixed section name into sectionState. Variants
 * 0, 3, 6 and 7 pass code 5; variants 1 and 5 pass 4; variant 2 passes 1; variant 4 passes 6; any
 * other value passes 8. The state holders are shared with the caller, so anything loadScreen or
 * the section write changes is seen wherever the same holder is read.
 */
package app.ui;

import app.config.AppConfig;
import app.call.CallStateKt;
import app.call.SipEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class ScreenLoader implements Function0 {
    /**
     * Selects the branch in invoke. It is never passed to loadScreen itself; only the code mapped
     * from it is.
     */
    public final int variant;
    /**
     * Passed to loadScreen as its first argument unchanged; nothing in this class reads it.
     */
    public final Screen callSessionManager;
    public final AppConfig appConfig;
    public final MutableState screenState;
    public final MutableState screenTitle;
    public final MutableState screenArgs;
    /**
     * Holds a SnackbarHostState and is forwarded to loadScreen in sixth position, untouched here.
     */
    public final SnackbarHostState drawerState;
    public final SipEvent sipEvent;
    public final MutableState dialogState;
    public final MutableState menuState;
    /**
     * The only MutableIntState among the holders; it is forwarded in tenth position.
     */
    public final MutableIntState selectedIndex;
    public final MutableState searchQuery;
    public final MutableState contactState;
    public final MutableState accountState;
    public final MutableState recordingState;
    public final MutableState messageState;
    public final MutableState editState;
    public final MutableState detailsState;
    public final MutableState confirmState;
    public final MutableState errorState;
    public final MutableState infoState;
    public final MutableState actionState;
    /**
     * The only holder this class writes itself. Variants 0 and 3 set it to "RECORDINGS" and
     * variant 7 to "ACCOUNTS", each time after loadScreen returns.
     */
    public final MutableState sectionState;
    public final MutableState historyState;

    /**
     * Stores every reference as given, without checks or copies. The same holder objects are
     * therefore shared between the caller, this action and loadScreen.
     */
    public ScreenLoader(Screen callSessionManager, AppConfig appConfig, MutableState screenState, MutableState screenTitle, MutableState screenArgs, SnackbarHostState drawerState, SipEvent sipEvent, MutableState dialogState, MutableState menuState, MutableIntState selectedIndex, MutableState searchQuery, MutableState contactState, MutableState accountState, MutableState recordingState, MutableState messageState, MutableState editState, MutableState detailsState, MutableState confirmState, MutableState errorState, MutableState infoState, MutableState actionState, MutableState sectionState, MutableState historyState, int variant) {
        this.variant = variant;
        this.callSessionManager = callSessionManager;
        this.appConfig = appConfig;
        this.screenState = screenState;
        this.screenTitle = screenTitle;
        this.screenArgs = screenArgs;
        this.drawerState = drawerState;
        this.sipEvent = sipEvent;
        this.dialogState = dialogState;
        this.menuState = menuState;
        this.selectedIndex = selectedIndex;
        this.searchQuery = searchQuery;
        this.contactState = contactState;
        this.accountState = accountState;
        this.recordingState = recordingState;
        this.messageState = messageState;
        this.editState = editState;
        this.detailsState = detailsState;
        this.confirmState = confirmState;
        this.errorState = errorState;
        this.infoState = infoState;
        this.actionState = actionState;
        this.sectionState = sectionState;
        this.historyState = historyState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        // historyState is taken into a local only to shorten the calls. Each branch passes it as
        // the last holder, just before the code.
        MutableState history = this.historyState;
        switch (i) {
            case 0:
                // Variant 0 passes code 5 and then overwrites sectionState with "RECORDINGS".
                // Because the write comes after the call, loadScreen still sees the previous
                // section value.
                CallStateKt.loadScreen(this.callSessionManager, this.appConfig, this.screenState, this.screenTitle, this.screenArgs, this.drawerState, this.sipEvent, this.dialogState, this.menuState, this.selectedIndex, this.searchQuery, this.contactState, this.accountState, this.recordingState, this.messageState, this.editState, this.detailsState, this.confirmState, this.errorState, this.infoState, this.actionState, this.sectionState, history, 5);
                this.sectionState.setValue("RECORDINGS");
                return Unit.INSTANCE;
            case 1:
                // Variant 1 passes code 4, the same call as variant 5, and writes nothing else.
                CallStateKt.loadScreen(this.callSessionManager, this.appConfig, this.screenState, this.screenTitle, this.screenArgs, this.drawerState, this.sipEvent, this.dialogState, this.menuState, this.selectedIndex, this.searchQuery, this.contactState, this.accountState, this.recordingState, this.messageState, this.editState, this.detailsState, this.confirmState, this.errorState, this.infoState, this.actionState, this.sectionState, history, 4);
                return Unit.INSTANCE;
            case 2:
                // Variant 2 is the only branch that passes code 1.
                CallStateKt.loadScreen(this.callSessionManager, this.appConfig, this.screenState, this.screenTitle, this.screenArgs, this.drawerState, this.sipEvent, this.dialogState, this.menuState, this.selectedIndex, this.searchQuery, this.contactState, this.accountState, this.recordingState, this.messageState, this.editState, this.detailsState, this.confirmState, this.errorState, this.infoState, this.actionState, this.sectionState, history, 1);
                return Unit.INSTANCE;
            case 3:
                // Variant 3 repeats variant 0 exactly: code 5, then the "RECORDINGS" section
                // write.
                CallStateKt.loadScreen(this.callSessionManager, this.appConfig, this.screenState, this.screenTitle, this.screenArgs, this.drawerState, this.sipEvent, this.dialogState, this.menuState, this.selectedIndex, this.searchQuery, this.contactState, this.accountState, this.recordingState, this.messageState, this.editState, this.detailsState, this.confirmState, this.errorState, this.infoState, this.actionState, this.sectionState, history, 5);
                this.sectionState.setValue("RECORDINGS");
                return Unit.INSTANCE;
            case 4:
                // Variant 4 is the only branch that passes code 6.
                CallStateKt.loadScreen(this.callSessionManager, this.appConfig, this.screenState, this.screenTitle, this.screenArgs, this.drawerState, this.sipEvent, this.dialogState, this.menuState, this.selectedIndex, this.searchQuery, this.contactState, this.accountState, this.recordingState, this.messageState, this.editState, this.detailsState, this.confirmState, this.errorState, this.infoState, this.actionState, this.sectionState, history, 6);
                return Unit.INSTANCE;
            case 5:
                CallStateKt.loadScreen(this.callSessionManager, this.appConfig, this.screenState, this.screenTitle, this.screenArgs, this.drawerState, this.sipEvent, this.dialogState, this.menuState, this.selectedIndex, this.searchQuery, this.contactState, this.accountState, this.recordingState, this.messageState, this.editState, this.detailsState, this.confirmState, this.errorState, this.infoState, this.actionState, this.sectionState, history, 4);
                return Unit.INSTANCE;
            case 6:
                // Variant 6 passes code 5 like variants 0, 3 and 7, but leaves sectionState
                // untouched, so the section keeps whatever value it had.
                CallStateKt.loadScreen(this.callSessionManager, this.appConfig, this.screenState, this.screenTitle, this.screenArgs, this.drawerState, this.sipEvent, this.dialogState, this.menuState, this.selectedIndex, this.searchQuery, this.contactState, this.accountState, this.recordingState, this.messageState, this.editState, this.detailsState, this.confirmState, this.errorState, this.infoState, this.actionState, this.sectionState, history, 5);
                return Unit.INSTANCE;
            case 7:
                // Variant 7 passes code 5 and then sets "ACCOUNTS". For example, if sectionState
                // held "RECORDINGS" before the click, loadScreen runs with "RECORDINGS" and the
                // holder ends as "ACCOUNTS".
                CallStateKt.loadScreen(this.callSessionManager, this.appConfig, this.screenState, this.screenTitle, this.screenArgs, this.drawerState, this.sipEvent, this.dialogState, this.menuState, this.selectedIndex, this.searchQuery, this.contactState, this.accountState, this.recordingState, this.messageState, this.editState, this.detailsState, this.confirmState, this.errorState, this.infoState, this.actionState, this.sectionState, history, 5);
                this.sectionState.setValue("ACCOUNTS");
                return Unit.INSTANCE;
            default:
                // Reached by every variant outside 0 to 7, negatives included, and passes code 8.
                CallStateKt.loadScreen(this.callSessionManager, this.appConfig, this.screenState, this.screenTitle, this.screenArgs, this.drawerState, this.sipEvent, this.dialogState, this.menuState, this.selectedIndex, this.searchQuery, this.contactState, this.accountState, this.recordingState, this.messageState, this.editState, this.detailsState, this.confirmState, this.errorState, this.infoState, this.actionState, this.sectionState, history, 8);
                return Unit.INSTANCE;
        }
    }
}
