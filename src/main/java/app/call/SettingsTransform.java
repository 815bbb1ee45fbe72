package app.call;

import V0.SemanticsBuilder;
import V0.SemanticsModifiers;
import V0.SemanticsPropertyKey;
import V0.SemanticsProperties;
import kotlin.Unit;
import app.sip.support.CallHelpers;
import kotlin.collections.MapsKt;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * A one-argument transform whose behaviour is picked by kind. obj must be the type that kind
 * expects, or the cast throws ClassCastException. Any kind above 17 sets the test tag.
 */
public final class SettingsTransform implements Function1 {
    public final int kind;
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
            // Kinds 0 and 1 each return a copy of the settings with value placed in one field.
            // SlotLabelCheck uses 0 for a validated display name and 1 for a label.
            case 0:
                ProductAccountSettings settings =
                        (ProductAccountSettings) obj;
                Intrinsics.checkNotNullParameter(settings, "it");
                return ProductAccountSettings.copy(settings, this.value, null, null, null, null, null, false, null, 8189);

            case 1:
                ProductAccountSettings settings2 =
                        (ProductAccountSettings) obj;
                Intrinsics.checkNotNullParameter(settings2, "it");
                return ProductAccountSettings.copy(settings2, null, null, null, null, null, this.value, false, null, 8127);

            case 2:
                CallBlocking blocking = (CallBlocking) obj;
                Intrinsics.checkNotNullParameter(blocking, "it");
                return blocking.withNumber(value);

            // An unsanitizable value returns the input unchanged. A number not in the set yields a
            // copy that holds the same numbers.
            case 3:
                CallBlocking blocking2 = (CallBlocking) obj;
                Intrinsics.checkNotNullParameter(blocking2, "it");
                String sanitized = CallHelpers.sanitizeDialNumber(value);
                if (sanitized != null) {
                    Set numbers = blocking2.numbers;
                    String delete = sanitized;
                    Intrinsics.checkNotNullParameter(numbers, "<this>");
                    // The LinkedHashSet keeps the remaining numbers in their original iteration
                    // order.
                    LinkedHashSet set = new LinkedHashSet<>(MapsKt.mapCapacity(numbers.size()));
                    // only the first matching number is dropped
                    boolean notRemoved = true;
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
                    blocking2 = CallBlocking.copy(blocking2, set, false, 2);
                }
                return blocking2;

            // Kinds 4 to 12 differ only in the receiver name used in the null check.
            case 4:
                SemanticsBuilder builder = (SemanticsBuilder) obj;
                Intrinsics.checkNotNullParameter(builder, "$this$semantics");
                SemanticsModifiers.setContentDescription(builder, value);
                return unit;

            case 5:
                SemanticsBuilder builder2 = (SemanticsBuilder) obj;
                Intrinsics.checkNotNullParameter(builder2, "$this$semantics");
                SemanticsModifiers.setContentDescription(builder2, value);
                return unit;

            case 6:
                SemanticsBuilder builder3 = (SemanticsBuilder) obj;
                Intrinsics.checkNotNullParameter(builder3, "$this$clearAndSetSemantics");
                SemanticsModifiers.setContentDescription(builder3, value);
                return unit;

            case 7:
                SemanticsBuilder builder4 = (SemanticsBuilder) obj;
                Intrinsics.checkNotNullParameter(builder4, "$this$semantics");
                SemanticsModifiers.setContentDescription(builder4, value);
                return unit;

            case 8:
                SemanticsBuilder builder5 = (SemanticsBuilder) obj;
                Intrinsics.checkNotNullParameter(builder5, "$this$semantics");
                SemanticsModifiers.setContentDescription(builder5, value);
                return unit;

            case 9:
                SemanticsBuilder builder6 = (SemanticsBuilder) obj;
                Intrinsics.checkNotNullParameter(builder6, "$this$semantics");
                SemanticsModifiers.setContentDescription(builder6, value);
                return unit;

            case 10:
                SemanticsBuilder builder7 = (SemanticsBuilder) obj;
                Intrinsics.checkNotNullParameter(builder7, "$this$semantics");
                SemanticsModifiers.setContentDescription(builder7, value);
                return unit;

            case 11:
                SemanticsBuilder builder8 = (SemanticsBuilder) obj;
                Intrinsics.checkNotNullParameter(builder8, "$this$semantics");
                // Kind 11 alone fails on a null value before setting the description.
                Intrinsics.checkNotNull(value);
                SemanticsModifiers.setContentDescription(builder8, value);
                return unit;

            case 12:
                SemanticsBuilder builder9 = (SemanticsBuilder) obj;
                Intrinsics.checkNotNullParameter(builder9, "$this$semantics");
                SemanticsModifiers.setContentDescription(builder9, value);
                return unit;

            // From kind 13 on, the receiver is not null-checked.
            case 13:
                SemanticsBuilder builder10 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(builder10, value);
                return unit;

            // Kinds 14, 16 and 17 set the state description. 15 sets the content description plus
            // a role, 16 also sets the traversal index to 0, and 17 sets a live region first.
            case 14:
                SemanticsBuilder builder11 = (SemanticsBuilder) obj;
                SemanticsModifiers.setStateDescription(builder11, value);
                return unit;

            case 15:
                SemanticsBuilder builder12 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(builder12, value);
                SemanticsModifiers.setRole(builder12, 5);
                return unit;

            case 16:
                SemanticsBuilder builder13 = (SemanticsBuilder) obj;
                SemanticsModifiers.setStateDescription(builder13, value);
                SemanticsPropertyKey key = SemanticsProperties.TraversalIndex;
                KProperty property = SemanticsModifiers.delegatedProperties[11];
                builder13.set(key, 0.0F);
                return unit;

            case 17:
                SemanticsBuilder builder14 = (SemanticsBuilder) obj;
                SemanticsModifiers.setLiveRegion(builder14, 1);
                SemanticsModifiers.setStateDescription(builder14, value);
                return unit;

            default:
                SemanticsBuilder builder15 = (SemanticsBuilder) obj;
                KProperty[] properties = SemanticsModifiers.delegatedProperties;
                builder15.set(SemanticsProperties.TestTag, value);
                return unit;
        }
    }
}
