/*
 * Composes the inner layer of a legacy text field: one layout node measured by the field's measure
 * policy, then the selection toolbar and handles, then the cursor handle when the field is in
 * cursor mode. Two members Java can't call directly are resolved once into method handles and
 * called through invokeExact: a package-private measure-policy constructor and a private
 * composable's accessor. The only constructor sets kind to 0, so invoke always takes that branch.
 */
package app.sip.ui;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.HandleState;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.unit.Density;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 lays out the field and its handles; any other kind returns Unit. The shared fields hold
 * the types kind 0 expects.
 *
 * kind 0 is the inner layer of foundation's legacy CoreTextField (CoreTextFieldKt$CoreTextField$5$1$1
 * in foundation 1.9.4), on the library's own types.
 */
public final class TextFieldLayerContent implements Function2 {
    /** The field's measure policy: the library's own class, whose constructor is package-private. */
    private static final MethodHandle NEW_MEASURE_POLICY;
    /** SelectionToolbarAndHandles(manager, show), a private composable, through its accessor. */
    private static final MethodHandle SELECTION_TOOLBAR_AND_HANDLES;

    static {
        try {
            // If this class or its constructor can't be found, class initialization fails with
            // ExceptionInInitializerError and the class can't be used afterwards.
            Class<?> policyClass = Class.forName("androidx.compose.foundation.text.CoreTextFieldKt$CoreTextField$5$1$1$2");
            // privateLookupIn is needed because the constructor isn't public. asType retypes the
            // return value to MeasurePolicy so that the invokeExact call in newMeasurePolicy,
            // which casts to that type, matches exactly.
            NEW_MEASURE_POLICY = MethodHandles.privateLookupIn(policyClass, MethodHandles.lookup()).findConstructor(policyClass,
                    MethodType.methodType(void.class, LegacyTextFieldState.class, Function1.class, TextFieldValue.class,
                            OffsetMapping.class, Density.class, int.class)).asType(MethodType.methodType(MeasurePolicy.class,
                    LegacyTextFieldState.class, Function1.class, TextFieldValue.class, OffsetMapping.class, Density.class, int.class));
            // The handle's exact type is (manager, show, composer, changed) returning void, and
            // selectionToolbarAndHandles must call it with exactly these static types.
            SELECTION_TOOLBAR_AND_HANDLES = MethodHandles.publicLookup().findStatic(CoreTextFieldKt.class,
                    "access$SelectionToolbarAndHandles", MethodType.methodType(void.class,
                            TextFieldSelectionManager.class, boolean.class, Composer.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final int kind;
    public final Object state;
    public final Object layoutState;
    public final Function content;
    public final Object modifier;
    public final Object innerContent;
    public final Object textStyle;
    /**
     * enabled gates the selection handles, and together with readOnly being false it gates the
     * cursor handle.
     */
    public final boolean enabled;
    public final boolean readOnly;
    /**
     * flags is passed unchanged as the measure policy's int argument.
     */
    public final int flags;

    public TextFieldLayerContent(TextFieldSelectionManager state, LegacyTextFieldState layoutState, boolean enabled, boolean readOnly, Function1 content, TextFieldValue modifier, OffsetMapping innerContent, Density textStyle, int flags) {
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
                TextFieldSelectionManager controller = (TextFieldSelectionManager) this.state;
                LegacyTextFieldState holder = (LegacyTextFieldState) this.layoutState;
                Function1 transform = (Function1) this.content;
                TextFieldValue measureState = (TextFieldValue) this.modifier;
                OffsetMapping measureScope = (OffsetMapping) this.innerContent;
                Density densityInfo = (Density) this.textStyle;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                boolean showHandles = true;
                // The composer may skip this body when the low two bits equal 2; otherwise the
                // node and the handles are emitted again.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // A new measure policy is built on every execution of the body, from the
                    // values captured at construction.
                    MeasurePolicy measurePolicy = newMeasurePolicy(holder, transform, measureState, measureScope, densityInfo, this.flags);
                    // Long.hashCode folds the 64-bit composite key hash to an int by XOR-ing its
                    // high and low words.
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // This is a reusable node group. On insertion a ComposeUiNode is created from
                    // the factory, on recomposition the existing node is reused, and in both cases
                    // the node's values are applied before endNode.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    X.p_2.D(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    X.p_2.D(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    X.p_2.z(composer, N0.g_2.h);
                    X.p_2.D(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                    // After endNode, the toolbar, the handles and the cursor handle are emitted as
                    // siblings of this node, not inside it.
                    composer.endNode();
                    HandleState handleState = holder.getHandleState();
                    HandleState none = HandleState.None;
                    boolean enabled = this.enabled;
                    // showHandles stays true only if the handle state isn't None, coordinates
                    // exist and are attached, and enabled is true. For example, a Selection state
                    // with attached coordinates but enabled false gives false.
                    if (handleState != none && holder.getLayoutCoordinates() != null) {
                        LayoutCoordinates coordinates = holder.getLayoutCoordinates();
                        Intrinsics.checkNotNull(coordinates);
                        if (!coordinates.isAttached() || !enabled) {
                            showHandles = false;
                        }
                    } else {
                        showHandles = false;
                    }
                    // This is composed on every execution, and show decides whether anything
                    // appears.
                    selectionToolbarAndHandles(controller, showHandles, composer, 0);
                    // The handle state is read again here, after the toolbar has been composed.
                    if (holder.getHandleState() == HandleState.Cursor && !this.readOnly && enabled) {
                        // Each branch opens its own replace group with a distinct key, and the
                        // else branch leaves its group empty. Switching between cursor and no
                        // cursor therefore replaces the group instead of misaligning the slot
                        // table.
                        composer.startReplaceGroup(-714666198);
                        CoreTextFieldKt.TextFieldCursorHandle(controller, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-714589318);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
        // Reached only for a kind other than 0, which the constructor never sets.
        return Unit.INSTANCE;
    }

    /**
     * The measure policy of the field's text: lays the text out through the state's text delegate,
     * publishes a changed layout (onTextLayout, focused rect) and the single-line minimum height.
     */
    private static MeasurePolicy newMeasurePolicy(LegacyTextFieldState state, Function1 onTextLayout, TextFieldValue value, OffsetMapping offsetMapping, Density density, int maxLines) {
        try {
            // invokeExact requires the call site's types to match the handle exactly, which is why
            // the result is cast to MeasurePolicy and the arguments keep their declared types.
            return (MeasurePolicy) NEW_MEASURE_POLICY.invokeExact(state, onTextLayout, value, offsetMapping, density, maxLines);
        } catch (Throwable t) {
            // Writing throw rethrow(t) lets the compiler see that this path ends; rethrow itself
            // always throws.
            throw rethrow(t);
        }
    }

    /** The selection toolbar and the selection handles, shown only when show is true. */
    private static void selectionToolbarAndHandles(TextFieldSelectionManager manager, boolean show, Composer composer, int changed) {
        try {
            SELECTION_TOOLBAR_AND_HANDLES.invokeExact(manager, show, composer, changed);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Unchecked throwables are rethrown unchanged and checked ones are wrapped in
     * RuntimeException, so the method never returns normally.
     */
    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        throw new RuntimeException(t);
    }
}
