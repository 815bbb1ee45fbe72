/*
 * Stores up to five captured arguments and a flags value, and on invoke repeats one composable
 * call with them on the Composer it is given. Branch 0 calls CallStateKt.CheckResultRow, branch 1
 * calls MaterialThemeKt.MaterialTheme, and any other value calls o.d_2.c. Every call receives
 * updateChangedFlags applied to the stored flags with bit 0 set. The second invoke argument is
 * only cast and dereferenced, and its value is never used.
 */
package app.ui;

import androidx.compose.material3.MaterialThemeKt;
import app.call.CallStateKt;
import app.call.CheckResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;

// Recomposition lambdas that call a composable again with its captured arguments; branch selects which.
public final class DelegatingComposable implements Function2 {
    /**
     * Fixed at construction. Any value other than 0 or 1 takes the o.d_2.c path.
     */
    public final int branch;
    public final Object fifth;
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;
    /**
     * Flags captured along with the arguments. They are read only through updateChangedFlags.
     */
    public final int transactions;

    /**
     * General form: the five arguments in order, then the flags, then the branch last.
     */
    public DelegatingComposable(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.branch = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.transactions = i;
    }

    /**
     * Branch-0 form. The CheckResult is stored in fourth and the two later strings in second and
     * third, which is the order CheckResultRow reads them in.
     */
    public DelegatingComposable(String str, CheckResult checkResult, String str2, String str3, Function0 action, int i) {
        this.branch = 0;
        this.first = str;
        this.fourth = checkResult;
        this.second = str2;
        this.third = str3;
        this.fifth = action;
        this.transactions = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                ((Integer) obj2).intValue();
                // Bit 0 of the stored flags is forced on before RecomposeScopeImplKt.updateChangedFlags: 6 becomes 7, and 7 stays
                // 7.
                CallStateKt.CheckResultRow((String) this.first, (CheckResult) this.fourth, (String) this.second, (String) this.third, (Function0) this.fifth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.transactions | 1));
                break;
            case 1:
                ((Integer) obj2).getClass();
                // The trailing 0 is a separate flags argument for MaterialTheme and is not derived
                // from the stored flags.
                MaterialThemeKt.MaterialTheme((ColorScheme) this.first, (MotionScheme) this.second, (Shapes) this.third, (Typography) this.fourth, (Function2) this.fifth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.transactions | 1), 0);
                break;
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.transactions | 1);
                o.d_2.c((Transition) this.first, (Transition.TransitionAnimationState) this.second, this.third, this.fourth, (FiniteAnimationSpec) this.fifth, (Composer) obj, updateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
