package app.text.edit;

import androidx.compose.runtime.SnapshotMutationPolicy;
import kotlin.jvm.internal.Intrinsics;

/**
 * The snapshot mutation policies of the text-field layout cache inputs. Kind 2 compares
 * MeasureInputs and kind 3 NonMeasureInputs; two nulls are equivalent, a null and a non-null are
 * not. Any other kind compares by equals.
 */
public final class Y_2 implements SnapshotMutationPolicy {
    public final int a;

    public Y_2(int kind) {
        a = kind;
    }

    @Override
    public final boolean equivalent(Object first, Object second) {
        if (first == null || second == null) {
            return first == second;
        }
        switch (a) {
            case 2: {
                // The density object itself is not compared, only the values copied from it when
                // the inputs were made.
                MeasureInputs previous = (MeasureInputs) first;
                MeasureInputs next = (MeasureInputs) second;
                return previous.densityValue == next.densityValue && previous.fontScale == next.fontScale
                        && previous.layoutDirection == next.layoutDirection
                        && Intrinsics.areEqual(previous.fontFamilyResolver, next.fontFamilyResolver)
                        && previous.constraints == next.constraints;
            }
            case 3: {
                // The text-field state is compared by identity.
                NonMeasureInputs previous = (NonMeasureInputs) first;
                NonMeasureInputs next = (NonMeasureInputs) second;
                return previous.textFieldState == next.textFieldState && Intrinsics.areEqual(previous.textStyle, next.textStyle)
                        && previous.singleLine == next.singleLine && previous.softWrap == next.softWrap
                        && previous.isKeyboardTypePhone == next.isKeyboardTypePhone;
            }
            default:
                return Intrinsics.areEqual(first, second);
        }
    }
}
