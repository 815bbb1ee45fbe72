/*
 * Forwards activity results to MainActivity's refresh methods; the kind code picks the result type
 * and which state to read again. Kinds 1 to 3 ignore the contents of the ActivityResult and only
 * re-check state. Kind 4 also goes on to the battery optimization request.
 */
package app.main;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResultCallback;

import androidx.activity.result.ActivityResult;

import pl.aldemex.sip.MainActivity;

public final class ActivityCallback implements ActivityResultCallback {
    public final int kind;
    public final MainActivity activity;

    public ActivityCallback(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            // Single-permission result: the Boolean is only unboxed, which throws if it is null,
            // and the grant state is read again from the system.
            case 0:
                ((Boolean) obj).getClass();
                this.activity.refreshPhonePermissions();
                return;
            case 1:
                ActivityResult it = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                this.activity.refreshPhonePermissions();
                return;
            case 2:
                ActivityResult it2 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                this.activity.refreshPhonePermissions();
                return;
            case 3:
                ActivityResult it3 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                this.activity.refreshBatteryOptimization();
                return;
            case 4:
                Map it4 = (Map) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                MainActivity mainActivity = this.activity;
                mainActivity.refreshRecordAudioPermission();
                mainActivity.refreshPhonePermissions();
                // Example: if a multi-permission request grants the microphone while battery
                // optimization is still on, the exemption request follows. If either condition
                // fails, nothing more happens.
                if (mainActivity.isRecordAudioGranted() && !((Boolean) mainActivity.batteryOptimizationIgnored.getValue()).booleanValue()) {
                    mainActivity.requestBatteryOptimizationExemption();
                    return;
                }
                return;
            // Any other kind takes a permission map and only refreshes the phone permissions.
            default:
                Map it5 = (Map) obj;
                Intrinsics.checkNotNullParameter(it5, "it");
                this.activity.refreshPhonePermissions();
                return;
        }
    }
}
