package app.ui;

import android.content.res.Resources;

import app.call.RecordingCopyState;
import recording.RecordingCopyResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 builds an input column, kind 1 a status column for a copy operation, and kind 2 and every
 * other kind a U.n_2.m call. Each kind first applies the low-two-bits rule: bits equal to 2 with
 * composer.E() true means only V() runs.
 */
public final class ScreenContent implements Function2 {
    public final int kind;
    public final X.Y_2 valueState;
    public final X.Y_2 labelIdState;
    public final Resources resources;

    public ScreenContent(final X.Y_2 valueState, final X.Y_2 labelIdState, final Resources resources, final int kind) {
        this.kind = kind;
        this.valueState = valueState;
        this.labelIdState = labelIdState;
        this.resources = resources;
    }

    /**
     * Sets the same fields as the other constructor, with resources as the first parameter.
     */
    public ScreenContent(final Resources resources, final X.Y_2 valueState, final X.Y_2 labelIdState, final int kind) {
        this.kind = kind;
        this.resources = resources;
        this.valueState = valueState;
        this.labelIdState = labelIdState;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (kind) {
            case 0: {
                final X.F_2 composer = (X.F_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer.E()) {
                    composer.V();
                    return Unit.INSTANCE;
                }
                final n0.q_2 scrollModifier = q.y_2.p(n0.n_2.d, q.y_2.o(composer), true);
                final x.r_2 measurePolicy = x.p_2.a(x.g_2.c, n0.b_2.p, composer, 0);
                // Computed before d0() and stored below through N0.g_2.g.
                final int hashCode = Long.hashCode(composer.T);
                final X.m0_2 locals = composer.l();
                final n0.q_2 modifier = n0.a_2.c(composer, scrollModifier);
                N0.h_2.a.getClass();
                final N0.f_2 nodeFactory = N0.g_2.b;
                // Pairs with composer.p(true) at the end of this branch. A new node is made from
                // nodeFactory only when composer.S_3 is true; otherwise n0() runs.
                composer.d0();
                if (composer.S_3) {
                    composer.k(nodeFactory);
                }
                else {
                    composer.n0();
                }
                X.p_2.D(composer, measurePolicy, N0.g_2.f);
                X.p_2.D(composer, locals, N0.g_2.e);
                X.p_2.D(composer, hashCode, N0.g_2.g);
                X.p_2.z(composer, N0.g_2.h);
                X.p_2.D(composer, modifier, N0.g_2.d);
                final String value = (String)this.valueState.getValue();
                // In kind 0 labelIdState holds a Boolean. It is passed to U.I1_2.a and also
                // controls the message below, and TextInputValidator kind 0 resets it to FALSE on
                // every edit.
                final boolean booleanValue = (Boolean)this.labelIdState.getValue();
                final E.y0_2 keyboardOptions = new E.y0_2(4, 123);
                final x.w_2 fillModifier = x.p0_2.a;
                composer.a0(5004770);
                // Uses h() rather than f(). The ResourceSemantics is rebuilt only when resources
                // changes or nothing is stored yet.
                final boolean resourcesChanged = composer.h(this.resources);
                Object h = composer.P();
                if (resourcesChanged || h == X.j_2.a) {
                    h = new ResourceSemantics(this.resources, 7);
                    composer.k0(h);
                }
                final Function1 semantics = (Function1)h;
                composer.p(false);
                final n0.q_2 focusable = V0.q_2.b(fillModifier, false, semantics);
                composer.a0(-1633490746);
                // The cached validator is keyed on valueState alone.
                final boolean z = composer.f(this.valueState);
                Object s2 = composer.P();
                if (z || s2 == X.j_2.a) {
                    s2 = new TextInputValidator(this.valueState, this.labelIdState, 0);
                    composer.k0(s2);
                }
                final Function1 c2 = (Function1)s2;
                composer.p(false);
                U.I1_2.a(value, c2, focusable, false, false, null, h0.k_2.d(1112617230, new DialogIconFactory(this.resources, 2), composer), null, null, booleanValue, null, keyboardOptions, null, true, 0, 0, null, null, composer, 1572864, 12779520, 8216504);
                composer.a0(1397062490);
                // The message shows only while labelIdState is true. The a0(1397062490)/p(false)
                // pair is entered either way.
                if ((Boolean)this.labelIdState.getValue()) {
                    final String string = this.resources.getString(2131361850);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                composer.p(false);
                composer.p(true);
                return Unit.INSTANCE;
            }
            case 1: {
                final X.F_2 composer2 = (X.F_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer2.E()) {
                    composer2.V();
                    return Unit.INSTANCE;
                }
                final n0.q_2 scrollModifier2 = q.y_2.p(n0.n_2.d, q.y_2.o(composer2), true);
                final x.r_2 measurePolicy2 = x.p_2.a(x.g_2.c, n0.b_2.p, composer2, 0);
                final int hashCode2 = Long.hashCode(composer2.T);
                final X.m0_2 locals2 = composer2.l();
                final n0.q_2 modifier2 = n0.a_2.c(composer2, scrollModifier2);
                N0.h_2.a.getClass();
                final N0.f_2 nodeFactory2 = N0.g_2.b;
                composer2.d0();
                if (composer2.S_3) {
                    composer2.k(nodeFactory2);
                }
                else {
                    composer2.n0();
                }
                X.p_2.D(composer2, measurePolicy2, N0.g_2.f);
                X.p_2.D(composer2, locals2, N0.g_2.e);
                X.p_2.D(composer2, hashCode2, N0.g_2.g);
                X.p_2.z(composer2, N0.g_2.h);
                X.p_2.D(composer2, modifier2, N0.g_2.d);
                composer2.a0(913312200);
                // In kind 1, valueState holds a RecordingCopyState and labelIdState a nullable
                // resource id. Each optional line has its own a0 … p(false) pair, which is entered
                // even when nothing is drawn.
                if (((RecordingCopyState)this.valueState.getValue()).busy) {
                    final String string = this.resources.getString(2131362111);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                }
                composer2.p(false);
                // The file name shows whenever result is non-null, whatever the busy and error
                // values are.
                final RecordingCopyResult result = ((RecordingCopyState)this.valueState.getValue()).result;
                composer2.a0(913315200);
                if (result != null) {
                    U.Z2.b(result.fileName, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                }
                composer2.p(false);
                final String error = ((RecordingCopyState)this.valueState.getValue()).error;
                composer2.a0(913316919);
                if (error != null) {
                    U.Z2.b(error, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                }
                composer2.p(false);
                final Integer n = (Integer)this.labelIdState.getValue();
                composer2.a0(913318412);
                if (n != null) {
                    // The Integer is used directly as a resource id; null means no line is drawn.
                    final String label = this.resources.getString(n.intValue());
                    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                    U.Z2.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                }
                composer2.p(false);
                // descriptionSaved wins: when it is true the result message is skipped even if
                // result is set. When neither holds, a0(-1751659397) is entered and nothing is
                // drawn, so each outcome has its own key.
                if (((RecordingCopyState)this.valueState.getValue()).descriptionSaved) {
                    composer2.a0(913321023);
                    final String string2 = this.resources.getString(2131361904);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    U.Z2.b(string2, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    composer2.p(false);
                }
                else {
                    if (((RecordingCopyState)this.valueState.getValue()).result != null) {
                        composer2.a0(913324323);
                        final String string3 = this.resources.getString(2131361886);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        U.Z2.b(string3, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    }
                    else {
                        composer2.a0(-1751659397);
                    }
                    composer2.p(false);
                }
                composer2.p(true);
                return Unit.INSTANCE;
            }
            case 2: {
                final X.F_2 composer3 = (X.F_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer3.E()) {
                    composer3.V();
                    return Unit.INSTANCE;
                }
                composer3.a0(-1633490746);
                // The single | makes f() run for both states; the MediaPlayerHolder is rebuilt
                // when either returns true.
                final boolean z2 = composer3.f(this.valueState) | composer3.f(this.labelIdState);
                Object s3 = composer3.P();
                if (z2 || s3 == X.j_2.a) {
                    s3 = new MediaPlayerHolder(this.valueState, this.labelIdState, 6);
                    composer3.k0(s3);
                }
                final Function0 action = (Function0)s3;
                composer3.p(false);
                U.n_2.m(action, null, false, null, null, null, h0.k_2.d(133491138, new ResourceSubtitle(this.resources, 18), composer3), composer3, 805306368, 510);
                return Unit.INSTANCE;
            }
            default: {
                final X.F_2 composer4 = (X.F_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer4.E()) {
                    composer4.V();
                    return Unit.INSTANCE;
                }
                // The button is enabled only while valueState is false.
                final boolean enabled = !(Boolean)this.valueState.getValue();
                composer4.a0(5004770);
                // There is no f() or h() check, so the StateUpdateAction is made only when nothing
                // is stored yet and keeps the labelIdState from that first run.
                Object s4 = composer4.P();
                if (s4 == X.j_2.a) {
                    s4 = new StateUpdateAction(this.labelIdState, 29);
                    composer4.k0(s4);
                }
                final Function0 action2 = (Function0)s4;
                composer4.p(false);
                U.n_2.m(action2, null, enabled, null, null, null, h0.k_2.d(-1864955542, new ServiceProfile(this.resources, 17), composer4), composer4, 805306374, 506);
                return Unit.INSTANCE;
            }
        }
    }
}
