/*
 * Turns a single callback into either a labelled text-layout listener or a float-animation
 * listener, depending on variant. Variants 0 to 5 expect a TextLayoutResult and pass the callback
 * a fixed label string for that variant together with the layout. Any other variant reads an
 * animation frame's value and velocity and passes both to the callback. The callback is held as a
 * nullable two-argument function and is the only state.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;
import kotlin.jvm.internal.FloatCompanionObject;

public final class LabeledFieldHandler implements Function1 {
    /**
     * May be null for variants 0 to 5, in which case layout results are simply dropped.
     */
    public final Function2 callback;
    public final int variant;

    public LabeledFieldHandler(int variant, Function2 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                TextLayoutResult layoutResult = (TextLayoutResult) obj;
                // checkNotNullParameter throws if the layout result is null, before the callback
                // is looked at, so a null input fails even when callback is null.
                Intrinsics.checkNotNullParameter(layoutResult, "it");
                Function2 target = this.callback;
                // With no callback, the branch does nothing except return Unit; no label is
                // produced.
                if (target != null) {
                    // Each of variants 0 to 5 sends a different fixed label with the same layout
                    // object, so one callback can serve several fields and tell the results apart
                    // by the first argument.
                    target.invoke("Nag\u0142\u00f3wek", layoutResult);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                TextLayoutResult layoutResult = (TextLayoutResult) obj;
                Intrinsics.checkNotNullParameter(layoutResult, "it");
                Function2 target = this.callback;
                if (target != null) {
                    target.invoke("Adres rozm\u00f3wcy", layoutResult);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                TextLayoutResult layoutResult = (TextLayoutResult) obj;
                Intrinsics.checkNotNullParameter(layoutResult, "it");
                Function2 target = this.callback;
                if (target != null) {
                    target.invoke("Numer rozm\u00f3wcy", layoutResult);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                TextLayoutResult layoutResult = (TextLayoutResult) obj;
                // Only the name used in the failure message differs here ("layout" instead of
                // "it"); the behaviour matches the other label branches.
                Intrinsics.checkNotNullParameter(layoutResult, "layout");
                Function2 target = this.callback;
                if (target != null) {
                    target.invoke("Numer docelowy DDI", layoutResult);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                TextLayoutResult layoutResult = (TextLayoutResult) obj;
                Intrinsics.checkNotNullParameter(layoutResult, "it");
                Function2 target = this.callback;
                if (target != null) {
                    target.invoke("Czas rozmowy", layoutResult);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                TextLayoutResult layoutResult = (TextLayoutResult) obj;
                Intrinsics.checkNotNullParameter(layoutResult, "it");
                Function2 target = this.callback;
                if (target != null) {
                    target.invoke("Wska\u017anik nagrywania", layoutResult);
                }
                return Unit.INSTANCE;
            }
            // This branch calls callback without a null check, so any variant outside 0 to 5 needs
            // a non-null callback, and obj must be an AnimationScope (the float animate block).
            default: {
                // The Float converter is obtained on each call; it turns the animation's velocity
                // vector back into a plain Float, so the callback receives two boxed Floats.
                TwoWayConverter converter = VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE);
                AnimationScope valueHolder = (AnimationScope) obj;
                // getValue is read before the velocity is converted; both come from the same frame
                // of the AnimationScope passed in.
                Object value = valueHolder.getValue();
                Object converted = converter.getConvertFromVector().invoke(valueHolder.getVelocityVector());
                this.callback.invoke(value, converted);
                return Unit.INSTANCE;
            }
        }
    }
}
