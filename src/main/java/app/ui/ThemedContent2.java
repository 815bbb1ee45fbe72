package app.ui;

import app.call.DdiEntry;
import app.coroutine.DispatchLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemedContent2 implements Function2 {
    public final DdiEntry colors;
    public final boolean darkTheme;
    public final X.Y_2 nameState;
    public final int mode;
    public final X.Y_2 descriptionState;
    public final X.Y_2 errorState;
    public final X.Y_2 selectedState;
    public final X.Y_2 defaultState;
    public final X.Y_2 dismissState;
    public final android.content.res.Resources resources;

    public ThemedContent2(
        boolean darkTheme,
        android.content.res.Resources resources,
        DdiEntry colors,
        X.Y_2 nameState,
        X.Y_2 defaultState,
        int mode,
        X.Y_2 descriptionState,
        X.Y_2 selectedState,
        X.Y_2 errorState,
        X.Y_2 dismissState) {
        this.darkTheme = darkTheme;
        this.resources = resources;
        this.colors = colors;
        this.nameState = nameState;
        this.defaultState = defaultState;
        this.mode = mode;
        this.descriptionState = descriptionState;
        this.selectedState = selectedState;
        this.errorState = errorState;
        this.dismissState = dismissState;
    }

   @Override
   public final Object invoke(Object composer, Object changed) {
        X.F_2 c = (X.F_2) composer;
        // When the low two bits of changed equal 2 and c.E() is true, only c.V() runs and nothing
        // else in this method happens.
        if ((((Number) changed).intValue() & 3) == 2 && c.E()) {
            c.V();
        } else {
            // enabled is always the inverse of darkTheme.
            boolean enabled = !this.darkTheme;
            // Each c.a0 group is closed by c.p(false) before the next opens, so keep the pairs
            // matched when adding calls.
            c.a0(-1633490746);
            android.content.res.Resources resources = this.resources;
            boolean resourcesChanged = c.h(resources);
            DdiEntry colors = this.colors;
            boolean inputsChanged = resourcesChanged | c.h(colors);
            Object lambda = c.P();
            X.c_2 sentinel = X.j_2.a;

            // A new DispatchLambda is built only when resources or colors report a change or c.P()
            // returns the X.j_2.a sentinel; otherwise the stored one is reused.
            if (inputsChanged || lambda == sentinel) {
                lambda = new DispatchLambda(16, resources, colors);
                c.k0(lambda);
            }

            Function1 transform = (Function1) lambda;
            c.p(false);
            n0.n_2 companion = n0.n_2.d;
            n0.q_2 focusModifier = V0.q_2.b(companion, false, transform);
            c.a0(-1224400529);
            // The chain uses | rather than ||, so every call on c runs even after an earlier one
            // reports a change.
            boolean nameChanged = c.f(this.nameState);
            boolean colorsChanged = nameChanged | c.h(colors);
            boolean defaultChanged = colorsChanged | c.f(this.defaultState);
            boolean modeChanged = defaultChanged | c.d(this.mode);
            boolean descriptionChanged = modeChanged | c.f(this.descriptionState);
            boolean selectedChanged = descriptionChanged | c.f(this.selectedState);
            boolean errorChanged = selectedChanged | c.f(this.errorState);
            boolean anyChanged = errorChanged | c.f(this.dismissState);
            Object nameState = c.P();

            if (anyChanged || nameState == sentinel) {
                ResetStateAction resetAction = new ResetStateAction(
                    colors,
                    this.mode,
                    this.nameState,
                    this.defaultState,
                    this.descriptionState,
                    this.selectedState,
                    this.errorState,
                    this.dismissState
                );
                c.k0(resetAction);
                nameState = resetAction;
            }

            Function0 action = (Function0) nameState;
            c.p(false);
            U.n_2.h(action, focusModifier, enabled, null, null, PlainSkinHolder.content, c, 1572864, 56);
        }

        return Unit.INSTANCE;
    }
}
