/*
 * Builds the dial pad body as a Compose Function3 that is called with a BoxWithConstraintsScope,
 * the current Composer and a changed bit mask. invoke first derives sizes from two threshold tests
 * against 640 and 600 and from the typed text length. It then emits each layout node by hand
 * inside one outer column, reading settingsState, historyState and the TextFieldState as it goes.
 * Callbacks and semantics blocks are cached through rememberedValue and updateRememberedValue;
 * some are rebuilt when their inputs change, others only on first composition. Content with its
 * own scope goes to separate Function objects such as RecordingBoxContent, ToolbarContent2 and
 * NavBarContent. The start and end calls for nodes and groups must stay balanced and in order,
 * because the Composer tracks nesting by them.
 */
package app.ui;

import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import ui.Components;
import app.call.ContactLookupStatus;
import app.call.ProductSettings;
import app.call.ProductSipUiState;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.OutputTransformation;

import android.content.res.Resources;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.ShapesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.window.PopupProperties;
import androidx.compose.ui.window.SecureFlagPolicy;
import androidx.compose.material3.Shapes;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.unit.Dp;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import kotlin.jvm.functions.Function2;

/**
 * Body of the dial pad screen. It keeps every value it reads so that invoke can rebuild the column in
 * this order: header, results area, number row, keypad, the optional 48-high row, call button and
 * bottom bar.
 */
public final class PhoneDetailsContent implements Function3 {

    public final Resources resources;
    /**
     * Passed to the header banner as is, unless the settings report do-not-disturb; in that case
     * invoke builds a replacement with new text and the same tone, and this field itself is not
     * changed.
     */
    public final ConnectionStatus headerInfo;
    public final Function1 onBack;
    /**
     * Read in invoke as showSim. When true, the column gains the extra row with
     * SimSelectorContent, the call box drops its extra modifier, the call button size goes from 56
     * to 48 and the bottom bar loses 16; NavBarContent receives the flag too.
     */
    public final boolean showBackButton;
    public final Function0 onAction;
    public final Function0 onCallAgain;
    public final ContactLookupStatus callInfoDisplay;
    /**
     * Stored as Object but cast back to List when handed to RecordingBoxContent, so only a List may be
     * put here.
     */
    public final Object contacts;
    public final LazyListState dialerSettings;
    public final String name;
    /**
     * Holds the typed number. Its text length picks the number font size, enables the delete
     * button, picks the delete icon color and decides whether the call button is enabled.
     */
    public final androidx.compose.foundation.text.input.TextFieldState call;
    public final Function0 onCopy;
    public final boolean isVoicemail;
    /**
     * When true, the call button is enabled for any non-empty text, not only for text starting
     * with "*#"; RecordingBoxContent also receives it.
     */
    public final boolean isBlocked;
    public final String subtitle;
    /**
     * Wrapped together with the number in two ClearTextAction objects: mode 0 for a click and mode
     * 1 for a long click on the delete button.
     */
    public final Function0 onDelete;
    /**
     * Provided as LocalTextContextMenuToolbarProvider only around the number display content, so
     * the rest of the screen keeps the inherited provider.
     */
    public final TextContextMenuProvider iconType;
    public final Function0 onCall;
    public final OutputTransformation contactActions;
    public final String formattedNumber;
    /**
     * Its value must be a List. While that list has entries, a popup with DropdownMenuContent is
     * emitted inside the number display box.
     */
    public final MutableState historyState;
    /**
     * Used only to build the popup's dismiss action, together with historyState.
     */
    public final MutableState lastCallState;
    public final MutableState selectionState;
    public final InputTransformation callActions;
    /**
     * Its value is cast to ProductSipUiState, and a null settings object counts as do-not-disturb
     * off. The same state is passed on to RecordingBoxContent.
     */
    public final MutableState settingsState;
    public final Function0 onCallback;
    public final String label;
    public final Function0 onEdit;
    public final MutableState tagState;
    /**
     * Used as the redial number. With no digits typed, the call button is enabled only if this is
     * non-null, and it is also handed to DialerCallAction.
     */
    public final String hint;
    public final Function0 onRemove;
    public final Function0 onSaveNote;
    public final Function0 onSettings;
    /**
     * Captured by a StateActionLambda that is remembered without a key, so that action keeps the
     * state object seen on first composition.
     */
    public final MutableState onRequest;
    public final Function0 onClose;

    /**
     * Parameters come in a different order from the fields, so callers must follow this signature.
     * Values are stored as given, with contacts widened to Object.
     */
    public PhoneDetailsContent(androidx.compose.foundation.text.input.TextFieldState call, Function1 onBack, Function0 onClose, boolean showBackButton, Resources resources,
            ConnectionStatus headerInfo, Function0 onAction, Function0 onCallAgain, MutableState settingsState, MutableState onRequest,
            ContactLookupStatus callInfoDisplay, List contacts, LazyListState dialerSettings, String name, String formattedNumber,
            boolean isBlocked, String subtitle, boolean isVoicemail, Function0 onCopy, MutableState selectionState,
            Function0 onDelete, TextContextMenuProvider iconType, Function0 onCall, InputTransformation callActions,
            OutputTransformation contactActions, MutableState historyState, MutableState lastCallState, String label, Function0 onEdit,
            MutableState tagState, String hint, Function0 onRemove, Function0 onCallback, Function0 onSaveNote, Function0 onSettings) {
        this.call = call;
        this.onBack = onBack;
        this.onClose = onClose;
        this.showBackButton = showBackButton;
        this.resources = resources;
        this.headerInfo = headerInfo;
        this.onAction = onAction;
        this.onCallAgain = onCallAgain;
        this.settingsState = settingsState;
        this.onRequest = onRequest;
        this.callInfoDisplay = callInfoDisplay;
        this.contacts = contacts;
        this.dialerSettings = dialerSettings;
        this.name = name;
        this.formattedNumber = formattedNumber;
        this.isBlocked = isBlocked;
        this.subtitle = subtitle;
        this.isVoicemail = isVoicemail;
        this.onCopy = onCopy;
        this.selectionState = selectionState;
        this.onDelete = onDelete;
        this.iconType = iconType;
        this.onCall = onCall;
        this.callActions = callActions;
        this.contactActions = contactActions;
        this.historyState = historyState;
        this.lastCallState = lastCallState;
        this.label = label;
        this.onEdit = onEdit;
        this.tagState = tagState;
        this.hint = hint;
        this.onRemove = onRemove;
        this.onCallback = onCallback;
        this.onSaveNote = onSaveNote;
        this.onSettings = onSettings;
    }

    /**
     * Casts its three arguments to the scope, the Composer and an int mask, then either emits or
     * skips the layout and returns Unit.INSTANCE in both cases. The mask must be a Number, and a
     * null scope makes checkNotNullParameter throw.
     */
    @Override
    public final Object invoke(Object boxWithConstraints, Object innerWrapper, Object changedBits) {
        androidx.compose.foundation.layout.BoxWithConstraintsScope scope = (androidx.compose.foundation.layout.BoxWithConstraintsScope) boxWithConstraints;
        Composer composer = (Composer) innerWrapper;
        int changed = ((Number) changedBits).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
        // When the caller set none of the bits in mask 6, bit 4 or bit 2 is filled in from
        // composer.changed(scope). Only when the bits under 0x13 then equal exactly 18 and composer.getSkipping()
        // holds is the layout branch skipped in favour of composer.skipToGroupEnd().
        if ((((changed & 6) == 0 ? changed | (composer.changed(scope) ? 4 : 2) : changed) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            int below640;
            // below640 is 1 when k1.f_2.a gives a negative result for the scope's x.o_2.a value
            // against 640, and 0 otherwise. It is kept as an int and tested with != 0.
            if (k1.f_2.a(x.o_2.a(scope), 640) < 0) {
                below640 = 1;
            } else {
                below640 = 0;
            }
            boolean below600;
            // Same test against 600. Only keyHeight reads both flags, and it checks below600
            // first.
            if (k1.f_2.a(x.o_2.a(scope), 600) < 0) {
                below600 = true;
            } else {
                below600 = false;
            }
            // Example: below600 gives 48, otherwise 56. The same value sizes the number row, the
            // display box, the delete button and ToolbarContent2.
            float rowHeight = below600 ? (float) 48 : 56;
            composer.startReplaceGroup(794570763);
            // Worked choice: below600 gives 44 even when below640 is also set; below640 alone
            // gives 48; otherwise the keyHeight of the SkinStyle from SkinStyles.classicPalette is
            // used. The replace group keeps the slot layout the same whether or not consume runs.
            float keyHeight = below600 ? 44
                    : below640 != 0 ? 48 : ((SkinStyle) composer.consume(SkinStyles.classicPalette)).keyHeight;
            composer.endReplaceGroup();
            composer.startReplaceGroup(794574371);
            // When below640, the size is min(12, 14 / fontScale): at fontScale 1.0 that is 12, and
            // at 1.4 it is 10. Otherwise it is 12.sp with no font-scale cap. The value is used
            // only by NavBarContent.
            long secondaryFontSize = below640 != 0
                    ? S.W_2.D(Math.min(12.0F, 14.0F / ((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getFontScale()), 4294967296L)
                    : TextUnitKt.getSp(12);
            composer.endReplaceGroup();
            androidx.compose.foundation.text.input.TextFieldState number = call;
            // Shrink the number's font as more digits are typed
            long numberFontSize = S.W_2.D(Math.min(number.getText().length() > 22 ? 20.0F
                    : number.getText().length() > 14 ? 26.0F : 32.0F,
                    40.0F / ((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getFontScale()), 4294967296L);
            Modifier fullWidth = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            float padding = 8;
            Modifier columnModifier = x.b_2.y(fullWidth, padding, 0.0F, padding, padding, 2);
            float smallSpacing = 4;
            Arrangement.HorizontalOrVertical columnArrangement = x.g_2.h(smallSpacing);
            Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
            // The outer column stays open for the whole else branch, and every later node is its
            // child until the final endNode closes it.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, startAlignment, composer, 6);
            int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            // nodeFactory and the setter functions fetched just after it are obtained once and
            // reused by every node this method creates.
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Every layout node in this method repeats one shape. First startReusableNode(), then createNode(nodeFactory)
            // or useNode() depending on getInserting(), then measure policy, locals, key hash, update hook and
            // modifier, in that order. Each one is paired with a later endNode().
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            X.p_2.D(composer, columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            X.p_2.D(composer, columnLocals, setLocals);
            Integer keyHash = columnKeyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            X.p_2.D(composer, keyHash, setKeyHash);
            Function1 updateKeyHash = N0.g_2.h;
            X.p_2.z(composer, updateKeyHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            X.p_2.D(composer, columnMaterialized, setModifier);
            // Header column with top arrangement and no modifier. It holds the status banner and
            // the top actions and is closed right after them.
            MeasurePolicy headerPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), startAlignment, composer, 0);
            int headerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            X.p_2.D(composer, headerPolicy, setMeasurePolicy);
            X.p_2.D(composer, headerLocals, setLocals);
            X.p_2.D(composer, headerKeyHash, setKeyHash);
            X.p_2.z(composer, updateKeyHash);
            X.p_2.D(composer, headerMaterialized, setModifier);
            MutableState uiState = this.settingsState;
            ProductSettings dialerSettingsValue = ((ProductSipUiState) uiState.getValue()).settings;
            boolean enabled = dialerSettingsValue != null && dialerSettingsValue.doNotDisturb;
            ConnectionStatus status = headerInfo;
            // Do-not-disturb swaps in a new ConnectionStatus with text from a string resource, the
            // original tone and true as its third argument; headerInfo keeps its old value.
            if (enabled) {
                String text = resources.getString(2131362250);
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                StatusColor tone = status.tone;
                Intrinsics.checkNotNullParameter(tone, "tone");
                status = new ConnectionStatus(text, tone, true);
            }
            composer.startReplaceGroup(5004770);
            // The Empty sentinel means nothing has been stored in this slot yet, so the action is
            // created and saved; later compositions reuse the stored object.
            Object requestAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (requestAction == empty) {
                requestAction = new StateActionLambda(onRequest, 19);
                composer.updateRememberedValue(requestAction);
            }
            Function0 onRequestAction = (Function0) requestAction;
            composer.endReplaceGroup();
            // The banner gets the possibly replaced status, onAction and the remembered request
            // action. The top actions get only onCallAgain.
            Components.statusBanner(status, onAction, onRequestAction, composer, 0);
            Components.topActions(onCallAgain, composer, 0);
            // Pairs with the startReusableNode() at 163.
            composer.endNode();
            double weight = 1.0F;
            if (!(weight > 0.0)) {
                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            Modifier weightModifier = new LayoutWeightElement(1.0F, true);
            Modifier fullSize = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // The results area has weight 1 and full width, so it takes the column height the
            // other children leave. RecordingBoxContent receives contacts cast back to List, the
            // typed number and the same settings state read for the banner.
            x.b_2.a(weightModifier.then(fullSize), null,
                    ComposableLambdaKt.rememberComposableLambda(861901388, true, new RecordingBoxContent(callInfoDisplay, (List) this.contacts, resources, dialerSettings, name,
                            formattedNumber, number, isBlocked, subtitle, isVoicemail, onCopy, uiState,
                            selectionState), composer, 54), composer, 3072, 6);
            Modifier rowModifier = x.p0_2.e(fullSize, rowHeight);
            // The number row spaces its children by padding (8) and centers them vertically. It
            // holds the display box and the delete button.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(x.g_2.h(padding), Alignment.Companion.getCenterVertically(), composer, 54);
            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            X.p_2.D(composer, rowPolicy, setMeasurePolicy);
            X.p_2.D(composer, rowLocals, setLocals);
            X.p_2.D(composer, rowKeyHash, setKeyHash);
            X.p_2.z(composer, updateKeyHash);
            X.p_2.D(composer, rowMaterialized, setModifier);
            if (!(weight > 0.0)) {
                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            // Weight 1 inside the row lets the display take all the width the delete button
            // leaves.
            Modifier displayModifier = x.p0_2.e(new LayoutWeightElement(1.0F, true), rowHeight);
            Alignment topStart = Alignment.Companion.getTopStart();
            MeasurePolicy displayPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int displayKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap displayLocals = composer.getCurrentCompositionLocalMap();
            Modifier displayMaterialized = ComposedModifierKt.materializeModifier(composer, displayModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            X.p_2.D(composer, displayPolicy, setMeasurePolicy);
            X.p_2.D(composer, displayLocals, setLocals);
            X.p_2.D(composer, displayKeyHash, setKeyHash);
            X.p_2.z(composer, updateKeyHash);
            X.p_2.D(composer, displayMaterialized, setModifier);
            // ToolbarContent2 gets rowHeight, the number state, onCall, resources, numberFontSize
            // and both text transformations.
            CompositionLocalKt.CompositionLocalProvider(TextContextMenuProviderKt.getLocalTextContextMenuToolbarProvider().provides(iconType), (Function2) ComposableLambdaKt.rememberComposableLambda(72062328, true, new ToolbarContent2(rowHeight, number, onCall,
                    resources, numberFontSize, callActions, contactActions, 1), composer, 54), composer, 56);
            composer.startReplaceGroup(1086338712);
            MutableState history = historyState;
            // The popup is emitted only while the history list is non-empty. The surrounding
            // replace group keeps this optional part in its own slot group, so showing or hiding
            // it does not shift later slots.
            if (!((List) history.getValue()).isEmpty()) {
                composer.startReplaceGroup(-1633490746);
                Object dismissAction = composer.rememberedValue();
                if (dismissAction == empty) {
                    // The dismiss action is remembered once with history and lastCallState, and it
                    // is not rebuilt if either state object changes.
                    dismissAction = new ToggleStateAction(history, lastCallState, 2);
                    composer.updateRememberedValue(dismissAction);
                }
                Function0 onDismiss = (Function0) dismissAction;
                composer.endReplaceGroup();
                U.l_2.a(onDismiss, null, 0L, null, new PopupProperties(false, false, true, SecureFlagPolicy.Inherit, true, false), null, 0L, 0.0F, 0.0F,
                        ComposableLambdaKt.rememberComposableLambda(-235168136, true, new DropdownMenuContent(history, 0), composer, 54), composer, 196662);
            }
            composer.endReplaceGroup();
            // Pairs with the startReusableNode() at 232.
            composer.endNode();
            float buttonSize = 56;
            Modifier deleteModifier = x.p0_2.e(x.p0_2.n(emptyModifier, buttonSize), rowHeight);
            // Empty text disables the delete button's clicks. The same length test also selects
            // the icon color below.
            boolean hasDigits = number.getText().length() > 0;
            String deleteLabel = resources.getString(2131362205);
            Role role = V0.k_2.create(0);
            composer.startReplaceGroup(-1633490746);
            Function0 delete = this.onDelete;
            // The non-short-circuit | makes both changed() calls run every time, which keeps the
            // Composer's slot reads in order. The click action is rebuilt when onDelete or the
            // number state differs.
            boolean clickChanged = composer.changed(delete) | composer.changed(number);
            Object clickAction = composer.rememberedValue();
            if (clickChanged || clickAction == empty) {
                clickAction = new ClearTextAction(delete, number, 0);
                composer.updateRememberedValue(clickAction);
            }
            Function0 onDeleteClick = (Function0) clickAction;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1633490746);
            // Same keying for the long-click action, which uses mode 1 instead of 0.
            boolean longClickChanged = composer.changed(delete) | composer.changed(number);
            Object longClickAction = composer.rememberedValue();
            if (longClickChanged || longClickAction == empty) {
                longClickAction = new ClearTextAction(delete, number, 1);
                composer.updateRememberedValue(longClickAction);
            }
            Function0 onDeleteLongClick = (Function0) longClickAction;
            composer.endReplaceGroup();
            Modifier clickableModifier = q.y_2.j(deleteModifier, hasDigits, role, deleteLabel, onDeleteClick,
                    onDeleteLongClick, 162);
            composer.startReplaceGroup(5004770);
            // changedInstance compares the Resources object itself, so only a new instance
            // rebuilds the block. ResourceSemantics is built with code 20 here, 21 for the call
            // button and 22 for the bottom bar.
            boolean deleteResourcesChanged = composer.changedInstance(resources);
            Object deleteSemantics = composer.rememberedValue();
            if (deleteResourcesChanged || deleteSemantics == empty) {
                deleteSemantics = new ResourceSemantics(resources, 20);
                composer.updateRememberedValue(deleteSemantics);
            }
            Function1 deleteSemanticsBlock = (Function1) deleteSemantics;
            composer.endReplaceGroup();
            Modifier deleteButtonModifier = SemanticsModifierKt.semantics(clickableModifier, false, deleteSemanticsBlock);
            Alignment center = Alignment.Companion.getCenter();
            MeasurePolicy deletePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int deleteKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap deleteLocals = composer.getCurrentCompositionLocalMap();
            Modifier deleteMaterialized = ComposedModifierKt.materializeModifier(composer, deleteButtonModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            X.p_2.D(composer, deletePolicy, setMeasurePolicy);
            X.p_2.D(composer, deleteLocals, setLocals);
            X.p_2.D(composer, deleteKeyHash, setKeyHash);
            X.p_2.z(composer, updateKeyHash);
            X.p_2.D(composer, deleteMaterialized, setModifier);
            // The delete icon is dimmed while there is nothing to delete
            long iconColor;
            if (number.getText().length() > 0) {
                // The two branches use different replace group keys. Moving between empty and
                // non-empty text therefore swaps groups instead of reusing the other branch's
                // slots.
                composer.startReplaceGroup(-1040785782);
                iconColor = U.O_2.q((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1040783500);
                iconColor = u0.s_2.b(0.38F, U.O_2.q((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())));
                composer.endReplaceGroup();
            }
            CallIcons.SymbolIcon(CallSymbol.DELETE, null, null, iconColor, composer, 6, 6);
            composer.endNode();
            // These pair with the startReusableNode() calls at 302 and 212, in that order.
            composer.endNode();
            // keySpacing is 4 only when below640 and null otherwise. The keypad receives onBack,
            // onClose and both sizes.
            Dp keyHeightDp = k1.f_2.create(keyHeight);
            Dp keySpacing = below640 != 0 ? k1.f_2.create(smallSpacing) : null;
            Components.keypad(onBack, false, onClose, keyHeightDp, keySpacing, composer, 0);
            composer.startReplaceGroup(-1237453924);
            boolean showSim = showBackButton;
            Function0 edit = onEdit;
            // This box opens only when showSim is set, and its replace group keeps the optional
            // node from shifting later slots. Inside, the medium shape from LocalShapes is used,
            // and SimSelectorContent is built with label, onEdit and tagState.
            if (showSim) {
                Modifier simModifier = x.p0_2.e(fullSize, 48);
                MeasurePolicy simPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int simKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap simLocals = composer.getCurrentCompositionLocalMap();
                Modifier simMaterialized = ComposedModifierKt.materializeModifier(composer, simModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                X.p_2.D(composer, simPolicy, setMeasurePolicy);
                X.p_2.D(composer, simLocals, setLocals);
                X.p_2.D(composer, simKeyHash, setKeyHash);
                X.p_2.z(composer, updateKeyHash);
                X.p_2.D(composer, simMaterialized, setModifier);
                composer.startReplaceGroup(-304324710);
                if (showSim) {
                    U.P2.a(fullSize, ((Shapes) composer.consume(ShapesKt.getLocalShapes())).getMedium(), U.O_2.G((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, 0.0F,
                            0.0F, null, ComposableLambdaKt.rememberComposableLambda(299312747, true, new SimSelectorContent(resources, label, edit, tagState, 2), composer, 54), composer, 12582918, 120);
                }
                composer.endReplaceGroup();
                composer.endNode();
            }
            composer.endReplaceGroup();
            Modifier callBoxModifier = showSim ? emptyModifier : x.b_2.y(emptyModifier, 0.0F, 20, 0.0F, padding, 5);
            MeasurePolicy callBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int callBoxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap callBoxLocals = composer.getCurrentCompositionLocalMap();
            Modifier callBoxMaterialized = ComposedModifierKt.materializeModifier(composer, callBoxModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            X.p_2.D(composer, callBoxPolicy, setMeasurePolicy);
            X.p_2.D(composer, callBoxLocals, setLocals);
            X.p_2.D(composer, callBoxKeyHash, setKeyHash);
            X.p_2.z(composer, updateKeyHash);
            X.p_2.D(composer, callBoxMaterialized, setModifier);
            composer.startReplaceGroup(1336842283);
            SkinStyle style = (SkinStyle) composer.consume(SkinStyles.classicPalette);
            // Call button colors come from the current skin's callColor and onCallColor plus
            // SkinStyles.contrastColor, with the consume wrapped in its own replace group.
            ButtonColors callColors = U.t_2.a(style.callColor, style.onCallColor,
                    SkinStyles.contrastColor(composer), composer, 4);
            composer.endReplaceGroup();
            int length = number.getText().length();
            String redialNumber = hint;
            // Without typed digits the button redials when a number is known;
            // with digits it needs isBlocked or a "*#" code
            boolean callEnabled;
            // Worked cases: empty text with hint "123" is enabled, and empty text with a null hint
            // is not. "555" is enabled only when isBlocked is set, while "*#12" is enabled either
            // way.
            if (length == 0) {
                if (redialNumber != null) {
                    callEnabled = true;
                } else {
                    callEnabled = false;
                }
            } else if (isBlocked) {
                callEnabled = true;
            } else {
                String digits = number.getText().toString();
                Intrinsics.checkNotNullParameter(digits, "number");
                if (StringsKt.startsWith(digits, "*#", false)) {
                    callEnabled = true;
                } else {
                    callEnabled = false;
                }
            }
            // The size value is 48 when the SIM row is shown and buttonSize (56) when it is not.
            Modifier callModifier = x.p0_2.e(fullSize, showSim ? 48 : buttonSize);
            composer.startReplaceGroup(5004770);
            boolean callResourcesChanged = composer.changedInstance(resources);
            Object callSemantics = composer.rememberedValue();
            if (callResourcesChanged || callSemantics == empty) {
                callSemantics = new ResourceSemantics(resources, 21);
                composer.updateRememberedValue(callSemantics);
            }
            Function1 callSemanticsBlock = (Function1) callSemantics;
            composer.endReplaceGroup();
            Modifier callButtonModifier = SemanticsModifierKt.semantics(callModifier, false, callSemanticsBlock);
            composer.startReplaceGroup(-1746271574);
            // Rebuilt when the number state, the redial number or onRemove changes; the | operator
            // again keeps every changed() call running.
            boolean callChanged = composer.changed(number) | composer.changed(redialNumber);
            Function0 remove = onRemove;
            boolean callActionChanged = callChanged | composer.changed(remove);
            Object callAction = composer.rememberedValue();
            if (callActionChanged || callAction == empty) {
                callAction = new DialerCallAction(number, redialNumber, remove);
                composer.updateRememberedValue(callAction);
            }
            Function0 onCallClick = (Function0) callAction;
            composer.endReplaceGroup();
            // The button receives the remembered click action, callEnabled, the skin colors and
            // ResourceContent(resources, 21) as its content.
            U.n_2.b(onCallClick, callButtonModifier, callEnabled, null, callColors, null, null, null,
                    ComposableLambdaKt.rememberComposableLambda(2146008236, true, new ResourceContent(resources, 21), composer, 54), composer, 805306368, 488);
            composer.endNode();
            // Worked values: 80 normally, 64 when below600, 64 with the SIM row, and 48 with both.
            Modifier barModifier = x.p0_2.e(fullSize, (below600 ? 64 : 80) - (showSim ? (float) 16 : 0));
            composer.startReplaceGroup(5004770);
            boolean barResourcesChanged = composer.changedInstance(resources);
            Object barSemantics = composer.rememberedValue();
            if (barResourcesChanged || barSemantics == empty) {
                barSemantics = new ResourceSemantics(resources, 22);
                composer.updateRememberedValue(barSemantics);
            }
            Function1 barSemanticsBlock = (Function1) barSemantics;
            composer.endReplaceGroup();
            // The bottom bar is given zero WindowInsets. NavBarContent receives onCallback,
            // onSaveNote, onSettings, showSim, below600, onEdit and secondaryFontSize.
            U.z1_2.a(SemanticsModifierKt.semantics(barModifier, false, barSemanticsBlock), 0L, 0L, 0.0F, WindowInsetsKt.WindowInsets(0, 0, 0, 0),
                    ComposableLambdaKt.rememberComposableLambda(544286043, true, new NavBarContent(resources, onCallback, onSaveNote, onSettings, showSim,
                            below600, edit, secondaryFontSize), composer, 54), composer, 196608);
            // Pairs with the startReusableNode() at 141.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
