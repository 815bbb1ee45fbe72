/*
 * Composable content lambda that emits one layout node and places a contact picker field inside
 * it. The node uses a Modifier built from fillMaxSize and two further helper calls, plus a
 * top-start Box policy. Inside the node it reads the current ContactLookupStatus from valueState
 * and remembers three callbacks, each keyed on the values it captures. It passes these to
 * CallStateKt.contactPickerField together with the label (or the placeholder when label is null)
 * and the model's muted flag. The node opened with startReusableNode must be closed with endNode
 * after every child call, so no statement can move outside that pair.
 */
package app.ui;

import app.call.AttendedTransferState;
import app.call.CallStateKt;
import app.call.CallUiState;
import app.call.ContactLookupStatus;
import app.call.SipEvent;
import app.sip.ui.SwitchLambda;
import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

public final class ContentComposable implements Function2 {
    public final SipEvent scope;
    public final CallUiState model;
    public final AttendedTransferState theme;
    public final ManagedActivityResultLauncher launcher;
    public final String label;
    public final String placeholder;
    public final State valueState;

    public ContentComposable(SipEvent scope, CallUiState callUiState, AttendedTransferState onEndPressed, ManagedActivityResultLauncher launcher, String label, String placeholder, MutableState valueState) {
        super();
        this.scope = scope;
        this.model = callUiState;
        this.theme = onEndPressed;
        this.launcher = launcher;
        this.label = label;
        this.placeholder = placeholder;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final Composer $composer = (Composer) composer;
        // The body is skipped only when the low two bits of changed equal 2 and getSkipping() reports true.
        if ((((Number) changed).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        }
        else {
            final Modifier fillModifier = x.b_2.z(SizeKt.fillMaxSize(Modifier.Companion, 1.0f));
            final Modifier paddedModifier = x.b_2.u(fillModifier, 16);
            // Content is aligned to the top start, and false means minimum constraints are not
            // propagated to the child.
            final MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // Long.hashCode folds the 64-bit composite key hash to an int before it is stored on
            // the node.
            final int keyHash = Long.hashCode($composer.getCompositeKeyHashCode());
            final CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            // Composed modifier elements are resolved against this composer before the result is
            // set on the node.
            final Modifier materialized = ComposedModifierKt.materializeModifier($composer, paddedModifier);
            ComposeUiNode.Companion.getClass();
            final Function0 factory = ComposeUiNode.Companion.getConstructor();
            // A new node is created with factory when getInserting() is set. Otherwise the existing node is
            // reused. Either way the setters below must follow in this order.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            }
            else {
                $composer.useNode();
            }
            X.p_2.D($composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            X.p_2.D($composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            X.p_2.D($composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            X.p_2.z($composer, N0.g_2.h);
            X.p_2.D($composer, materialized, ComposeUiNode.Companion.getSetModifier());
            // Reading the state during composition subscribes this lambda, so a new
            // ContactLookupStatus triggers its recomposition.
            final ContactLookupStatus contactLookupStatus = (ContactLookupStatus) this.valueState.getValue();
            // Each remembered value sits between startReplaceGroup and endReplaceGroup(). It is rebuilt when a key changes
            // or when the slot is still empty (Composer.Companion.getEmpty()).
            $composer.startReplaceGroup(-1746271574);
            // changedInstance compares by reference, so passing a new scope or model object
            // rebuilds the callback even if it is equal to the old one.
            final boolean scopeChanged = $composer.changedInstance(this.scope);
            final boolean modelChanged = $composer.changedInstance(this.model);
            // theme is compared with changed while scope and model use changedInstance.
            final boolean themeChanged = $composer.changed(this.theme);
            Object remembered = $composer.rememberedValue();
            // On the first composition the slot is empty, so the SwitchLambda is built once even
            // when no key has changed.
            if (scopeChanged || modelChanged || themeChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new SwitchLambda(this.scope, this.model, this.theme, 11);
                $composer.updateRememberedValue(remembered);
            }
            final Function1 transform = (Function1) remembered;
            $composer.endReplaceGroup();
            // This group reuses the key of the previous one. As sibling groups they keep separate
            // slots by position, so their order must stay the same.
            $composer.startReplaceGroup(-1746271574);
            final boolean scopeChanged2 = $composer.changedInstance(this.scope);
            final boolean modelChanged2 = $composer.changedInstance(this.model);
            final boolean themeChanged2 = $composer.changed(this.theme);
            Object params = $composer.rememberedValue();
            if (scopeChanged2 || modelChanged2 || themeChanged2 || params == Composer.Companion.getEmpty()) {
                // SipEventAction is keyed on the same three inputs as the previous callback but is
                // remembered in its own slot.
                params = new SipEventAction(this.scope, this.model, this.theme, 1);
                $composer.updateRememberedValue(params);
            }
            final Function0 action = (Function0) params;
            $composer.endReplaceGroup();
            $composer.startReplaceGroup(5004770);
            final boolean launcherChanged = $composer.changedInstance(this.launcher);
            Object remembered2 = $composer.rememberedValue();
            // Only the launcher keys this callback, so it survives changes to scope, model or
            // theme.
            if (launcherChanged || remembered2 == Composer.Companion.getEmpty()) {
                remembered2 = new ContactsPermissionRequest(this.launcher, 0);
                $composer.updateRememberedValue(remembered2);
            }
            final Function0 action2 = (Function0) remembered2;
            $composer.endReplaceGroup();
            final String label = this.label;
            // With label null and placeholder "Number", the field receives "Number". Any non-null
            // label takes precedence over placeholder.
            CallStateKt.contactPickerField(this.scope, contactLookupStatus, transform, action, action2, true, (label == null) ? this.placeholder : label, this.model.muted, null, false, null, $composer, 196608, 0, 1792);
            // This closes the node opened by startReusableNode above.
            $composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
