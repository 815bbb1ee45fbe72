package app.ui;

import U.E2_2;
import X.F_2;
import X.Y_2;
import X.f0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Builds one settings row. Its action is rebuilt only when one of the keys checked below reports a
 * change.
 */
public final class SettingsSectionContent implements Function2 {
    public final Y_2 recordingEnabled;
    public final app.call.SipEvent settingsModel;
    public final Y_2 titleState;
    public final Y_2 summaryState;
    public final Y_2 iconState;
    public final AppConfig colorScheme;
    public final Y_2 subtitleState;
    public final CallSessionManager tintMode;
    public final Y_2 visibleState;
    public final Y_2 enabledFlagState;
    public final Y_2 hintState;
    public final Y_2 detailState;
    public final String labelText;
    public final android.content.res.Resources resources;
    public final E2_2 listState;
    public final Y_2 badgeState;
    public final Y_2 progressState;
    public final Y_2 warningState;
    public final Y_2 errorState;
    public final Y_2 toggleState;
    public final Y_2 expandedState;
    public final Y_2 selectedState;
    public final f0_2 dataSource;
    public final Y_2 firstExtraState;
    public final Y_2 secondExtraState;
    public final Y_2 thirdExtraState;
    public final Y_2 fourthExtraState;

    public SettingsSectionContent(
            Y_2 recordingEnabled,
            app.call.SipEvent settingsModel,
            Y_2 titleState,
            Y_2 summaryState,
            Y_2 iconState,
            AppConfig colorScheme,
            Y_2 subtitleState,
            CallSessionManager tintMode,
            Y_2 visibleState,
            Y_2 enabledFlagState,
            Y_2 hintState,
            Y_2 detailState,
            String labelText,
            android.content.res.Resources resources,
            E2_2 listState,
            Y_2 badgeState,
            Y_2 progressState,
            Y_2 warningState,
            Y_2 errorState,
            Y_2 toggleState,
            Y_2 expandedState,
            Y_2 selectedState,
            f0_2 dataSource,
            Y_2 firstExtraState,
            Y_2 secondExtraState,
            Y_2 thirdExtraState,
            Y_2 fourthExtraState) {

        this.recordingEnabled = recordingEnabled;
        this.settingsModel = settingsModel;
        this.titleState = titleState;
        this.summaryState = summaryState;
        this.iconState = iconState;
        this.colorScheme = colorScheme;
        this.subtitleState = subtitleState;
        this.tintMode = tintMode;
        this.visibleState = visibleState;
        this.enabledFlagState = enabledFlagState;
        this.hintState = hintState;
        this.detailState = detailState;
        this.labelText = labelText;
        this.resources = resources;
        this.listState = listState;
        this.badgeState = badgeState;
        this.progressState = progressState;
        this.warningState = warningState;
        this.errorState = errorState;
        this.toggleState = toggleState;
        this.expandedState = expandedState;
        this.selectedState = selectedState;
        this.dataSource = dataSource;
        this.firstExtraState = firstExtraState;
        this.secondExtraState = secondExtraState;
        this.thirdExtraState = thirdExtraState;
        this.fourthExtraState = fourthExtraState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        F_2 composer = (F_2) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.E()) {
            composer.V();
        } else {
            composer.a0(-1224400529);
            // Every check is joined with a single |, so each one runs on every pass regardless of
            // earlier results.
            boolean changed = composer.f(recordingEnabled) | composer.h(settingsModel);
            Y_2 state = titleState;
            changed = changed | composer.f(state);
            Y_2 state2 = summaryState;
            changed = changed | composer.f(state2) | composer.f(iconState);
            AppConfig appConfig = colorScheme;
            changed = changed | composer.h(appConfig);
            Y_2 state3 = subtitleState;
            changed = changed | composer.f(state3);
            CallSessionManager callSessionManager = tintMode;
            // A null tintMode is keyed as -1, which keeps it distinct from ordinal 0.
            changed = changed | composer.d(callSessionManager == null ? -1 : callSessionManager.ordinal()) | composer.f(visibleState) | composer.f(enabledFlagState);
            Y_2 state4 = hintState;
            changed = changed | composer.f(state4) | composer.f(detailState);
            String label = labelText;
            changed = changed | composer.f(label);
            Object next = composer.P();
            // Only the values checked above trigger a rebuild. listState, badgeState,
            // progressState, warningState, errorState, toggleState, expandedState, selectedState,
            // dataSource and the four extra states are captured when the action is built, and a
            // new instance of any of these alone does not replace it.
            if (changed || next == X.j_2.a) {
                SettingsSectionContentState action = new SettingsSectionContentState(
                        settingsModel,
                        label,
                        recordingEnabled,
                        appConfig,
                        listState,
                        badgeState,
                        progressState,
                        warningState,
                        errorState,
                        toggleState,
                        expandedState,
                        state,
                        selectedState,
                        state2,
                        iconState,
                        callSessionManager,
                        state3,
                        dataSource,
                        firstExtraState,
                        secondExtraState,
                        thirdExtraState,
                        fourthExtraState,
                        visibleState,
                        enabledFlagState,
                        state4,
                        detailState);
                composer.k0(action);
                next = action;
            }
            Function0 action2 = (Function0) next;
            composer.p(false);
            // Keyed on resources alone, so a resources change rebuilds this callback without
            // rebuilding the action above.
            composer.a0(5004770);
            android.content.res.Resources resources2 = resources;
            boolean resourcesChanged = composer.h(resources2);
            next = composer.P();
            if (resourcesChanged || next == X.j_2.a) {
                next = new RegistrationInfo(resources2, 29);
                composer.k0(next);
            }
            Function1 transform = (Function1) next;
            composer.p(false);
            U.n_2.m(action2, V0.q_2.b(n0.n_2.d, false, transform), false, null, null, null, h0.k_2.d(1601156888, new ServiceProfile(resources2, 20), composer), composer, 805306368, 508);
        }

        return Unit.INSTANCE;
    }
}
