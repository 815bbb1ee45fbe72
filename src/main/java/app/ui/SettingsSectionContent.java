/*
 * Composes one entry whose click action depends on many captured states and objects. The action, a
 * SettingsSectionContentState, is remembered and rebuilt only when a checked input changes. The
 * semantics callback is remembered against the Resources instance alone. Both are passed with a
 * ServiceProfile content lambda to U.n_2.m. The two replace groups are read in sequence, so they
 * must keep this order with each start matched by its end.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.config.AppConfig;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionContent implements Function2 {
    public final MutableState recordingEnabled;
    public final app.call.SipEvent settingsModel;
    public final MutableState titleState;
    public final MutableState summaryState;
    public final MutableState iconState;
    public final AppConfig colorScheme;
    public final MutableState subtitleState;
    public final Screen tintMode;
    public final MutableState visibleState;
    public final MutableState enabledFlagState;
    public final MutableState hintState;
    public final MutableState detailState;
    public final String labelText;
    public final android.content.res.Resources resources;
    public final SnackbarHostState listState;
    public final MutableState badgeState;
    public final MutableState progressState;
    public final MutableState warningState;
    public final MutableState errorState;
    public final MutableState toggleState;
    public final MutableState expandedState;
    public final MutableState selectedState;
    public final MutableIntState dataSource;
    public final MutableState firstExtraState;
    public final MutableState secondExtraState;
    public final MutableState thirdExtraState;
    public final MutableState fourthExtraState;

    public SettingsSectionContent(
            MutableState recordingEnabled,
            app.call.SipEvent settingsModel,
            MutableState titleState,
            MutableState summaryState,
            MutableState iconState,
            AppConfig colorScheme,
            MutableState subtitleState,
            Screen tintMode,
            MutableState visibleState,
            MutableState enabledFlagState,
            MutableState hintState,
            MutableState detailState,
            String labelText,
            android.content.res.Resources resources,
            SnackbarHostState listState,
            MutableState badgeState,
            MutableState progressState,
            MutableState warningState,
            MutableState errorState,
            MutableState toggleState,
            MutableState expandedState,
            MutableState selectedState,
            MutableIntState dataSource,
            MutableState firstExtraState,
            MutableState secondExtraState,
            MutableState thirdExtraState,
            MutableState fourthExtraState) {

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
        Composer composer = (Composer) composerArg;
        // The body is skipped only when the low two bits of changedArg are 2 and the composer
        // allows skipping. Otherwise both remembered values are looked up again.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-1224400529);
            // The single | keeps every changed() call running, so each input is recorded on every
            // pass even after one has already reported a change.
            boolean changed = composer.changed(recordingEnabled) | composer.changedInstance(settingsModel);
            MutableState state = titleState;
            changed = changed | composer.changed(state);
            MutableState state2 = summaryState;
            changed = changed | composer.changed(state2) | composer.changed(iconState);
            AppConfig appConfig = colorScheme;
            changed = changed | composer.changedInstance(appConfig);
            MutableState state3 = subtitleState;
            changed = changed | composer.changed(state3);
            Screen callSessionManager = tintMode;
            // The enum is compared by ordinal, with -1 for null. A switch from null to the first
            // constant, from -1 to 0, still counts as a change.
            changed = changed | composer.changed(callSessionManager == null ? -1 : callSessionManager.ordinal()) | composer.changed(visibleState) | composer.changed(enabledFlagState);
            MutableState state4 = hintState;
            changed = changed | composer.changed(state4) | composer.changed(detailState);
            String label = labelText;
            changed = changed | composer.changed(label);
            Object next = composer.rememberedValue();
            // listState, badgeState, progressState, warningState, errorState, toggleState,
            // expandedState, selectedState, dataSource and the four extra states go into the
            // constructor but are not passed to changed(). Replacing only one of them keeps the
            // earlier action.
            if (changed || next == Composer.Companion.getEmpty()) {
                // The argument order differs from the field order: settingsModel and label come
                // first, and titleState follows expandedState. Check positions when adding an
                // input.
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
                composer.updateRememberedValue(action);
                next = action;
            }
            Function0 action2 = (Function0) next;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            android.content.res.Resources resources2 = resources;
            // changedInstance compares by identity, so only a different Resources object rebuilds
            // RegistrationInfo variant 29.
            boolean resourcesChanged = composer.changedInstance(resources2);
            next = composer.rememberedValue();
            if (resourcesChanged || next == Composer.Companion.getEmpty()) {
                next = new RegistrationInfo(resources2, 29);
                composer.updateRememberedValue(next);
            }
            Function1 transform = (Function1) next;
            composer.endReplaceGroup();
            // The callback is attached with mergeDescendants false. The ServiceProfile made on
            // each pass is handed to the lambda remembered under key 1601156888.
            U.n_2.m(action2, SemanticsModifierKt.semantics(Modifier.Companion, false, transform), false, null, null, null, ComposableLambdaKt.rememberComposableLambda(1601156888, true, new ServiceProfile(resources2, 20), composer, 54), composer, 805306368, 508);
        }

        return Unit.INSTANCE;
    }
}
