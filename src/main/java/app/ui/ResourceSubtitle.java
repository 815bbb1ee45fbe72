package app.ui;

import android.content.res.Resources;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.R;

/**
 * The label of a button (its RowScope content), a string resource chosen by kind: the About
 * page's buttons, the background-operation card, and the buttons of the settings dialogs.
 */
public final class ResourceSubtitle implements Function3 {
    public final Resources resources;
    public final int kind;

    public ResourceSubtitle(Resources resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int id;
        String receiverName;
        switch (this.kind) {
            case 2:
                // About: write to the publisher
                id = R.string.about_contact;
                receiverName = "$this$OutlinedButton";
                break;
            case 3:
                // About: open the privacy policy
                id = R.string.privacy_policy_title;
                receiverName = "$this$OutlinedButton";
                break;
            case 4:
                // About: submit the 12-character service code
                id = R.string.about_apply_code;
                receiverName = "$this$Button";
                break;
            case 7:
                // Background card: shown while battery optimisation or notifications still need attention
                id = R.string.background_allow;
                receiverName = "$this$OutlinedButton";
                break;
            case 8:
                // Background card: the app's system settings
                id = R.string.background_app_settings;
                receiverName = "$this$OutlinedButton";
                break;
            case 17:
            case 23:
                id = R.string.permissions_continue;
                receiverName = "$this$TextButton";
                break;
            case 18:
                id = R.string.dialog_save;
                receiverName = "$this$TextButton";
                break;
            case 24:
                // Language list: follow the device
                id = R.string.language_device;
                receiverName = "$this$TextButton";
                break;
            case 25:
                id = R.string.dialog_ok;
                receiverName = "$this$TextButton";
                break;
            case 26:
                // Automatic recording offer: leave it off
                id = R.string.recording_auto_not_now;
                receiverName = "$this$TextButton";
                break;
            case 27:
                // The notice to tell the other person before recording
                id = R.string.recording_notice_confirm;
                receiverName = "$this$TextButton";
                break;
            // Kind 29 and any other: automatic recording offer, turn it on
            default:
                id = R.string.toggle_turn_on;
                receiverName = "$this$TextButton";
                break;
        }
        Intrinsics.checkNotNullParameter(receiver, receiverName);
        // Skipped only when bits 0 and 4 read exactly 16 and the composer allows skipping.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String text = this.resources.getString(id);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }
        return Unit.INSTANCE;
    }
}
