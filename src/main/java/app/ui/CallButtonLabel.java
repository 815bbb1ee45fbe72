package app.ui;

import android.content.res.Resources;
import pl.aldemex.sip.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

/**
 * With hasCustomLabel, the label is customLabel, or the reject string when that is null. Without
 * it, customLabel is ignored and isAlternate picks decline over close.
 */
public final class CallButtonLabel implements Function3 {
    public final boolean hasCustomLabel;
    public final String customLabel;
    public final Resources resources;
    public final boolean isAlternate;

    public CallButtonLabel(boolean hasCustomLabel, String customLabel, Resources resources, boolean isAlternate) {
        this.hasCustomLabel = hasCustomLabel;
        this.customLabel = customLabel;
        this.resources = resources;
        this.isAlternate = isAlternate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int changedFlags = ((Number) obj3).intValue();
        // Skipped only when bit 0 of the flags is clear, bit 4 is set, and composer.getSkipping() is true.
        if ((changedFlags & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String label = this.customLabel;
            boolean hasCustom = this.hasCustomLabel;
            Resources resources = this.resources;
            if (hasCustom) {
                if (label == null) {
                    label = resources.getString(R.string.reject);
                }
            } else {
                int stringResId = this.isAlternate ? R.string.contact_action_decline : R.string.pr_close;
                label = resources.getString(stringResId);
            }
            U.Z2.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }
        return Unit.INSTANCE;
    }
}
