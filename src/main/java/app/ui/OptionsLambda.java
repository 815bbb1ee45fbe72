/*
 * Supplies three composable bodies from one class, chosen by the kind each constructor fixes.
 * Kinds 0 and 2 pass U.n_2.m a click handler: an ActionTask remembered in the composition and
 * rebuilt only when tracked inputs change. Kind 1 emits a node with a column measure policy. That
 * node holds two U.I1_2.a calls bound to nameState and numberState, an optional error text and an
 * optional action. Every body first checks whether the runtime lets it skip.
 */
package app.ui;

import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.call.InternalNumbers;
import androidx.compose.foundation.text.KeyboardOptions;
import app.sip.ui.StateSetter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

public final class OptionsLambda implements Function2 {
    /**
     * kind is 0, 1 or 2 as fixed by the chosen constructor and is never changed; invoke uses it to
     * pick the body.
     */
    public final int kind;
    /**
     * store holds InternalNumbers for kinds 0 and 1 and SharedPreferences for kind 2. handler
     * holds a Function1 for kinds 0 and 1 and a ManagedActivityResultLauncher for kind 2. The
     * casts in each body depend on this pairing.
     */
    public final Object store;
    public final Object handler;
    public final MutableState nameState;
    public final MutableState numberState;
    public final MutableState errorState;
    public final MutableState valueState;
    public final MutableState extraState;
    public final Resources resources;

    /**
     * Kind 0. This constructor and the kind 1 constructor take the same types in a different order
     * (InternalNumbers then Function1 here), so the argument order at the call site decides which
     * body is used.
     */
    public OptionsLambda(InternalNumbers internalNumbers, Function1 callback, MutableState nameState, MutableState numberState, MutableState errorState, MutableState valueState, MutableState extraState, Resources resources) {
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

    public OptionsLambda(SharedPreferences sharedPreferences, MutableState nameState, MutableState numberState, ManagedActivityResultLauncher launcher, MutableState errorState, MutableState valueState, MutableState extraState, Resources resources) {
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

    /**
     * Kind 1: Function1 comes first, and resources comes before the remaining states.
     */
    public OptionsLambda(Function1 callback, InternalNumbers internalNumbers, MutableState nameState, Resources resources, MutableState numberState, MutableState errorState, MutableState valueState, MutableState extraState) {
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
        switch (this.kind) {
            case 0:
                // p2 is the changed mask boxed as a Number; anything else throws
                // ClassCastException.
                return confirmButton((Composer) p1, ((Number) p2).intValue());
            case 1:
                return numberForm((Composer) p1, ((Number) p2).intValue());
            default:
                return preferenceButton((Composer) p1, ((Number) p2).intValue());
        }
    }

    /**
     * Only store and handler are compared for change. The state holders given to the ActionTask
     * are those from the composition in which it was built.
     */
    private Object confirmButton(Composer composer, int changed) {
        // The body is skipped only when the low two bits of changed equal 2 and composer.getSkipping()
        // returns true. In that case composer.skipToGroupEnd() is the only call made.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-1224400529);
            // Uses | rather than || so both composer.changedInstance and composer.changed always run. Short-circuiting
            // would skip the second call whenever the first returns true.
            boolean dirty = composer.changedInstance((InternalNumbers) this.store) | composer.changed((Function1) this.handler);
            InternalNumbers internalNumbers = (InternalNumbers) this.store;
            Function1 callback = (Function1) this.handler;
            Object remembered = composer.rememberedValue();
            // A new ActionTask is built only when an input reported a change or composer.rememberedValue()
            // returned the Composer.Companion.getEmpty() marker. Otherwise the stored task is reused as the click
            // handler.
            if (dirty || remembered == Composer.Companion.getEmpty()) {
                // The task receives the five MutableState holders themselves.
                ActionTask task = new ActionTask(internalNumbers, callback, this.nameState, this.numberState, this.errorState, this.valueState, this.extraState);
                composer.updateRememberedValue(task);
                remembered = task;
            }
            Function0 onClick = (Function0) remembered;
            // Pairs with the composer.startReplaceGroup call above. Each startReplaceGroup in these bodies is matched by one
            // endReplaceGroup() before the next sibling call.
            composer.endReplaceGroup();
            // The content lambda, a TextRow over resources, is remembered under its own key, so it
            // survives recompositions of this body.
            U.n_2.m(onClick, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1449529600, true, new TextRow(this.resources, 27), composer, 54), composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }

    private Object preferenceButton(Composer composer, int changed) {
        // Same skip rule and group key as confirmButton; only the inputs compared and the content
        // lambda differ.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-1224400529);
            boolean storeChanged = composer.changedInstance((SharedPreferences) this.store);
            MutableState nameState = this.nameState;
            // Unlike confirmButton, all seven captured inputs are compared, so a new store, a new
            // launcher or any new state holder rebuilds the ActionTask.
            boolean dirty = storeChanged | composer.changed(nameState) | composer.changed(this.numberState) | composer.changedInstance((ManagedActivityResultLauncher) this.handler)
                    | composer.changed(this.errorState) | composer.changed(this.valueState) | composer.changed(this.extraState);
            SharedPreferences sharedPreferences = (SharedPreferences) this.store;
            ManagedActivityResultLauncher launcher = (ManagedActivityResultLauncher) this.handler;
            Object remembered = composer.rememberedValue();
            if (dirty || remembered == Composer.Companion.getEmpty()) {
                // This ActionTask overload takes SharedPreferences, nameState, then the launcher,
                // matching kind 2's fields.
                ActionTask task = new ActionTask(sharedPreferences, nameState, launcher, this.numberState, this.errorState, this.valueState, this.extraState);
                composer.updateRememberedValue(task);
                remembered = task;
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            // The content lambda here wraps ResourceSubtitle over resources instead of TextRow.
            U.n_2.m(onClick, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(398138628, true, new ResourceSubtitle(this.resources, 17), composer, 54), composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }

    private Object numberForm(Composer composer, int changed) {
        // Returns straight after skipToGroupEnd(), so none of the row setup below runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Modifier modifier = q.y_2.p(Modifier.Companion, q.y_2.o(composer), true);
        Arrangement.HorizontalOrVertical arrangement = x.g_2.h(8);
        Function1 callback = (Function1) this.handler;
        InternalNumbers internalNumbers = (InternalNumbers) this.store;
        // Children are measured as a column aligned to the start edge, using the arrangement built
        // above.
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), composer, 6);
        // Long.hashCode folds the 64-bit composite key hash into an int by XOR of its two halves
        // before it is stored on the node.
        int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
        Function0 factory = ComposeUiNode.Companion.getConstructor();
        // Start the row node, creating it when the composer is inserting
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        // Each call pairs a value with a ComposeUiNode setter. Together they apply the measure
        // policy, composition locals, key hash and modifier to the node just started or reused.
        X.p_2.D(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        X.p_2.D(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        X.p_2.D(composer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
        X.p_2.z(composer, N0.g_2.h);
        X.p_2.D(composer, materialized, ComposeUiNode.Companion.getSetModifier());

        MutableState nameState = this.nameState;
        // The current text is read from nameState each time this body runs, so a recomposition
        // picks up the latest value.
        String name = (String) nameState.getValue();
        composer.startReplaceGroup(5004770);
        Object remembered = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // The name setter is built once, while the slot is empty, and is never rebuilt; it keeps
        // the nameState holder from the first composition.
        if (remembered == empty) {
            remembered = new StateSetter(nameState, 10);
            composer.updateRememberedValue(remembered);
        }
        Function1 onNameChange = (Function1) remembered;
        composer.endReplaceGroup();
        Resources resources = this.resources;
        U.I1_2.a(name, onNameChange, null, false, false, null, ComposableLambdaKt.rememberComposableLambda(-732592920, true, new DialogIconFactory(resources, 12), composer, 54),
                null, null, false, null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257468);

        MutableState numberState = this.numberState;
        String number = (String) numberState.getValue();
        // Only the number input gets keyboardOptions; the name input passes null in that position.
        KeyboardOptions keyboardOptions = E.y0_2.create(3, 123);
        composer.startReplaceGroup(5004770);
        Object rememberedNumber = composer.rememberedValue();
        // Reuses the empty marker read once above; this check and the one for the name setter
        // share it.
        if (rememberedNumber == empty) {
            rememberedNumber = new StateSetter(numberState, 11);
            composer.updateRememberedValue(rememberedNumber);
        }
        Function1 onNumberChange = (Function1) rememberedNumber;
        composer.endReplaceGroup();
        U.I1_2.a(number, onNumberChange, null, false, false, null, ComposableLambdaKt.rememberComposableLambda(73965201, true, new DialogIconFactory(resources, 13), composer, 54),
                null, null, false, null, keyboardOptions, null, true, 0, 0, null, null, composer, 1572912, 12779520, 8224700);

        MutableState errorState = this.errorState;
        Integer errorRes = (Integer) errorState.getValue();
        composer.startReplaceGroup(-1062320601);
        // errorState holds a string resource id or null. With null no text is shown, but the startReplaceGroup/endReplaceGroup
        // pair around it still runs either way.
        if (errorRes != null) {
            // getString resolves the stored resource id. A non-null id that is not a string
            // resource makes getString throw.
            String text = resources.getString(errorRes.intValue());
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }
        composer.endReplaceGroup();

        composer.startReplaceGroup(-1062318738);
        MutableState valueState = this.valueState;
        // The action appears only while valueState holds a non-null String. Its click handler is
        // rebuilt when callback or internalNumbers change, not when the states change.
        if ((String) valueState.getValue() != null) {
            composer.startReplaceGroup(-1224400529);
            boolean dirty = composer.changed(callback) | composer.changedInstance(internalNumbers);
            Object rememberedAction = composer.rememberedValue();
            if (dirty || rememberedAction == empty) {
                // The handler receives callback, internalNumbers and the valueState, extraState
                // and errorState holders.
                ComposeBoxLambdas0 action = new ComposeBoxLambdas0(callback, internalNumbers, valueState, this.extraState, errorState, 5);
                composer.updateRememberedValue(action);
                rememberedAction = action;
            }
            Function0 onClick = (Function0) rememberedAction;
            composer.endReplaceGroup();
            U.n_2.m(onClick, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-2007131286, true, new TextRow(resources, 29), composer, 54), composer, 805306368, 510);
        }
        // This endReplaceGroup() matches the startReplaceGroup before the valueState check. The final endNode() pairs with
        // the startReusableNode that began the row.
        composer.endReplaceGroup();
        composer.endNode();
        return Unit.INSTANCE;
    }
}
