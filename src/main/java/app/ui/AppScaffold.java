package app.ui;

import app.call.CallStateKt;
import app.call.SettingsTransform;
import app.sip.ui.BufferPool;
import app.ui.semantics.SemanticsLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Holds ScaffoldLocal and ScaffoldContent, a header row with a back control, a title and an
 * optional connection status box.
 */
public abstract class AppScaffold {

    public static final X.X0_2 ScaffoldLocal = new X.X0_2(new BufferPool(13));

    /**
     * Bits of i come in pairs, one per argument: str uses mask 6, action 48, str2 384 and z 3072.
     * Bit 8 of i2 marks z as omitted, and z then defaults to true.
     */
    public static final void ScaffoldContent(String str, Function0 action, String str2, boolean z, X.F_2 composer, int i, int i2) {
        int i3;
        Object rememberedValue;
        Intrinsics.checkNotNullParameter(action, "onBack");
        composer.b0(-468989194);
        // A pair that is zero in i is filled from the composer with either its higher or its lower
        // value, for example 4 or 2 for str.
        if ((i & 6) == 0) {
            i3 = (composer.f(str) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composer.h(action) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composer.f(str2) ? 256 : 128;
        }
        int i4 = i2 & 8;
        if (i4 != 0) {
            // An omitted z is marked with both its bits, 3072, so the composer is never asked
            // about it.
            i3 |= 3072;
        } else if ((i & 3072) == 0) {
            i3 |= composer.g(z) ? 2048 : 1024;
        }
        // 1171 is the lower bit of all four pairs (2, 16, 128, 1024) plus bit 0. The body is
        // skipped only when all four hold their lower value, bit 0 is clear and composer.E() also
        // holds.
        if ((i3 & 1171) == 1170 && composer.E()) {
            composer.V();
        } else {
            if (i4 != 0) {
                // The default is applied only on the path that draws, and the caller's i2 is kept
                // for the stored call below.
                z = true;
            }
            x.w_2 fillWidth = x.p0_2.a;
            x.r_2 rowColumnLayout = x.p_2.a(x.g_2.c, n0.b_2.p, composer, 0);
            int i5 = Long.hashCode(composer.T);
            X.m0_2 compositionLocalMapCurrentCompositionLocalScope = composer.l();
            n0.q_2 modifierComposedModifier = n0.a_2.c(composer, fillWidth);
            N0.h_2.a.getClass();
            N0.f_2 nodeFactory = N0.g_2.b;
            composer.d0();
            if (composer.S_3) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            N0.e_2 nodeSetter = N0.g_2.f;
            X.p_2.D(composer, rowColumnLayout, nodeSetter);
            N0.e_2 nodeSetter2 = N0.g_2.e;
            X.p_2.D(composer, compositionLocalMapCurrentCompositionLocalScope, nodeSetter2);
            Integer compositeKey = i5;
            N0.e_2 nodeSetter3 = N0.g_2.g;
            X.p_2.D(composer, compositeKey, nodeSetter3);
            N0.d_2 nodeUpdater = N0.g_2.h;
            X.p_2.z(composer, nodeUpdater);
            N0.e_2 nodeSetter4 = N0.g_2.d;
            X.p_2.D(composer, modifierComposedModifier, nodeSetter4);
            n0.q_2 fillSize = x.p0_2.f(fillWidth, 64, 0.0f, 2);
            float f = 4;
            float f2 = 16;
            float f3 = 8;
            n0.q_2 modifierPadding = x.b_2.x(fillSize, f, f3, f2, f3);
            n0.h_2 verticalAlignment = n0.b_2.n;
            x.l0_2 columnMeasure = x.k0_2.a(x.g_2.a, verticalAlignment, composer, 48);
            int i6 = Long.hashCode(composer.T);
            X.m0_2 compositionLocalMapCurrentCompositionLocalScope2 = composer.l();
            n0.q_2 modifierComposedModifier2 = n0.a_2.c(composer, modifierPadding);
            composer.d0();
            if (composer.S_3) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            X.p_2.D(composer, columnMeasure, nodeSetter);
            X.p_2.D(composer, compositionLocalMapCurrentCompositionLocalScope2, nodeSetter2);
            t.f_2.c(i6, composer, nodeSetter3, composer, nodeUpdater);
            X.p_2.D(composer, modifierComposedModifier2, nodeSetter4);
            n0.n_2 modifierCompanion = n0.n_2.d;
            n0.q_2 modifierFillBox = x.p0_2.j(modifierCompanion, 48);
            composer.a0(5004770);
            // the title argument changed since the last composition
            boolean zChanged = (i3 & 896) == 256;
            Object rememberedValue2 = composer.P();
            X.c_2 emptyComposerValue = X.j_2.a;
            // Otherwise the SettingsTransform built earlier is reused, so a new one is made only
            // for a new title.
            if (zChanged || rememberedValue2 == emptyComposerValue) {
                rememberedValue2 = new SettingsTransform(4, str2);
                composer.k0(rememberedValue2);
            }
            Function1 transform = (Function1) rememberedValue2;
            composer.p(false);
            n0.q_2 modifierFocusable = V0.q_2.b(modifierFillBox, false, transform);
            h0.f_2 composableLambda = LambdaHolder.lambda;
            // Shifting i3 right by 3 moves action's bits from 48 to 6 (mask 14) and z's bits from
            // 3072 to 384 (mask 896), where this callee expects them.
            U.n_2.h(action, modifierFocusable, z, null, null, composableLambda, composer, (i3 >> 3) & 14 | 1572864 | ((i3 >> 3) & 896), 56);
            Y0.P_2 textStyleHolder = ((U.o3) composer.j(U.p3.a)).g;
            long textColor = ((U.O_2) composer.j(U.Q_2.a)).q;
            // a row weight must be greater than zero
            if (!(1.0F > 0.0)) {
                y.a_2.a("invalid weight; must be greater than zero");
            }
            n0.q_2 modifierPaddingWeight = x.b_2.y(new x.W_2(1.0f, true), f, 0.0f, 0.0f, 0.0f, 14);
            composer.a0(1849434622);
            rememberedValue = composer.P();
            // This transform depends on no argument, so it is built once and never rebuilt.
            if (rememberedValue == emptyComposerValue) {
                rememberedValue = new SemanticsLambda(20);
                composer.k0(rememberedValue);
            }
            Function1 transform2 = (Function1) rememberedValue;
            composer.p(false);
            // str comes first here as it does in ScaffoldContent, so i3 & 14 passes its bits
            // through unchanged.
            U.Z2.b(str, V0.q_2.b(modifierPaddingWeight, false, transform2), textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyleHolder, composer, i3 & 14, 0, 131064);
            composer.p(true);
            ConnectionStatus connectionStatus = (ConnectionStatus) composer.j(ScaffoldLocal);
            // A status that is null or GREEN shows nothing. Only the other tones get the padded
            // status box.
            ConnectionStatus connectionStatus2 = (connectionStatus == null || connectionStatus.tone == StatusColor.GREEN) ? null : connectionStatus;
            // This a0 and the p(false) after the if run on both paths, so they stay paired whether
            // or not the box is drawn.
            composer.a0(727449912);
            if (connectionStatus2 != null) {
                float f5 = f2;
                float f6 = f;
                n0.q_2 modifierPadding2 = x.b_2.v(modifierCompanion, f5, f6);
                L0.U_2 boxMeasure = x.k_2.d(n0.b_2.d, false);
                int i7 = Long.hashCode(composer.T);
                X.m0_2 compositionLocalMapCurrentCompositionLocalScope3 = composer.l();
                n0.q_2 modifierComposedModifier3 = n0.a_2.c(composer, modifierPadding2);
                composer.d0();
                if (composer.S_3) {
                    composer.k(nodeFactory);
                } else {
                    composer.n0();
                }
                X.p_2.D(composer, boxMeasure, nodeSetter);
                X.p_2.D(composer, compositionLocalMapCurrentCompositionLocalScope3, nodeSetter2);
                t.f_2.c(i7, composer, nodeSetter3, composer, nodeUpdater);
                X.p_2.D(composer, modifierComposedModifier3, nodeSetter4);
                CallStateKt.showStatus(connectionStatus2, null, null, null, 0.0f, null, composer, 0, 126);
                composer.p(true);
            }
            composer.p(false);
            composer.p(true);
        }
        X.r0_2 scopeUpdateRecordEndRestartGroup = composer.t();
        // Stores the original i and i2, not i3, so the flags are rebuilt and an omitted z still
        // defaults on the next run.
        if (scopeUpdateRecordEndRestartGroup != null) {
            scopeUpdateRecordEndRestartGroup.d = new DialogContent3(str, action, str2, z, i, i2);
        }
    }

    public static final X.X0_2 getScaffoldLocal() {
        return ScaffoldLocal;
    }
}
