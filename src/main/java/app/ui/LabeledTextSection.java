package app.ui;

import app.call.CallScreens;
import app.call.TransferEndPresentation;
import app.coroutine.SwitchLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Shows header.message inside a box. The transform wrapped around it is built once and reused
 * until modifier changes.
 */
public final class LabeledTextSection implements Function2 {
    public final TransferEndPresentation header;
    public final t0.c_2 modifier;
    public final float padding;

    public LabeledTextSection(TransferEndPresentation header, t0.c_2 modifier, float padding) {
        this.header = header;
        this.modifier = modifier;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X.F_2 composer = (X.F_2) composerArg;
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.E()) {
            x.w_2 boxModifier = x.p0_2.c;
            L0.U_2 box = x.k_2.d(n0.b_2.d, false);
            int hashCode = Long.hashCode(composer.T);
            X.m0_2 currentCompositionLocalMap = composer.l();
            n0.q_2 materialize = n0.a_2.c(composer, boxModifier);
            N0.h_2.a.getClass();
            N0.f_2 nodeFactory = N0.g_2.b;
            composer.d0();
            if (composer.S_3) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            X.p_2.D(composer, box, N0.g_2.f);
            X.p_2.D(composer, currentCompositionLocalMap, N0.g_2.e);
            X.p_2.D(composer, hashCode, N0.g_2.g);
            X.p_2.z(composer, N0.g_2.h);
            X.p_2.D(composer, materialize, N0.g_2.d);
            String text = this.header.message;
            composer.a0(5004770);
            // A new SwitchLambda is built only when composer.f(modifier) reports a change or the
            // stored value equals X.j_2.a. Otherwise the stored instance is reused.
            boolean changed = composer.f(this.modifier);
            Object rememberedValue = composer.P();
            if (changed || rememberedValue == X.j_2.a) {
                rememberedValue = new SwitchLambda(23, this.modifier);
                composer.k0(rememberedValue);
            }
            Function1 transform = (Function1) rememberedValue;
            composer.p(false);
            // Padding is applied outside the transform in the chain handed to showMessage, so
            // swapping the nesting changes the result.
            CallScreens.showMessage(text, x.p0_2.n(x.b_2.r(transform), this.padding), composer, 0, 0);
            composer.p(true);
            return Unit.INSTANCE;
        }
        composer.V();
        return Unit.INSTANCE;
    }
}
