/*
 * Compose content lambda that draws U.n_2.h with a semantics modifier and a Function0 action, each
 * kept in a remembered slot. The semantics block is a DispatchLambda rebuilt only when resources
 * or colors change. The action is a ResetStateAction rebuilt when colors, mode or any of the six
 * MutableState holders change. Both replace groups run in the same order on every composition that
 * is not skipped, so the slot layout stays stable.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import app.call.DdiEntry;
import app.coroutine.DispatchLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemedContent2 implements Function2 {
    public final DdiEntry colors;
    public final boolean darkTheme;
    public final MutableState nameState;
    public final int mode;
    public final MutableState descriptionState;
    public final MutableState errorState;
    public final MutableState selectedState;
    public final MutableState defaultState;
    public final MutableState dismissState;
    public final android.content.res.Resources resources;

    public ThemedContent2(
        boolean darkTheme,
        android.content.res.Resources resources,
        DdiEntry colors,
        MutableState nameState,
        MutableState defaultState,
        int mode,
        MutableState descriptionState,
        MutableState selectedState,
        MutableState errorState,
        MutableState dismissState) {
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
        Composer c = (Composer) composer;
        // When the low two bits of changed equal 2 and c.getSkipping() is true, only c.skipToGroupEnd() runs and nothing
        // else in this method happens.
        if ((((Number) changed).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            // The flag passed to U.n_2.h is the inverse of darkTheme: a dark theme passes false
            // and a light one passes true.
            boolean enabled = !this.darkTheme;
            // Each c.startReplaceGroup group is closed by c.endReplaceGroup() before the next opens, so keep the pairs
            // matched when adding calls.
            c.startReplaceGroup(-1633490746);
            android.content.res.Resources resources = this.resources;
            // changedInstance compares by identity with the value from the previous composition,
            // so a new but equal Resources object still counts as changed.
            boolean resourcesChanged = c.changedInstance(resources);
            DdiEntry colors = this.colors;
            boolean inputsChanged = resourcesChanged | c.changedInstance(colors);
            Object lambda = c.rememberedValue();
            Object sentinel = Composer.Companion.getEmpty();

            // A new DispatchLambda is built only when resources or colors report a change or c.rememberedValue()
            // returns the Composer.Companion.getEmpty() sentinel; otherwise the stored one is reused.
            if (inputsChanged || lambda == sentinel) {
                lambda = new DispatchLambda(16, resources, colors);
                c.updateRememberedValue(lambda);
            }

            Function1 transform = (Function1) lambda;
            c.endReplaceGroup();
            Modifier.Companion companion = Modifier.Companion;
            // mergeDescendants is false, so the properties set by transform stay on this node.
            Modifier focusModifier = SemanticsModifierKt.semantics(companion, false, transform);
            c.startReplaceGroup(-1224400529);
            // Bitwise | keeps every changed call running even after one returns true. Compose
            // expects each of these calls on every pass, and short-circuiting with || would skip
            // some and misalign the stored comparison values.
            boolean nameChanged = c.changed(this.nameState);
            boolean colorsChanged = nameChanged | c.changedInstance(colors);
            boolean defaultChanged = colorsChanged | c.changed(this.defaultState);
            boolean modeChanged = defaultChanged | c.changed(this.mode);
            boolean descriptionChanged = modeChanged | c.changed(this.descriptionState);
            boolean selectedChanged = descriptionChanged | c.changed(this.selectedState);
            boolean errorChanged = selectedChanged | c.changed(this.errorState);
            boolean anyChanged = errorChanged | c.changed(this.dismissState);
            // Despite its name, nameState holds the remembered slot value here: either the stored
            // ResetStateAction or the empty sentinel.
            Object nameState = c.rememberedValue();

            if (anyChanged || nameState == sentinel) {
                // changed on a holder compares the holder object, so writing a new value into the
                // same MutableState does not rebuild this action.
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
                c.updateRememberedValue(resetAction);
                nameState = resetAction;
            }

            Function0 action = (Function0) nameState;
            c.endReplaceGroup();
            // The remembered action, the semantics modifier and the enabled flag are passed first,
            // then two nulls, PlainSkinHolder.content and two fixed int arguments.
            U.n_2.h(action, focusModifier, enabled, null, null, PlainSkinHolder.content, c, 1572864, 56);
        }

        return Unit.INSTANCE;
    }
}
