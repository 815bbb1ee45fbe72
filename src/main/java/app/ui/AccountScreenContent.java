/*
 * Draws one of two screen layouts with Jetpack Compose, chosen by which constructor built the
 * instance. Variant 0 draws a padded column with a title, a status line picked from a CheckResult,
 * a section header, and content from the button label wired to dispatcher. Variant 1 draws a
 * scrolling column that lists accounts with their registration status, or an empty text when there
 * are none. Below the list come content wired to dispatcher, a do-not-disturb switch row, a
 * section header, an optional hint and content wired to a second action. The Object fields hold
 * different types per variant, and invoke casts them according to variant.
 */
package app.ui;

import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.call.AccountEntry;
import app.call.AccountStatus;
import app.call.CallScreens;
import app.call.CallStateKt;
import app.call.CheckResult;
import app.call.ProductAccountRegistration;
import app.call.ProductSettings;
import app.call.ProductSipUiState;
import app.call.RegistrationStatus;
import app.coroutine.DispatchLambda;
import app.sip.support.CallHelpers;
import android.content.res.Resources;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.semantics.Role;

/**
 * Implements Function3 so an instance can go where a three-argument composable lambda is expected.
 * invoke takes the Composer from the second argument and the change flags from the third, and
 * never reads the first.
 */
public final class AccountScreenContent implements Function3 {
    /**
     * Fixed by the constructor: the first constructor sets 0 and the second sets 1. invoke treats
     * any value other than 0 as the second layout.
     */
    public final int variant;
    public final Resources snapshot;
    /**
     * content, input, scope and stateHolder are typed Object because each constructor stores
     * different types in them. For variant 0 they hold the title String, the detail String, the
     * button label String and the CheckResult. For variant 1 they hold the ProductSipUiState, the
     * toggle callback, the secondary action and the hint state. A field holding the wrong type for
     * its variant throws ClassCastException on the first draw.
     */
    public final Object content;
    /**
     * In both layouts this is passed unchanged as the first argument of a U.n_2 call.
     */
    public final Function0 dispatcher;
    public final Object input;
    public final Object scope;
    public final Object stateHolder;

    /**
     * Variant 0: s goes to content, checkResult0 to stateHolder, s1 to input and s3 to scope.
     */
    public AccountScreenContent(String s, CheckResult checkResult0, Resources resources0, String s1, Function0 action0, String s3) {
        this.variant = 0;
        this.content = s;
        this.stateHolder = checkResult0;
        this.snapshot = resources0;
        this.input = s1;
        this.dispatcher = action0;
        this.scope = s3;
    }

    /**
     * Variant 1: the ui state goes to content, onToggle0 to input, action1 to scope and the
     * MutableState to stateHolder.
     */
    public AccountScreenContent(Resources resources0, ProductSipUiState sipUiState0, Function0 action0, Function1 onToggle0, Function0 action1, MutableState mutableState0) {
        this.variant = 1;
        this.snapshot = resources0;
        this.content = sipUiState0;
        this.dispatcher = action0;
        this.input = onToggle0;
        this.scope = action1;
        this.stateHolder = mutableState0;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer0 = (Composer) obj1;
                int v2 = ((Number) obj2).intValue();
                // The body is skipped only when the flags masked with 0x11 equal 16 and the
                // composer reports it may skip; the earlier output for this group then stays in
                // place. Any other flag value redraws everything below.
                if ((v2 & 0x11) == 16 && composer0.getSkipping()) {
                    composer0.skipToGroupEnd();
                } else {
                    float f = 12;
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    Modifier paddedModifier = x.b_2.u(modifierCompanion, f);
                    Arrangement.HorizontalOrVertical arrangement = x.g_2.h(8);
                    String title = (String) this.content;
                    CheckResult checkResult0 = (CheckResult) this.stateHolder;
                    String detail = (String) this.input;
                    String buttonLabel = (String) this.scope;
                    // Children are stacked and aligned to the start edge; the arrangement built on
                    // the line above sets the gap between them.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), composer0, 6);
                    // The composite key hash is written into the node so that state tied to this
                    // position in the composition matches on later passes.
                    int keyHash = Long.hashCode(composer0.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer0.getCurrentCompositionLocalMap();
                    // Composed modifiers are resolved against this composer before the result is
                    // set on the node.
                    Modifier modifier0 = ComposedModifierKt.materializeModifier(composer0, paddedModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // Emit the column layout node
                    composer0.startReusableNode();
                    // getInserting is true the first time this position is composed, so a new node
                    // is created; on later passes the existing node is reused.
                    if (composer0.getInserting()) {
                        composer0.createNode(nodeFactory);
                    } else {
                        composer0.useNode();
                    }
                    X.p_2.D(composer0, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer0, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    X.p_2.D(composer0, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    X.p_2.z(composer0, N0.g_2.h);
                    X.p_2.D(composer0, modifier0, ComposeUiNode.Companion.getSetModifier());
                    // The title gets the titleMedium style read from LocalTypography, so it
                    // follows the theme in effect at this point.
                    U.Z2.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer0.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer0,
                            0, 0, 131070);
                    // Only ordinals 0, 1 and 2 are handled. A CheckResult constant with any other
                    // ordinal makes this throw NoWhenBranchMatchedException while drawing.
                    int ordinal = checkResult0.ordinal();
                    Resources resources1 = this.snapshot;
                    // Every path that does not throw assigns s5, so it is always set before it is
                    // drawn.
                    String s5;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new kotlin.NoWhenBranchMatchedException();
                            }
                            s5 = resources1.getString(2131361870);
                        } else {
                            s5 = resources1.getString(2131361971);
                        }
                    } else {
                        s5 = resources1.getString(2131361999);
                    }
                    // The remembered value sits in its own replace group so its slot stays at a
                    // fixed place in the composition.
                    composer0.startReplaceGroup(-1633490746);
                    // The non-short-circuit | calls both changedInstance and changed on every pass. With || the call
                    // to changed would be skipped whenever changedInstance returns true.
                    boolean z = composer0.changedInstance(resources1) | composer0.changed(title);
                    Object object5 = composer0.rememberedValue();
                    // A new AccessibilityLabelSetter is built only when resources1 or title changed, or when
                    // rememberedValue() returns Composer.Companion.getEmpty(). Otherwise the cached object is reused.
                    if (z || object5 == Composer.Companion.getEmpty()) {
                        object5 = new AccessibilityLabelSetter(resources1, title, 4);
                        composer0.updateRememberedValue(object5);
                    }
                    Function1 semantics = (Function1) object5;
                    composer0.endReplaceGroup();
                    // The semantics on this line come from the setter built from resources1 and
                    // title, not from s5. Changing the status text alone does not change what the
                    // semantics block receives.
                    U.Z2.b(s5, SemanticsModifierKt.semantics(modifierCompanion, false, semantics), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer0, 0, 0, 262140);
                    // detail is drawn through the shared section header helper, so it shares that
                    // helper's look.
                    CallScreens.sectionHeader(detail, composer0, 0);
                    Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    // rememberComposableLambda keeps one lambda instance under this key across
                    // recompositions and swaps in the new ButtonLabel block. Passing it on
                    // therefore does not count as a changed argument on every pass.
                    ComposableLambda buttonContent = ComposableLambdaKt.rememberComposableLambda(1834045244, true, new ButtonLabel(0, buttonLabel), composer0, 54);
                    U.n_2.k(this.dispatcher, fillWidth, false, null, null, null, null, buttonContent, composer0, 805306416, 508);
                    // Closes the column node started above; every startReusableNode needs a
                    // matching endNode, or the node tree goes out of step.
                    composer0.endNode();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer0 = (Composer) obj1;
                int v = ((Number) obj2).intValue();
                // The same start alignment is used for the outer column and for each account entry
                // column.
                Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
                if ((v & 0x11) == 16 && composer0.getSkipping()) {
                    composer0.skipToGroupEnd();
                } else {
                    // Full width and vertically scrollable: the scroll is enabled, uses the
                    // default fling behavior and is not reversed.
                    Modifier modifier1 = ScrollKt.verticalScroll(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), q.y_2.o(composer0), true, null, false);
                    float f1 = 24;
                    Modifier modifier2 = x.b_2.y(x.b_2.w(modifier1, f1, 0.0F, 2), 0.0F, 0.0F, 0.0F, f1, 7);
                    // The 12 spacing is shared by the outer column and the toggle row, so changing
                    // it moves both.
                    float spacing = 12;
                    Arrangement.HorizontalOrVertical arrangement = x.g_2.h(spacing);
                    ProductSipUiState sipUiState0 = (ProductSipUiState) this.content;
                    Function1 onToggle = (Function1) this.input;
                    Function0 onSecondaryClick = (Function0) this.scope;
                    // Read further down to decide whether the hint is drawn. Its value is unboxed
                    // there, so it must hold a non-null Boolean.
                    State hintState = (MutableState) this.stateHolder;
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, startAlignment, composer0, 6);
                    int keyHash = Long.hashCode(composer0.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer0.getCurrentCompositionLocalMap();
                    Modifier modifier3 = ComposedModifierKt.materializeModifier(composer0, modifier2);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // Emit the column layout node
                    composer0.startReusableNode();
                    if (composer0.getInserting()) {
                        composer0.createNode(nodeFactory);
                    } else {
                        composer0.useNode();
                    }
                    X.p_2.D(composer0, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer0, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    X.p_2.D(composer0, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    X.p_2.z(composer0, N0.g_2.h);
                    X.p_2.D(composer0, modifier3, ComposeUiNode.Companion.getSetModifier());
                    Resources resources1 = this.snapshot;
                    String s6 = resources1.getString(2131362402);
                    TextStyle titleStyle = ((Typography) composer0.consume(TypographyKt.getLocalTypography())).getHeadlineSmall();
                    composer0.startReplaceGroup(5004770);
                    // Only resources1 is a key here, so the title semantics object is rebuilt only
                    // when the Resources instance changes.
                    boolean z1 = composer0.changedInstance(resources1);
                    Object object0 = composer0.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (z1 || object0 == empty) {
                        object0 = new ResourceSemantics(resources1, 10);
                        composer0.updateRememberedValue(object0);
                    }
                    Function1 titleSemantics = (Function1) object0;
                    composer0.endReplaceGroup();
                    U.Z2.b(s6, SemanticsModifierKt.semantics(Modifier.Companion, false, titleSemantics), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            titleStyle, composer0, 0, 0, 131068);
                    List entries = CallScreens.accountEntries(sipUiState0);
                    // settings is read once; its doNotDisturb value feeds both the toggle modifier
                    // and the Switch, so the two always show the same state.
                    ProductSettings settings = sipUiState0.settings;
                    composer0.startReplaceGroup(-1290287347);
                    // The empty text sits inside its own replace group, so the first entry
                    // appearing or the last one going away changes only this group.
                    if (entries.isEmpty()) {
                        String emptyText = resources1.getString(2131362312);
                        U.Z2.b(emptyText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer0, 0, 0,
                                262142);
                    }
                    composer0.endReplaceGroup();
                    composer0.startReplaceGroup(-1290283534);
                    // Entries are emitted in list order with no per-item key, so nodes are matched
                    // by position. Reordering the list reuses nodes by index rather than by
                    // account.
                    for (AccountEntry entry : (List<AccountEntry>) entries) {
                        // getAccountConfigs is called again for every entry. The lookup is a
                        // linear scan, so the total work grows with entries times registrations.
                        ArrayList registrations = sipUiState0.getAccountConfigs();
                        int size = registrations.size();
                        int index = 0;
                        Object found;
                        // Find the registration belonging to this account
                        do {
                            // Example: with registrations [A, B] and the entry's id equal to B's
                            // id, the first pass reads A and continues, and the second reads B and
                            // stops with found = B. With no match, index reaches size and found is
                            // null, so an empty list never throws. Objects.equals also treats two
                            // null ids as a match.
                            if (index >= size) {
                                found = null;
                                break;
                            }
                            found = registrations.get(index);
                            index++;
                        } while (!Objects.equals(((ProductAccountRegistration) found).accountId, entry.settings.accountId));
                        ProductAccountRegistration registration = (ProductAccountRegistration) found;
                        // The same for every entry, so it could sit outside the loop without
                        // changing the result.
                        boolean multipleAccounts = entries.size() > 1;
                        RegistrationStatus status;
                        // The starting status is the shared registration status only for the
                        // active account; every other account starts as UNREGISTERED.
                        if (CallScreens.isActiveAccount(sipUiState0, entry.settings.accountId)) {
                            status = sipUiState0.registrationStatus;
                        } else {
                            status = RegistrationStatus.UNREGISTERED;
                        }
                        // A matching registration with a non-null status overrides the starting
                        // status. For example, an inactive account whose registration reports
                        // ordinal 3 ends up with that status instead of UNREGISTERED.
                        if (registration != null) {
                            RegistrationStatus registeredStatus = registration.status;
                            if (registeredStatus != null) {
                                status = registeredStatus;
                            }
                        }
                        // Example: with two entries and receivesCalls false, a registered account
                        // is shown as OUTGOING_ONLY. With only one entry, the same account is
                        // shown as REGISTERED.
                        boolean outgoingOnly = multipleAccounts && !entry.settings.receivesCalls;
                        // Ordinal 0 and any ordinal above 3 map to UNAVAILABLE.
                        int statusOrdinal = status.ordinal();
                        // Ordinals 1 and 2 are in progress, 3 is registered
                        AccountStatus accountStatus = statusOrdinal != 1 && statusOrdinal != 2
                                ? statusOrdinal != 3 ? AccountStatus.UNAVAILABLE
                                : outgoingOnly ? AccountStatus.OUTGOING_ONLY : AccountStatus.REGISTERED : AccountStatus.CONNECTING;
                        Modifier entryWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        MeasurePolicy entryPolicy = ColumnKt.columnMeasurePolicy(x.g_2.h(4), startAlignment, composer0, 6);
                        int entryKeyHash = Long.hashCode(composer0.getCompositeKeyHashCode());
                        CompositionLocalMap entryLocalMap = composer0.getCurrentCompositionLocalMap();
                        Modifier entryModifier = ComposedModifierKt.materializeModifier(composer0, entryWidth);
                        Function0 entryFactory = ComposeUiNode.Companion.getConstructor();
                        // Emit the account entry node
                        composer0.startReusableNode();
                        if (composer0.getInserting()) {
                            composer0.createNode(entryFactory);
                        } else {
                            composer0.useNode();
                        }
                        X.p_2.D(composer0, entryPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        X.p_2.D(composer0, entryLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        X.p_2.D(composer0, entryKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        X.p_2.z(composer0, N0.g_2.h);
                        X.p_2.D(composer0, entryModifier, ComposeUiNode.Companion.getSetModifier());
                        // The entry name uses titleMedium and the status line below uses
                        // bodyMedium, both from the same typography local.
                        String displayName = entry.name;
                        ProvidableCompositionLocal typography = TypographyKt.getLocalTypography();
                        U.Z2.b(displayName, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer0.consume(typography)).getTitleMedium(),
                                composer0, 0, 0, 131070);
                        // The status text is looked up by the AccountStatus resource key, not by a
                        // numeric resource id.
                        U.Z2.b(CallHelpers.getText(accountStatus.resourceKey), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                ((Typography) composer0.consume(typography)).getBodyMedium(), composer0, 0, 0, 131070);
                        composer0.startReplaceGroup(1404189206);
                        // The badge is drawn only for the default entry; the replace group keeps
                        // its slot stable when the flag changes.
                        if (entry.isDefault) {
                            CallScreens.defaultBadge(composer0, 0);
                        }
                        composer0.endReplaceGroup();
                        // The entry node is closed before the next call, so that call is placed in
                        // the outer column after the entry, once for every entry including the
                        // last.
                        composer0.endNode();
                        U.n_2.g(null, 0.0F, 0L, composer0, 0, 7);
                    }
                    composer0.endReplaceGroup();
                    Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    // The height 48 is passed to both the modifier for the content below and the
                    // toggle row modifier.
                    float buttonHeight = 48;
                    Modifier buttonModifier = x.p0_2.f(fillWidth, buttonHeight, 0.0F, 2);
                    // ResourceButtonContent is built with 3 here and with 4 for the last content,
                    // so the two draw different branches.
                    ComposableLambda primaryContent = ComposableLambdaKt.rememberComposableLambda(-155786083, true, new ResourceButtonContent(resources1, 3), composer0, 54);
                    U.n_2.m(this.dispatcher, buttonModifier, false, null, null, null, primaryContent, composer0, 805306416, 508);
                    Modifier toggleRowModifier = x.p0_2.f(fillWidth, buttonHeight, 0.0F, 2);
                    // The toggle modifier gets the current doNotDisturb value, and the Switch is
                    // given the same value.
                    boolean toggleValue = settings.doNotDisturb;
                    Role role = V0.k_2.create(2);
                    composer0.startReplaceGroup(-1633490746);
                    // Only onToggle is a key, so the cached DispatchLambda is rebuilt when the
                    // callback changes or nothing is cached yet.
                    boolean toggleChanged = composer0.changed(onToggle);
                    Object toggleCached = composer0.rememberedValue();
                    if (toggleChanged || toggleCached == empty) {
                        // The lambda captures both onToggle and hintState, so a value change can
                        // reach the callback and the hint state.
                        toggleCached = new DispatchLambda(18, onToggle, hintState);
                        composer0.updateRememberedValue(toggleCached);
                    }
                    Function1 onValueChange = (Function1) toggleCached;
                    composer0.endReplaceGroup();
                    // The row modifier, the current value, the role and onValueChange are combined
                    // here, so the value change callback is attached to the row and not to the
                    // Switch.
                    Modifier toggleModifier = C.d_2.e(toggleRowModifier, toggleValue, false, role, onValueChange, 10);
                    composer0.startReplaceGroup(5004770);
                    boolean resourcesChanged = composer0.changedInstance(resources1);
                    Object rowCached = composer0.rememberedValue();
                    if (resourcesChanged || rowCached == empty) {
                        // Same pattern as the title semantics, but built with 11 instead of 10, so
                        // the row gets its own semantics block.
                        rowCached = new ResourceSemantics(resources1, 11);
                        composer0.updateRememberedValue(rowCached);
                    }
                    Function1 rowSemantics = (Function1) rowCached;
                    composer0.endReplaceGroup();
                    Modifier modifier4 = SemanticsModifierKt.semantics(toggleModifier, false, rowSemantics);
                    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                    // Children of the row are centered vertically and spaced by the same 12 as the
                    // outer column.
                    MeasurePolicy rowPolicy0 = RowKt.rowMeasurePolicy(x.g_2.h(spacing), centerVertically, composer0, 54);
                    int rowKeyHash = Long.hashCode(composer0.getCompositeKeyHashCode());
                    CompositionLocalMap rowLocalMap = composer0.getCurrentCompositionLocalMap();
                    Modifier modifier5 = ComposedModifierKt.materializeModifier(composer0, modifier4);
                    Function0 rowFactory = ComposeUiNode.Companion.getConstructor();
                    // Emit the toggle row node
                    composer0.startReusableNode();
                    if (composer0.getInserting()) {
                        composer0.createNode(rowFactory);
                    } else {
                        composer0.useNode();
                    }
                    X.p_2.D(composer0, rowPolicy0, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer0, rowLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    X.p_2.D(composer0, rowKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    X.p_2.z(composer0, N0.g_2.h);
                    X.p_2.D(composer0, modifier5, ComposeUiNode.Companion.getSetModifier());
                    String s7 = resources1.getString(2131362250);
                    if (!(1.0F > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                    }
                    // Weight 1 with fill true gives the label all the width left over in the row,
                    // which pushes the Switch to the end.
                    U.Z2.b(s7, new LayoutWeightElement(1.0F, true), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer0, 0, 0, 262140);
                    // The second argument, the change callback, is null, so value changes come
                    // only through the callback on the row modifier.
                    SwitchKt.Switch(settings.doNotDisturb, null, null, null, false, CallStateKt.switchColors(composer0, 0), null, composer0, 48, 92);
                    // Closes the toggle row node, so the header below goes back into the outer
                    // column.
                    composer0.endNode();
                    String lineHeader = resources1.getString(2131362392);
                    CallScreens.sectionHeader(lineHeader, composer0, 0);
                    composer0.startReplaceGroup(-1290228077);
                    // The hint is drawn only while hintState holds true; reading it here makes
                    // this scope recompose when it changes.
                    if ((Boolean) hintState.getValue()) {
                        String s4 = resources1.getString(2131362232);
                        // The color argument comes from the current LocalColorScheme, so the hint
                        // follows the theme.
                        U.Z2.b(s4, null, U.O_2.w((ColorScheme) composer0.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                null, null, composer0, 0, 0, 262138);
                    }
                    composer0.endReplaceGroup();
                    // onSecondaryClick is passed where this.dispatcher was passed for the earlier
                    // content, with the same full-width modifier but without the 48 height.
                    U.n_2.m(onSecondaryClick, fillWidth, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1188502764, true, new ResourceButtonContent(resources1, 4), composer0, 54), composer0,
                            805306416, 508);
                    // Closes the outer column opened at the start of this branch, which pairs the
                    // last open startReusableNode.
                    composer0.endNode();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
