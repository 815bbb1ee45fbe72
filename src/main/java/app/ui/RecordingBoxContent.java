/*
 * Composable body for a box-with-constraints scope. It emits a full-size column holding a
 * vertically scrolling column, which shows a hint string when showHint is false and then an
 * optional message with a retry element for contact-permission messages. After that comes a lazy
 * list that takes the remaining height when the lookup is ready or items is non-empty. All inputs
 * are captured at construction, and invoke receives the scope, the composer and the changed-flags
 * integer. Semantics and list-content lambdas are cached in the composer and rebuilt only when
 * their keys change.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.call.ContactLookupStatus;
import app.call.NotificationCategory;
import app.call.ProductSipUiState;
import app.sip.ui.TextFieldActionHandler;

import android.content.res.Resources;

import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;

public final class RecordingBoxContent implements Function3 {
    public final ContactLookupStatus viewModel;
    /**
     * Declared as Object but filled from the List constructor argument, and cast to Collection
     * only for its emptiness check.
     */
    public final Object items;

    public final Resources resources;

    public final LazyListState listState;

    public final String title;

    public final String subtitle;

    public final TextFieldState icon;

    public final boolean showHint;

    public final String message;

    public final boolean hideMessage;

    /**
     * Passed to U.n_2.m only when the message is a contact-permission one.
     */
    public final Function0 onRetry;

    /**
     * Read only when a message is shown; its lastCallMessageKind decides whether the
     * contact-permission text and retry element replace the message.
     */
    public final MutableState permissionState;

    /**
     * Handed to the list-content handler but not used as a remember key, so the cached handler
     * keeps the instance it was built with until title, subtitle or icon changes.
     */
    public final MutableState contactState;

    public RecordingBoxContent(ContactLookupStatus viewModel, List items, Resources resources, LazyListState listState, String title, String subtitle, TextFieldState icon, boolean showHint, String message, boolean hideMessage, Function0 onRetry, MutableState permissionState, MutableState contactState) {
        this.resources = resources;
        this.listState = listState;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.showHint = showHint;
        this.message = message;
        this.hideMessage = hideMessage;
        this.onRetry = onRetry;
        this.permissionState = permissionState;
        this.contactState = contactState;
        this.viewModel = viewModel;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.foundation.layout.BoxWithConstraintsScope scope = (androidx.compose.foundation.layout.BoxWithConstraintsScope) obj;
        Composer composer = (Composer) obj2;
        // Changed flags from the caller; the skip test below looks at the values 2 and 4 (the
        // scope bits) and at 1, 2 and 16 after masking with 0x13.
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
        // Skip when nothing changed and the composer allows skipping
        if ((((intValue & 6) == 0 ? intValue | (composer.changed(scope) ? 4 : 2) : intValue) & 0x13) == 18 && composer.getSkipping()) {
            // Reached only when composer.getSkipping() is true and the masked flags equal 18. If
            // the caller left the scope bits at zero, they are filled with 4 for a changed scope
            // or 2 for an unchanged one. For example, incoming 16 with an unchanged scope gives
            // 18, and 18 & 0x13 = 18, so the body is skipped; a changed scope gives 20 & 0x13 =
            // 16, so it runs.
            composer.skipToGroupEnd();
        } else {
            // Half of x.o_2.a(scope), passed as the second float argument to x.p0_2.f on the
            // scrolling column's modifier.
            final float width = x.o_2.a(scope) / 2;
            Modifier outerModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal alignment = Alignment.Companion.getStart();
            // Both columns use this same top arrangement and start alignment.
            MeasurePolicy outerLayout = ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0);
            Applier<?> applier = composer.getApplier();
            int outerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap outerLocals = composer.getCurrentCompositionLocalMap();
            Modifier outerMaterialized = ComposedModifierKt.materializeModifier(composer, outerModifier);
            ComposeUiNode.Companion.getClass();
            // One factory serves both the outer and the inner layout node.
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Emit the outer layout node
            composer.startReusableNode();
            // A new node is created only while the composer is inserting; on recomposition the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2<ComposeUiNode, MeasurePolicy, Unit> setLayout = ComposeUiNode.Companion.getSetMeasurePolicy();
            // Each X.p_2.D call pairs a value with one of the ComposeUiNode setters; the inner
            // node repeats the same sequence with its own values.
            X.p_2.D(composer, outerLayout, setLayout);
            Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            X.p_2.D(composer, outerLocals, setLocals);
            // Boxed because the key-hash setter takes an Integer.
            Integer outerKeyHashValue = outerKeyHash;
            Function2<ComposeUiNode, Integer, Unit> setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            X.p_2.D(composer, outerKeyHashValue, setKeyHash);
            Function1<ComposeUiNode, Unit> setKeyHashTag = N0.g_2.h;
            X.p_2.z(composer, setKeyHashTag);
            Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
            X.p_2.D(composer, outerMaterialized, setModifier);
            // Also the base of the lazy list's weighted modifier further down, so changing it
            // affects both.
            Modifier baseModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // Scrolling is enabled and not reversed, and the scroll state argument comes from
            // q.y_2.o(composer).
            Modifier scrollModifier = ScrollKt.verticalScroll(x.p0_2.f(baseModifier, 0.0F, width, 1), q.y_2.o(composer), true, null, false);
            MeasurePolicy innerLayout = ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0);
            int innerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap innerLocals = composer.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifierKt.materializeModifier(composer, scrollModifier);
            // Emit the scrollable inner layout node
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            X.p_2.D(composer, innerLayout, setLayout);
            X.p_2.D(composer, innerLocals, setLocals);
            X.p_2.D(composer, innerKeyHash, setKeyHash);
            X.p_2.z(composer, setKeyHashTag);
            X.p_2.D(composer, innerMaterialized, setModifier);
            // Every startReplaceGroup call in this body is closed by a later endReplaceGroup(); keep them paired when
            // moving or removing a branch.
            composer.startReplaceGroup(-312950893);
            Resources resources = this.resources;
            // The hint string is shown only while showHint is false.
            if (!this.showHint) {
                String string = resources.getString(2131362187);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            }
            composer.endReplaceGroup();
            // text stays null unless message is non-null, passes the isBlank check the wrong way
            // and hideMessage is false; a null text skips the whole message block.
            String text = null;
            final String str = this.message;
            if (str != null && !StringsKt.isBlank(str) && !this.hideMessage) {
                text = str;
            }
            composer.startReplaceGroup(-312944075);
            // Sentinel compared against rememberedValue() below to detect that nothing is cached
            // yet.
            Object emptyValue = Composer.Companion.getEmpty();
            if (text != null) {
                // Evaluated only when a message exists; when true, the message is replaced by a
                // fixed string resource and the retry element is added below it.
                boolean contactPermission = ((ProductSipUiState) this.permissionState.getValue()).lastCallMessageKind == NotificationCategory.CONTACT_PERMISSION;
                if (contactPermission) {
                    text = resources.getString(2131362343);
                }
                Intrinsics.checkNotNull(text);
                composer.startReplaceGroup(5004770);
                // The semantics lambda is rebuilt only when a different Resources instance arrives
                // or nothing is cached yet; otherwise the remembered one is reused across
                // recompositions.
                boolean resourcesChanged = composer.changedInstance(resources);
                Object remembered = composer.rememberedValue();
                if (resourcesChanged || remembered == emptyValue) {
                    remembered = new ResourceSemantics(resources, 23);
                    composer.updateRememberedValue(remembered);
                }
                Function1 semantics = (Function1) remembered;
                composer.endReplaceGroup();
                U.Z2.b(text, SemanticsModifierKt.semantics(Modifier.Companion, false, semantics), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
                composer.startReplaceGroup(-312929554);
                if (contactPermission) {
                    // Remembered under a fixed key with TextRow kind 19 as content, so the lambda
                    // instance stays stable across recompositions.
                    ComposableLambda dialogContent = ComposableLambdaKt.rememberComposableLambda(-1617584394, true, new TextRow(resources, 19), composer, 54);
                    U.n_2.m(this.onRetry, null, false, null, null, null, dialogContent, composer, 805306368, 510);
                }
                composer.endReplaceGroup();
            }
            // Closes the group opened before the message check, on both the message and the
            // no-message path.
            composer.endReplaceGroup();
            // Ends the scrolling inner column; the list below is its sibling inside the outer
            // column.
            composer.endNode();
            composer.startReplaceGroup(-1763437809);
            // Example: with isLookupReady() false and an empty items list, no list is emitted and
            // only the scrolling column remains in the outer column.
            if (this.viewModel.isLookupReady() || !((Collection) this.items).isEmpty()) {
                if (!(1.0F > 0.0)) {
                    InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                }
                // Weight 1 with fill true gives the list all the height left in the outer column
                // after the scrolling column is measured.
                Modifier weightedModifier = baseModifier.then(new LayoutWeightElement(1.0F, true));
                composer.startReplaceGroup(5004770);
                boolean resourcesChanged2 = composer.changedInstance(resources);
                Object remembered2 = composer.rememberedValue();
                if (resourcesChanged2 || remembered2 == emptyValue) {
                    remembered2 = new ResourceSemantics(resources, 24);
                    composer.updateRememberedValue(remembered2);
                }
                Function1 semantics2 = (Function1) remembered2;
                composer.endReplaceGroup();
                Modifier listModifier = SemanticsModifierKt.semantics(weightedModifier, false, semantics2);
                composer.startReplaceGroup(-1224400529);
                String title = this.title;
                // The results are joined with | rather than ||, so changed() is called for all
                // three keys on every pass and each key is recorded in the composer.
                boolean titleChanged = composer.changed(title);
                String subtitle = this.subtitle;
                boolean textChanged = titleChanged | composer.changed(subtitle);
                TextFieldState icon = this.icon;
                boolean anyChanged = textChanged | composer.changed(icon);
                Object remembered3 = composer.rememberedValue();
                if (anyChanged || remembered3 == emptyValue) {
                    // Built with kind 3 from contactState, title, subtitle and icon; it becomes
                    // the LazyColumn content lambda.
                    TextFieldActionHandler listContent = new TextFieldActionHandler(this.contactState, title, subtitle, icon, 3);
                    composer.updateRememberedValue(listContent);
                    remembered3 = listContent;
                }
                Function1 transform = (Function1) remembered3;
                composer.endReplaceGroup();
                // listState is passed through, so whoever created this object can read and set the
                // list's scroll position.
                LazyDslKt.LazyColumn(listModifier, this.listState, null, false, null, null, null, true, null, transform, composer, 0, 508);
            }
            composer.endReplaceGroup();
            // Ends the outer column started at the top of this branch.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
