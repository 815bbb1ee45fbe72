/*
 * Lists the settings sections. Each one holds a string resource id that getLabel resolves through
 * the current composition.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public enum SettingsCategory {
    AVAILABILITY(2131361950),
    AUDIO(2131361821),
    CONTACTS(2131361880),
    DIAGNOSTICS(2131361905),
    REGISTRATION(2131362042),
    APPLICATION(2131361819),
    CALL_ACCOUNT(2131361859),
    ACCOUNTS(2131362086),
    RECORDINGS(2131362039),
    BLOCKED_NUMBERS(2131361851),
    DO_NOT_DISTURB(2131361917);

    public final int titleResId;

    SettingsCategory(int i) {
        this.titleResId = i;
    }

    public final String getLabel(Composer composer) {
        // startReplaceGroup and endReplaceGroup must pair. The fixed key marks this group, and
        // stringResource is composed between them.
        composer.startReplaceGroup(504805218);
        String label = StringResources_androidKt.stringResource(this.titleResId, composer, 0);
        composer.endReplaceGroup();
        return label;
    }
}
