/*
 * Packs many single-argument lambdas into one Function1, chosen by kind, each closing over one
 * string value. Kinds 0 and 1 return a copy of ProductAccountSettings with value in one field.
 * Kinds 2 and 3 pass value into a CallBlocking. Kinds 4 to 17 and the default set accessibility
 * semantics (content description, state description, traversal index or test tag) on a Compose
 * SemanticsPropertyReceiver. The caller must pass an object of the type the chosen kind casts to,
 * or a ClassCastException is thrown.
 */
package app.call;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsProperties;
import kotlin.Unit;
import app.sip.support.CallHelpers;
import kotlin.collections.MapsKt;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsTransform implements Function1 {
    /**
     * Chooses the branch of invoke; any value without its own case falls to the default, which
     * sets a test tag.
     */
    public final int kind;
    /**
     * The string each branch applies; only kind 11 checks it for null explicitly.
     */
    public final String value;

    public SettingsTransform(int i, String str) {
        kind = i;
        value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        String value = this.value;
        switch (kind) {
            // Returns a copy of the settings with value as the first copy argument; SlotLabelCheck
            // uses this kind with the result of CallHelpers.validateDisplayName.
            case 0:
                ProductAccountSettings settings =
                        (ProductAccountSettings) obj;
                Intrinsics.checkNotNullParameter(settings, "it");
                return ProductAccountSettings.copy(settings, this.value, null, null, null, null, null, false, null, 8189);

            // Same pattern with value as the sixth copy argument; SlotLabelCheck uses it for a
            // trimmed label of at most 30 code points.
            case 1:
                ProductAccountSettings settings2 =
                        (ProductAccountSettings) obj;
                Intrinsics.checkNotNullParameter(settings2, "it");
                return ProductAccountSettings.copy(settings2, null, null, null, null, null, this.value, false, null, 8127);

            case 2:
                CallBlocking blocking = (CallBlocking) obj;
                Intrinsics.checkNotNullParameter(blocking, "it");
                // Hands value to CallBlocking.withNumber as given; unlike kind 3, this branch does
                // not run sanitizeDialNumber.
                return blocking.withNumber(value);

            case 3:
                CallBlocking blocking2 = (CallBlocking) obj;
                Intrinsics.checkNotNullParameter(blocking2, "it");
                String sanitized = CallHelpers.sanitizeDialNumber(value);
                // If sanitizing yields null, the blocking state is returned unchanged.
                if (sanitized != null) {
                    Set numbers = blocking2.numbers;
                    String delete = sanitized;
                    Intrinsics.checkNotNullParameter(numbers, "<this>");
                    // The LinkedHashSet keeps the iteration order of the original numbers;
                    // mapCapacity sizes it for the expected count.
                    LinkedHashSet set = new LinkedHashSet<>(MapsKt.mapCapacity(numbers.size()));
                    // only the first matching number is dropped
                    boolean notRemoved = true;
                    // Example: numbers {"100", "200"} with a sanitized value of "200" copy to
                    // {"100"}; a value not in the set yields an equal set.
                    for (Object number : numbers) {
                        boolean keep;
                        if (notRemoved && Intrinsics.areEqual(number, delete)) {
                            notRemoved = false;
                            keep = false;
                        } else {
                            keep = true;
                        }
                        if (keep) {
                            set.add(number);
                        }
                    }
                    // A new CallBlocking is returned even when no number matched.
                    blocking2 = CallBlocking.copy(blocking2, set, false, 2);
                }
                return blocking2;

            // Kinds 4 to 10 and kind 12 all set value as the content description; kind 6 differs
            // only in the receiver name given to the null check.
            case 4:
                SemanticsPropertyReceiver builder = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(builder, "$this$semantics");
                SemanticsPropertiesKt.setContentDescription(builder, value);
                return unit;

            case 5:
                SemanticsPropertyReceiver builder2 = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(builder2, "$this$semantics");
                SemanticsPropertiesKt.setContentDescription(builder2, value);
                return unit;

            case 6:
                SemanticsPropertyReceiver builder3 = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(builder3, "$this$clearAndSetSemantics");
                SemanticsPropertiesKt.setContentDescription(builder3, value);
                return unit;

            case 7:
                SemanticsPropertyReceiver builder4 = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(builder4, "$this$semantics");
                SemanticsPropertiesKt.setContentDescription(builder4, value);
                return unit;

            case 8:
                SemanticsPropertyReceiver builder5 = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(builder5, "$this$semantics");
                SemanticsPropertiesKt.setContentDescription(builder5, value);
                return unit;

            case 9:
                SemanticsPropertyReceiver builder6 = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(builder6, "$this$semantics");
                SemanticsPropertiesKt.setContentDescription(builder6, value);
                return unit;

            case 10:
                SemanticsPropertyReceiver builder7 = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(builder7, "$this$semantics");
                SemanticsPropertiesKt.setContentDescription(builder7, value);
                return unit;

            case 11:
                SemanticsPropertyReceiver builder8 = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(builder8, "$this$semantics");
                // Kind 11 throws on a null value before setting it; the other description kinds
                // pass value through as it is.
                Intrinsics.checkNotNull(value);
                SemanticsPropertiesKt.setContentDescription(builder8, value);
                return unit;

            case 12:
                SemanticsPropertyReceiver builder9 = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(builder9, "$this$semantics");
                SemanticsPropertiesKt.setContentDescription(builder9, value);
                return unit;

            case 13:
                // Kinds 13 to 17 and the default skip the receiver null check.
                SemanticsPropertyReceiver builder10 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(builder10, value);
                return unit;

            case 14:
                SemanticsPropertyReceiver builder11 = (SemanticsPropertyReceiver) obj;
                // Sets the state description rather than the content description.
                SemanticsPropertiesKt.setStateDescription(builder11, value);
                return unit;

            case 15:
                SemanticsPropertyReceiver builder12 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(builder12, value);
                V0.y_2.l(builder12, 5);
                return unit;

            case 16:
                SemanticsPropertyReceiver builder13 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setStateDescription(builder13, value);
                // Also sets the traversalIndex semantics property to 0.0.
                SemanticsPropertyKey key = SemanticsProperties.INSTANCE.getTraversalIndex();
                builder13.set(key, 0.0F);
                return unit;

            case 17:
                SemanticsPropertyReceiver builder14 = (SemanticsPropertyReceiver) obj;
                V0.y_2.j(builder14, 1);
                SemanticsPropertiesKt.setStateDescription(builder14, value);
                return unit;

            default:
                SemanticsPropertyReceiver builder15 = (SemanticsPropertyReceiver) obj;
                // Any kind without its own case, including negative values and values above 17,
                // sets value as the test tag.
                builder15.set(SemanticsProperties.INSTANCE.getTestTag(), value);
                return unit;
        }
    }
}
