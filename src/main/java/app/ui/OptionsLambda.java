package app.ui;

import android.content.SharedPreferences;
import android.content.res.Resources;

import app.call.InternalNumbers;
import app.sip.ui.KeyboardSettings;
import app.sip.ui.StateSetter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.compose.ManagedActivityResultLauncher;

/**
 * One Function2 class serves three composable bodies, chosen by the kind each constructor fixes.
 * store and handler hold different types per kind, so each body casts them back to exactly what
 * its constructor stored.
 */
public final class OptionsLambda implements Function2 {
    public final int kind;
    public final Object store;
    public final Object handler;
    public final X.Y_2 nameState;
    public final X.Y_2 numberState;
    public final X.Y_2 errorState;
    public final X.Y_2 valueState;
    public final X.Y_2 extraState;
    public final Resources resources;

    public OptionsLambda(InternalNumbers internalNumbers, Function1 callback, X.Y_2 nameState, X.Y_2 numberState, X.Y_2 errorState, X.Y_2 valueState, X.Y_2 extraState, Resources resources) {
        // Kind 0: store is InternalNumbers and handler a Function1. invoke routes this kind to
        // confirmButton.
        this.kind = 0;
        this.store = internalNumbers;
        this.handler = callback;
        this.nameState = nameState;
        this.numberState = numberState;
        this.errorState = errorState;
        this.valueState = valueState;
        this.extraState = extraState;
        this.resources = resources;
    }

    public OptionsLambda(SharedPreferences sharedPreferences, X.Y_2 nameState, X.Y_2 numberState, ManagedActivityResultLauncher launcher, X.Y_2 errorState, X.Y_2 valueState, X.Y_2 extraState, Resources resources) {
        // Kind 2: store is SharedPreferences and handler the ManagedActivityResultLauncher. Any kind other than 0
        // or 1 falls through to preferenceButton.
        this.kind = 2;
        this.store = sharedPreferences;
        this.nameState = nameState;
        this.numberState = numberState;
        this.handler = launcher;
        this.errorState = errorState;
        this.valueState = valueState;
        this.extraState = extraState;
        this.resources = resources;
    }

    public OptionsLambda(Function1 callback, InternalNumbers internalNumbers, X.Y_2 nameState, Resources resources, X.Y_2 numberState, X.Y_2 errorState, X.Y_2 valueState, X.Y_2 extraState) {
        // Kind 1: same store and handler types as kind 0, but invoke routes it to numberForm.
        this.kind = 1;
        this.handler = callback;
        this.store = internalNumbers;
        this.nameState = nameState;
        this.resources = resources;
        this.numberState = numberState;
        this.errorState = errorState;
        this.valueState = valueState;
        this.extraState = extraState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2 must be a Number; its int value is passed on as the changed bit mask.
        switch (this.kind) {
            case 0:
                return confirmButton((X.F_2) p1, ((Number) p2).intValue());
            case 1:
                return numberForm((X.F_2) p1, ((Number) p2).intValue());
            default:
                return preferenceButton((X.F_2) p1, ((Number) p2).intValue());
        }
    }

    private Object confirmButton(X.F_2 composer, int changed) {
        // The body is skipped only when the low two bits of changed equal 2 and composer.E()
        // returns true. In that case composer.V() is the only call made.
        if ((changed & 3) == 2 && composer.E()) {
            composer.V();
        } else {
            composer.a0(-1224400529);
            // Uses | rather than || so both composer.h and composer.f always run. Short-circuiting
            // would skip the second call whenever the first returns true.
            boolean dirty = composer.h((InternalNumbers) this.store) | composer.f((Function1) this.handler);
            InternalNumbers internalNumbers = (InternalNumbers) this.store;
            Function1 callback = (Function1) this.handler;
            Object remembered = composer.P();
            // A new ActionTask is built only when an input reported a change or composer.P()
            // returned the X.j_2.a marker. Otherwise the stored task is reused as the click
            // handler.
            if (dirty || remembered == X.j_2.a) {
                ActionTask task = new ActionTask(internalNumbers, callback, this.nameState, this.numberState, this.errorState, this.valueState, this.extraState);
                composer.k0(task);
                remembered = task;
            }
            Function0 onClick = (Function0) remembered;
            // Pairs with the composer.a0 call above. Each a0 in these bodies is matched by one
            // p(false) before the next sibling call.
            composer.p(false);
            U.n_2.m(onClick, null, false, null, null, null, h0.k_2.d(-1449529600, new TextRow(this.resources, 27), composer), composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }

    private Object preferenceButton(X.F_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.E()) {
            composer.V();
        } else {
            composer.a0(-1224400529);
            boolean storeChanged = composer.h((SharedPreferences) this.store);
            X.Y_2 nameState = this.nameState;
            // All seven checks are joined with | so every one runs. An input left out of this
            // expression would not cause the task to be rebuilt when it changes.
            boolean dirty = storeChanged | composer.f(nameState) | composer.f(this.numberState) | composer.h((ManagedActivityResultLauncher) this.handler)
                    | composer.f(this.errorState) | composer.f(this.valueState) | composer.f(this.extraState);
            SharedPreferences sharedPreferences = (SharedPreferences) this.store;
            ManagedActivityResultLauncher launcher = (ManagedActivityResultLauncher) this.handler;
            Object remembered = composer.P();
            if (dirty || remembered == X.j_2.a) {
                ActionTask task = new ActionTask(sharedPreferences, nameState, launcher, this.numberState, this.errorState, this.valueState, this.extraState);
                composer.k0(task);
                remembered = task;
            }
            Function0 onClick = (Function0) remembered;
            composer.p(false);
            U.n_2.m(onClick, null, false, null, null, null, h0.k_2.d(398138628, new ResourceSubtitle(this.resources, 17), composer), composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }

    private Object numberForm(X.F_2 composer, int changed) {
        // Returns straight after V(), so none of the row setup below runs.
        if ((changed & 3) == 2 && composer.E()) {
            composer.V();
            return Unit.INSTANCE;
        }
        n0.q_2 modifier = q.y_2.p(n0.n_2.d, q.y_2.o(composer), true);
        x.e_2 arrangement = x.g_2.h(8);
        Function1 callback = (Function1) this.handler;
        InternalNumbers internalNumbers = (InternalNumbers) this.store;
        x.r_2 measurePolicy = x.p_2.a(arrangement, n0.b_2.p, composer, 6);
        int compositeKeyHash = Long.hashCode(composer.T);
        X.m0_2 localMap = composer.l();
        n0.q_2 materialized = n0.a_2.c(composer, modifier);
        N0.f_2 factory = N0.g_2.b;
        // Start the row node, creating it when the composer is inserting
        composer.d0();
        if (composer.S_3) {
            composer.k(factory);
        } else {
            composer.n0();
        }
        X.p_2.D(composer, measurePolicy, N0.g_2.f);
        X.p_2.D(composer, localMap, N0.g_2.e);
        X.p_2.D(composer, compositeKeyHash, N0.g_2.g);
        X.p_2.z(composer, N0.g_2.h);
        X.p_2.D(composer, materialized, N0.g_2.d);

        X.Y_2 nameState = this.nameState;
        String name = (String) nameState.getValue();
        composer.a0(5004770);
        Object remembered = composer.P();
        X.c_2 empty = X.j_2.a;
        // Unlike the button bodies, no input is checked here. The setter stays bound to the
        // nameState it was first created with.
        if (remembered == empty) {
            remembered = new StateSetter(nameState, 10);
            composer.k0(remembered);
        }
        Function1 onNameChange = (Function1) remembered;
        composer.p(false);
        Resources resources = this.resources;
        U.I1_2.a(name, onNameChange, null, false, false, null, h0.k_2.d(-732592920, new DialogIconFactory(resources, 12), composer),
                null, null, false, null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257468);

        X.Y_2 numberState = this.numberState;
        String number = (String) numberState.getValue();
        KeyboardSettings keyboardOptions = new KeyboardSettings(3, 123);
        composer.a0(5004770);
        Object rememberedNumber = composer.P();
        // Same rule as the name setter: built once, with no change check on numberState.
        if (rememberedNumber == empty) {
            rememberedNumber = new StateSetter(numberState, 11);
            composer.k0(rememberedNumber);
        }
        Function1 onNumberChange = (Function1) rememberedNumber;
        composer.p(false);
        U.I1_2.a(number, onNumberChange, null, false, false, null, h0.k_2.d(73965201, new DialogIconFactory(resources, 13), composer),
                null, null, false, null, keyboardOptions, null, true, 0, 0, null, null, composer, 1572912, 12779520, 8224700);

        X.Y_2 errorState = this.errorState;
        Integer errorRes = (Integer) errorState.getValue();
        composer.a0(-1062320601);
        // errorState holds a string resource id or null. With null no text is shown, but the a0/p
        // pair around it still runs either way.
        if (errorRes != null) {
            String text = resources.getString(errorRes.intValue());
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }
        composer.p(false);

        composer.a0(-1062318738);
        X.Y_2 valueState = this.valueState;
        // The confirm button appears whenever valueState holds any non-null String, including an
        // empty one.
        if ((String) valueState.getValue() != null) {
            composer.a0(-1224400529);
            // Only callback and internalNumbers are checked. The state holders are captured into
            // the action without being compared.
            boolean dirty = composer.f(callback) | composer.h(internalNumbers);
            Object rememberedAction = composer.P();
            if (dirty || rememberedAction == empty) {
                ComposeBoxLambdas0 action = new ComposeBoxLambdas0(callback, internalNumbers, valueState, this.extraState, errorState, 5);
                composer.k0(action);
                rememberedAction = action;
            }
            Function0 onClick = (Function0) rememberedAction;
            composer.p(false);
            U.n_2.m(onClick, null, false, null, null, null, h0.k_2.d(-2007131286, new TextRow(resources, 29), composer), composer, 805306368, 510);
        }
        // This p(false) matches the a0 before the valueState check. The final p(true) pairs with
        // the d0 that began the row.
        composer.p(false);
        composer.p(true);
        return Unit.INSTANCE;
    }
}
