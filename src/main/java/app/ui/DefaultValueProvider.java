package app.ui;

import java.util.LinkedHashMap;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Supplies an initial value for each kind. Most kinds wrap FALSE, TRUE, "" or null through
 * X.p_2.w; kinds 3 and 14 create a new object on every call.
 */
public final class DefaultValueProvider implements Function0 {
    public final int kind;

    public DefaultValueProvider(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return X.p_2.w(Boolean.FALSE);
            }
            case 1: {
                return X.p_2.w(Boolean.FALSE);
            }
            case 2: {
                return X.p_2.w(null);
            }
            // A new LinkedHashMap is made on each call, so callers never share one, and it keeps
            // insertion order.
            case 3: {
                return new LinkedHashMap<>();
            }
            case 4: {
                return X.p_2.w(Boolean.FALSE);
            }
            case 5: {
                return X.p_2.w(null);
            }
            case 6: {
                return X.p_2.w(Boolean.FALSE);
            }
            case 7: {
                return X.p_2.w(Boolean.FALSE);
            }
            case 8: {
                return X.p_2.w(Boolean.FALSE);
            }
            case 9: {
                return X.p_2.w(null);
            }
            case 10: {
                return X.p_2.w(null);
            }
            case 11: {
                return X.p_2.w(null);
            }
            case 12: {
                return X.p_2.w(Boolean.FALSE);
            }
            case 13: {
                return X.p_2.w(null);
            }
            case 14: {
                return new N.h_2();
            }
            case 15: {
                return X.p_2.w(Boolean.FALSE);
            }
            case 16: {
                return X.p_2.w(Boolean.FALSE);
            }
            case 17: {
                return X.p_2.w(Boolean.FALSE);
            }
            case 18: {
                return X.p_2.w(null);
            }
            // Kind 19 is the only one that starts from an empty string, and kind 20 the only one
            // that starts from TRUE.
            case 19: {
                return X.p_2.w("");
            }
            case 20: {
                return X.p_2.w(Boolean.TRUE);
            }
            case 21: {
                return X.p_2.w(null);
            }
            case 22: {
                return X.p_2.w(Boolean.FALSE);
            }
            case 23: {
                return X.p_2.w(null);
            }
            case 24: {
                X.s_2 compositionLocal = O1.a_2.a;
                return null;
            }
            // Kind 25 never returns a value; invoke() always throws for it.
            case 25: {
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            }
            case 26: {
                CoroutineDispatcher dispatchers = Dispatchers.getDefault();
                return Dispatchers.getIO();
            }
            case 27: {
                X.s_2 compositionLocal = S.U_2.a;
                return null;
            }
            case 28: {
                return S.j_2.a;
            }
            // Any kind above 28, and any negative kind, ends up here.
            default: {
                float dimension = U.i_2.a;
                return U.b0_2.a;
            }
        }
    }
}
