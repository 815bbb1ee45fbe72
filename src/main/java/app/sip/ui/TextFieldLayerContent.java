package app.sip.ui;

import app.compose.ComposeSession;
import app.compose.ComposeUpdater;
import app.compose.LocalValueMap;
import app.focus.FocusEventData;
import app.ui.measure.MeasureScope;
import app.ui.measure.MeasureState;
import app.ui.modifier.ModifierFactory;
import app.ui.modifier.ModifierRoot;
import app.ui.modifier.UiModifier;
import app.ui.tree.NodeConstructor;
import app.ui.tree.NodeSetters;
import app.ui.tree.UiNode;
import app.ui.unit.DensityInfo;
import app.util.SelectionController;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 lays out the field and its handles; any other kind returns Unit. The shared fields hold
 * the types kind 0 expects.
 */
public final class TextFieldLayerContent implements Function2 {
    public final int kind;
    public final Object state;
    public final Object layoutState;
    public final Function content;
    public final Object modifier;
    public final Object innerContent;
    public final Object textStyle;
    public final boolean enabled;
    public final boolean readOnly;
    public final int flags;

    public TextFieldLayerContent(SelectionController state, AccountInfo layoutState, boolean enabled, boolean readOnly, Function1 content, MeasureState modifier, MeasureScope innerContent, DensityInfo textStyle, int flags) {
        this.kind = 0;
        this.state = state;
        this.layoutState = layoutState;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.content = content;
        this.modifier = modifier;
        this.innerContent = innerContent;
        this.textStyle = textStyle;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                SelectionController controller = (SelectionController) this.state;
                AccountInfo holder = (AccountInfo) this.layoutState;
                Function1 transform = (Function1) this.content;
                MeasureState measureState = (MeasureState) this.modifier;
                MeasureScope measureScope = (MeasureScope) this.innerContent;
                DensityInfo densityInfo = (DensityInfo) this.textStyle;
                ComposeSession composer = (ComposeSession) obj;
                int changed = (Integer) obj2;
                boolean showHandles = true;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    FieldMeasurePolicy measurePolicy = new FieldMeasurePolicy(holder, transform, measureState, measureScope, densityInfo, this.flags);
                    // The node's key hash is taken from the composer's compound key hash at this
                    // point.
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap localMap = composer.localMap();
                    UiModifier materialized = ModifierFactory.materialize(composer, ModifierRoot.INSTANCE);
                    UiNode.Companion.getClass();
                    NodeConstructor factory = NodeSetters.factory;
                    composer.startReusableNode();
                    // While inserting, a new node is created; otherwise the existing node at this
                    // position is reused.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // Setters run in this order, with init after the key hash and the modifier set
                    // last.
                    ComposeUpdater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy);
                    ComposeUpdater.set(composer, localMap, NodeSetters.setLocalMap);
                    ComposeUpdater.set(composer, keyHash, NodeSetters.setKeyHash);
                    ComposeUpdater.init(composer, NodeSetters.initializer);
                    ComposeUpdater.set(composer, materialized, NodeSetters.setModifier);
                    composer.endGroup(true);
                    TextFieldState handleState = holder.kind();
                    TextFieldState none = TextFieldState.None;
                    boolean enabled = this.enabled;
                    // Handles show only when the kind is not None, coordinates exist and are
                    // attached, and the field is enabled.
                    if (handleState != none && holder.coordinates() != null) {
                        FocusEventData coordinates = holder.coordinates();
                        // coordinates() is called again after the null check above, and this
                        // asserts that the second call is also non-null.
                        Intrinsics.checkNotNull(coordinates);
                        if (!coordinates.isAttached() || !enabled) {
                            showHandles = false;
                        }
                    } else {
                        showHandles = false;
                    }
                    TextFieldLayoutHelper.drawPlaceholder(controller, showHandles, composer, 0);
                    if (holder.kind() == TextFieldState.Cursor && !this.readOnly && enabled) {
                        // The two branches use distinct group keys, so switching between cursor
                        // and non-cursor replaces the group. The empty group keeps the slot
                        // structure the same shape.
                        composer.startReplaceGroup(-714666198);
                        TextFieldLayoutHelper.drawSelectionHandle(controller, composer, 0);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(-714589318);
                        composer.endGroup(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
