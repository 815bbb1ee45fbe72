package app.ui;

import app.result.ResultLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * variant 0 draws SkinStyles.ThemedContainer, and every other value draws
 * ResultLayout.ResultContent.
 */
public final class DualContent implements Function2 {
    public final h0.f_2 style;
    public final int variant;
    public final n0.q_2 content;

    /**
     * i is not stored. Only i2 picks the branch taken in invoke.
     */
    public DualContent(n0.q_2 modifier, h0.f_2 composableLambda, int i, int i2) {
        this.variant = i2;
        this.content = modifier;
        this.style = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int iGroupKey;
        int variant = this.variant;
        X.F_2 composer = (X.F_2) obj;
        ((Integer) obj2).getClass();
        switch (variant) {
            // Each branch passes its own constant to X.p_2.F: 55 here, 49 below.
            case 0:
                iGroupKey = X.p_2.F(55);
                SkinStyles.ThemedContainer(this.content, this.style, composer, iGroupKey);
                break;
            default:
                iGroupKey = X.p_2.F(49);
                ResultLayout.ResultContent(this.content, this.style, composer, iGroupKey);
                break;
        }
        return Unit.INSTANCE;
    }
}
