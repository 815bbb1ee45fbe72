package app.ui;

import android.content.res.Resources;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 draws the field itself. Any other kind wraps a kind-0 copy inside O0.V0_2.a together with
 * SuspendWaiter.
 */
public final class ToolbarContent2 implements Function2 {
    public final int kind;
    public final float size;
    public final N.h_2 interactionSource;
    public final Function0 onClick;
    public final Resources resources;
    public final long color;
    public final Shape shape;
    public final ContentSlot content;

    public ToolbarContent2(float size, N.h_2 interactionSource, Function0 onClick, Resources resources, long color, Shape shape, ContentSlot content, int kind) {
        this.kind = kind;
        this.size = size;
        this.interactionSource = interactionSource;
        this.onClick = onClick;
        this.resources = resources;
        this.color = color;
        this.shape = shape;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                X.F_2 composer = (X.F_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    n0.q_2 modifier = x.p0_2.e(x.p0_2.a, this.size);
                    composer.a0(-1633490746);
                    // The pointer handler is rebuilt when interactionSource or onClick changes, so
                    // a new onClick takes effect on the next pass.
                    boolean sourceChanged = composer.f(this.interactionSource);
                    boolean clickChanged = composer.f(this.onClick);
                    Object cached = composer.P();
                    if (sourceChanged || clickChanged || cached == X.j_2.a) {
                        cached = new E.k0_2(1, this.interactionSource, this.onClick);
                        composer.k0(cached);
                    }
                    PointerInputEventHandler pointerHandler = (PointerInputEventHandler) cached;
                    composer.p(false);
                    n0.q_2 modifier2 = H0.G_2.a(modifier, this.interactionSource, pointerHandler);
                    composer.a0(5004770);
                    // The semantics block depends only on resources and is rebuilt when they
                    // change.
                    boolean resourcesChanged = composer.h(this.resources);
                    Object cached2 = composer.P();
                    if (resourcesChanged || cached2 == X.j_2.a) {
                        cached2 = new LabelSemantics2(this.resources, 25);
                        composer.k0(cached2);
                    }
                    Function1 semantics = (Function1) cached2;
                    composer.p(false);
                    n0.q_2 modifier3 = V0.q_2.b(modifier2, false, semantics);
                    Y0.P_2 textStyleHolder = ((U.o3) composer.j(U.p3.a)).d;
                    X.X0_2 contextKey = U.Q_2.a;
                    long textColor = ((U.O_2) composer.j(contextKey)).q;
                    long baseSize = this.color;
                    S.W_2.j(baseSize);
                    // Line height is 1.2 times the numeric part of color, with bits 32 to 39 of
                    // color copied over unchanged. For example, a numeric part of 14 gives 16.8.
                    long lineHeight = S.W_2.D(1.2f * k1.o_2.c(baseSize), 0xFF00000000L & baseSize);
                    Y0.P_2 merge = Y0.P_2.a(textStyleHolder, textColor, this.color, null, null, 0L, lineHeight, null, 16613372);
                    u0.L_2 colorWrapper = new u0.L_2(((U.O_2) composer.j(contextKey)).a);
                    E.y0_2 fieldOptions = new E.y0_2(4, 91);
                    E.E_2.a(this.interactionSource, modifier3, false, this.shape, merge, fieldOptions, N.e_2.e, colorWrapper, this.content, ToolbarDefaults.INSTANCE, null, composer, 102260736);
                }
                return Unit.INSTANCE;
            default:
                X.F_2 composer2 = (X.F_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.E()) {
                    composer2.V();
                } else {
                    composer2.a0(1849434622);
                    // SuspendWaiter is stored only while the slot is empty and is never replaced
                    // afterwards.
                    Object cached3 = composer2.P();
                    if (cached3 == X.j_2.a) {
                        cached3 = SuspendWaiter.INSTANCE;
                        composer2.k0(cached3);
                    }
                    SuspendWaiter suspendWaiter = (SuspendWaiter) cached3;
                    composer2.p(false);
                    ContentSlot contentSlot = this.content;
                    // The inner copy must be kind 0. Any other kind would land in this branch
                    // again and nest without end.
                    O0.V0_2.a(suspendWaiter, h0.k_2.d(-432079774, new ToolbarContent2(this.size, this.interactionSource, this.onClick, this.resources, this.color, this.shape, contentSlot, 0), composer2), composer2, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
