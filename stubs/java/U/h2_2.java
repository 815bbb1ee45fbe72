package U;

import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Stand-in for R8's SliderDefaults class of material3: hands each call to the real member. */
public final class h2_2 {
    private static final MethodHandle TRACK;

    static {
        try {
            TRACK = MethodHandles.publicLookup().findVirtual(SliderDefaults.class, "Track-4EFweAY",
                    MethodType.methodType(void.class, SliderState.class, Modifier.class, boolean.class,
                            SliderColors.class, Function2.class, Function3.class, float.class, float.class,
                            Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private h2_2() {
    }

    /**
     * {@code SliderDefaults.Track(sliderState, modifier, enabled, colors, drawStopIndicator, drawTick,
     * thumbTrackGapSize, trackInsideCornerSize)}, receiver first; R8 dropped {@code $default}: 242, the
     * Slider's own track gives sliderState, enabled and colors and leaves the rest to their defaults.
     */
    public static void b(SliderDefaults defaults, SliderState sliderState, Modifier modifier, boolean enabled,
            SliderColors colors, Function2 drawStopIndicator, Function3 drawTick, float thumbTrackGapSize,
            float trackInsideCornerSize, Composer composer, int changed) {
        try {
            TRACK.invokeExact(defaults, sliderState, modifier, enabled, colors, drawStopIndicator, drawTick,
                    thumbTrackGapSize, trackInsideCornerSize, composer, changed, 242);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
