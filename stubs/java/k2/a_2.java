package k2;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for R8's merged class that took foundation's LazyDslKt.LazyColumn (its parameters reordered by R8):
 * hands each call to the real member.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * {@code LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
     * flingBehavior, userScrollEnabled, overscrollEffect, content)} in R8's order: {@code $changed} and
     * {@code $default} first, then the composer and the arguments. R8 dropped userScrollEnabled; its default bit
     * (7) is set in the call's mask (508), so it goes back as true.
     */
    public static void b(int changed, int defaults, Composer composer, Function1 content, PaddingValues contentPadding,
            Modifier modifier, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment,
            FlingBehavior flingBehavior, OverscrollEffect overscrollEffect, LazyListState state,
            boolean reverseLayout) {
        LazyDslKt.LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
                flingBehavior, true, overscrollEffect, content, composer, changed, defaults);
    }
}
