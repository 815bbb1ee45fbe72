package app.ui;

import app.call.CallStateKt;
import app.call.SipEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Calls CallStateKt.loadScreen with every state it holds. variant only picks the final int
 * argument and whether sectionState is overwritten afterwards.
 */
public final class ScreenLoader implements Function0 {
    public final int variant;
    public final CallSessionManager callSessionManager;
    public final AppConfig appConfig;
    public final X.Y_2 screenState;
    public final X.Y_2 screenTitle;
    public final X.Y_2 screenArgs;
    public final U.E2_2 drawerState;
    public final SipEvent sipEvent;
    public final X.Y_2 dialogState;
    public final X.Y_2 menuState;
    public final X.f0_2 selectedIndex;
    public final X.Y_2 searchQuery;
    public final X.Y_2 contactState;
    public final X.Y_2 accountState;
    public final X.Y_2 recordingState;
    public final X.Y_2 messageState;
    public final X.Y_2 editState;
    public final X.Y_2 detailsState;
    public final X.Y_2 confirmState;
    public final X.Y_2 errorState;
    public final X.Y_2 infoState;
    public final X.Y_2 actionState;
    public final X.Y_2 sectionState;
    public final X.Y_2 historyState;

    /**
     * The states are stored as given and passed to loadScreen in the same order; variant is the
     * last parameter here, unlike in loadScreen.
     */
    public ScreenLoader(CallSessionManager callSessionManager, AppConfig appConfig, X.Y_2 screenState, X.Y_2 screenTitle, X.Y_2 screenArgs, U.E2_2 drawerState, SipEvent sipEvent, X.Y_2 dialogState, X.Y_2 menuState, X.f0_2 selectedIndex, X.Y_2 searchQuery, X.Y_2 contactState, X.Y_2 accountState, X.Y_2 recordingState, X.Y_2 messageState, X.Y_2 editState, X.Y_2 detailsState, X.Y_2 confirmState, X.Y_2 errorState, X.Y_2 infoState, X.Y_2 actionState, X.Y_2 sectionState, X.Y_2 historyState, int variant) {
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
        // Mapping from variant to the last loadScreen argument: 0, 3, 6 and 7 pass 5; 1 and 5 pass
        // 4; 2 passes 1; 4 passes 6. Any other value, negatives included, passes 8.
        int i = this.variant;
        X.Y_2 history = this.historyState;
        switch (i) {
            case 0:
                CallStateKt.loadScreen(this.callSessionManager, this.appConfig, this.screenState, this.screenTitle, this.screenArgs, this.drawerState, this.sipEvent, this.dialogState, this.menuState, this.selectedIndex, this.searchQuery, this.contactState, this.accountState, this.recordingState, this.messageState, this.editState, this.detailsState, this.confirmState, this.errorState, this.infoState, this.actionState, this.sectionState, history, 5);
                // sectionState is also handed to loadScreen. It is written here after loadScreen
                // returns, so this value replaces any write made during that call.
                this.sectionState.setValue("RECORDINGS");
                return Unit.INSTANCE;
            case 1:
                CallStateKt.loadScreen(this.callSessionManager, this.appConfig, this.screenState, this.screenTitle, this.screenArgs, this.drawerState, this.sipEvent, this.dialogState, this.menuState, this.selectedIndex, this.searchQuery, this.contactState, this.accountState, this.recordingState, this.messageState, this.editState, this.detailsState, this.confirmState, this.errorState, this.infoState, this.actionState, this.sectionState, history, 4);
                return Unit.INSTANCE;
            case 2:
                CallStateKt.loadScreen(this.callSessionManager, this.appConfig, this.screenState, this.screenTitle, this.screenArgs, this.drawerState, this.sipEvent, this.dialogState, this.menuState, this.selectedIndex, this.searchQuery, this.contactState, this.accountState, this.recordingState, this.messageState, this.editState, this.detailsState, this.confirmState, this.errorState, this.infoState, this.actionState, this.sectionState, history, 1);
                return Unit.INSTANCE;
            case 3:
                // Identical to variant 0: passes 5, then selects RECORDINGS.
                CallStateKt.loadScreen(this.callSessionManager, this.appConfig, this.screenState, this.screenTitle, this.screenArgs, this.drawerState, this.sipEvent, this.dialogState, this.menuState, this.selectedIndex, this.searchQuery, this.contactState, this.accountState, this.recordingState, this.messageState, this.editState, this.detailsState, this.confirmState, this.errorState, this.infoState, this.actionState, this.sectionState, history, 5);
                this.sectionState.setValue("RECORDINGS");
                return Unit.INSTANCE;
            case 4:
                CallStateKt.loadScreen(this.callSessionManager, this.appConfig, this.screenState, this.screenTitle, this.screenArgs, this.drawerState, this.sipEvent, this.dialogState, this.menuState, this.selectedIndex, this.searchQuery, this.contactState, this.accountState, this.recordingState, this.messageState, this.editState, this.detailsState, this.confirmState, this.errorState, this.infoState, this.actionState, this.sectionState, history, 6);
                return Unit.INSTANCE;
            case 5:
                // Same call as variant 1.
                CallStateKt.loadScreen(this.callSessionManager, this.appConfig, this.screenState, this.screenTitle, this.screenArgs, this.drawerState, this.sipEvent, this.dialogState, this.menuState, this.selectedIndex, this.searchQuery, this.contactState, this.accountState, this.recordingState, this.messageState, this.editState, this.detailsState, this.confirmState, this.errorState, this.infoState, this.actionState, this.sectionState, history, 4);
                return Unit.INSTANCE;
            case 6:
                // Passes 5 like variants 0 and 3, but leaves sectionState as loadScreen left it.
                CallStateKt.loadScreen(this.callSessionManager, this.appConfig, this.screenState, this.screenTitle, this.screenArgs, this.drawerState, this.sipEvent, this.dialogState, this.menuState, this.selectedIndex, this.searchQuery, this.contactState, this.accountState, this.recordingState, this.messageState, this.editState, this.detailsState, this.confirmState, this.errorState, this.infoState, this.actionState, this.sectionState, history, 5);
                return Unit.INSTANCE;
            case 7:
                CallStateKt.loadScreen(this.callSessionManager, this.appConfig, this.screenState, this.screenTitle, this.screenArgs, this.drawerState, this.sipEvent, this.dialogState, this.menuState, this.selectedIndex, this.searchQuery, this.contactState, this.accountState, this.recordingState, this.messageState, this.editState, this.detailsState, this.confirmState, this.errorState, this.infoState, this.actionState, this.sectionState, history, 5);
                // Same call as variant 6, then selects ACCOUNTS instead of keeping the section.
                this.sectionState.setValue("ACCOUNTS");
                return Unit.INSTANCE;
            default:
                // Reached by 8 and every value outside 0 to 7.
                CallStateKt.loadScreen(this.callSessionManager, this.appConfig, this.screenState, this.screenTitle, this.screenArgs, this.drawerState, this.sipEvent, this.dialogState, this.menuState, this.selectedIndex, this.searchQuery, this.contactState, this.accountState, this.recordingState, this.messageState, this.editState, this.detailsState, this.confirmState, this.errorState, this.infoState, this.actionState, this.sectionState, history, 8);
                return Unit.INSTANCE;
        }
    }
}
