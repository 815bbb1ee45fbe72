package S;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** Stand-in for R8's merged class holding ui.res stringResource: hands each call to the real member. */
public final class l0_2 {
    private l0_2() {
    }

    /** stringResource(id). R8 dropped $changed (0). */
    public static String Q(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
