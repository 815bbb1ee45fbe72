/*
 * Supplies one Function3 that Compose calls with a receiver scope, the Composer and a change-flags
 * integer, and picks one of eleven bodies by the branch fixed at construction. Each body first
 * tests whether it may skip, then either builds a column node and places strings taken from
 * Resources or payload fields inside it, or hands over a single string. Both constructors fill the
 * same three final fields, only with their arguments in a different order. Context and payload are
 * only read, so one instance gives the same output on every recomposition with the same inputs.
 */
package app.ui;

import androidx.compose.material3.RadioButtonKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.call.AccountEntry;
import app.call.AttendedTransferState;
import app.call.AudioEndpoint;
import app.call.CallScreens;
import app.call.CallUiState;
import app.call.InternalNumbers;
import app.call.Protocol;
import app.call.RegistrationEvent;
import app.call.StatusSnapshot;
import app.coroutine.ColumnLayoutHelper;
import app.sip.support.CallHelpers;
import app.ui.semantics.SemanticsLambda;
import call.transfer.TransferPhase;

import android.content.res.Resources;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.TextStyle;

// Composable content of cards, buttons and list items; branch selects which one is drawn.
public final class ContentRow implements Function3 {
    /**
     * Set once in a constructor. Values 0 through 9 select a case, and any other value, negative
     * ones included, falls to the default lazy-item body.
     */
    public final int branch;
    /**
     * Declared as Object so one class can serve every branch. The real type depends on the branch,
     * as listed in invoke.
     */
    public final Object context;
    public final Object payload;

    /**
     * Takes the branch first, then the context, then the payload.
     */
    public ContentRow(int i, Object obj, Object obj2) {
        this.branch = i;
        this.context = obj;
        this.payload = obj2;
    }

    /**
     * Takes the payload first, the Resources context second and the branch last. For example, new
     * ContentRow(title, res, 0) builds the branch-0 card, with title as payload and res as
     * context.
     */
    public ContentRow(Object obj, Resources resources, int i) {
        this.branch = i;
        this.payload = obj;
        this.context = resources;
    }

    /**
     * The three arguments are the receiver scope, the Composer and the boxed change flags, in the
     * order Compose passes them to content lambdas.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each branch casts context and payload to its own types, so a wrong pairing throws
        // ClassCastException only when that branch draws. Context is Resources for branches 0, 1,
        // 3, 4, 5, 7, 9 and default, AudioEndpoint for 2, DateFormat for 6 and AccountEntry for 8.
        // Payload is, in branch order, String, CallUiState, CallUiState, List, InternalNumbers,
        // StatusSnapshot, RegistrationEvent, Protocol, AccountEntry, AttendedTransferState, then
        // Function0.
        switch (this.branch) {
            // Card body: a column whose modifier comes from x.b_2.u with 16 and whose arrangement
            // comes from x.g_2.h with 8. It holds a titled resource string, the payload string and
            // a label.
            case 0:
                ColumnScope card = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // Throws if the receiver is null. The scope is not used again in this branch.
                Intrinsics.checkNotNullParameter(card, "$this$Card");
                // The body is skipped only when the flags masked with 17 equal 16 and getSkipping() returns
                // true; skipToGroupEnd() is called instead. Flags 16 may skip, while 17 or 0 always draw.
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    Modifier padding = x.b_2.u(Modifier.Companion, 16);
                    Arrangement.HorizontalOrVertical arrangement = x.g_2.h(8);
                    // The column starts its children at the start edge and spaces them with the
                    // arrangement built above.
                    MeasurePolicy rowMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), composer, 6);
                    // The long key hash is folded to an int, which is the type the node setter
                    // below accepts.
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    // Composed modifiers are resolved against this composer before the result is
                    // set on the node.
                    Modifier materialize = ComposedModifierKt.materializeModifier(composer, padding);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // Opens a node that must be closed by the endNode call at the end of this
                    // branch. On first composition the node is created from the constructor, and
                    // on later passes the existing node is reused.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // Each property goes to X.p_2.D together with its ComposeUiNode setter. This
                    // has to happen between opening the node and endNode.
                    X.p_2.D(composer, rowMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    X.p_2.D(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    X.p_2.z(composer, N0.g_2.h);
                    X.p_2.D(composer, materialize, ComposeUiNode.Companion.getSetModifier());
                    Resources resources = (Resources) this.context;
                    // getString throws Resources.NotFoundException if the id is not present in the
                    // resources.
                    String string = resources.getString(2131361997);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // The title is styled with titleMedium from the typography provided to the
                    // current composition.
                    U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer, 0, 0, 131070);
                    // The payload must be a String in this branch. It is passed on without a null
                    // check.
                    String str = (String) this.payload;
                    U.Z2.b(str, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    String string2 = resources.getString(2131361869);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    // The second resource string goes to CallScreens.showLabel rather than to the
                    // same call as the title.
                    CallScreens.showLabel(string2, composer, 0);
                    // Closes the column node opened above, so all three children land inside it.
                    composer.endNode();
                    break;
                } else {
                    // Nothing is emitted. skipToGroupEnd keeps this group's earlier output in
                    // place.
                    composer.skipToGroupEnd();
                    break;
                }
            // Text-button label that depends on systemHeld: true selects 2131362364 and false
            // selects 2131362280.
            case 1:
                RowScope Button = (RowScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(Button, "$this$TextButton");
                if ((intValue2 & 17) != 16 || !composer2.getSkipping()) {
                    int i = ((CallUiState) this.payload).systemHeld ? 2131362364 : 2131362280;
                    Resources resources2 = (Resources) this.context;
                    String string3 = resources2.getString(i);
                    Intrinsics.checkNotNull(string3);
                    U.Z2.b(string3, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            // Radio row for one audio endpoint. The context is the endpoint and the payload is the
            // call state that holds the current id.
            case 2:
                RowScope Button2 = (RowScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                // The cast happens before the skip test, so a wrong context type throws even on a
                // pass that would have skipped.
                AudioEndpoint audioEndpoint = (AudioEndpoint) this.context;
                Intrinsics.checkNotNullParameter(Button2, "$this$TextButton");
                // When the bits under mask 6 are clear, 4 or 2 is merged in from changed(Button2) before
                // masking with 19. From 16, a true changed gives 20 & 19 = 16, which always draws. A
                // false changed gives 18, which skips only if getSkipping() is true.
                if ((((intValue3 & 6) == 0 ? intValue3 | (composer3.changed(Button2) ? 4 : 2) : intValue3) & 19) != 18 || !composer3.getSkipping()) {
                    // The radio is marked selected only when this endpoint's id equals the call's
                    // audio.currentId.
                    RadioButtonKt.RadioButton(audioEndpoint.id.equals(((CallUiState) this.payload).audio.currentId), null, null, false, null, null, composer3, 48, 60);
                    // A modifier from x.p0_2.n with 8 is passed to x.b_2.f between the radio and
                    // the label.
                    Modifier.Companion modifier = Modifier.Companion;
                    x.b_2.f(composer3, x.p0_2.n(modifier, 8));
                    // The label gets weight 1 with fill set to true, so it takes the width left
                    // over in the row after the radio.
                    U.Z2.b(audioEndpoint.label, Button2.weight(modifier, 1.0f, true), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 262140);
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
            // Outlined-button content: a column weighted to fill the row, holding a title, a count
            // line and a chevron.
            case 3:
                RowScope OutlinedButton = (RowScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
                if ((((intValue4 & 6) == 0 ? intValue4 | (composer4.changed(OutlinedButton) ? 4 : 2) : intValue4) & 19) != 18 || !composer4.getSkipping()) {
                    Modifier.Companion modifier2 = Modifier.Companion;
                    // Weight 1 with fill gives the column all the width the row has left.
                    Modifier weight = OutlinedButton.weight(modifier2, 1.0f, true);
                    Resources resources3 = (Resources) this.context;
                    List list = (List) this.payload;
                    // Arrangement.Top adds no spacing between children, unlike the spaced columns
                    // in branches 0, 4 and 6.
                    MeasurePolicy rowMeasurePolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer4, 0);
                    int hashCode2 = Long.hashCode(composer4.getCompositeKeyHashCode());
                    CompositionLocalMap localMap2 = composer4.getCurrentCompositionLocalMap();
                    Modifier materialize2 = ComposedModifierKt.materializeModifier(composer4, weight);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor2 = ComposeUiNode.Companion.getConstructor();
                    composer4.startReusableNode();
                    if (composer4.getInserting()) {
                        composer4.createNode(constructor2);
                    } else {
                        composer4.useNode();
                    }
                    X.p_2.D(composer4, rowMeasurePolicy2, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer4, localMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    X.p_2.D(composer4, hashCode2, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    X.p_2.z(composer4, N0.g_2.h);
                    X.p_2.D(composer4, materialize2, ComposeUiNode.Companion.getSetModifier());
                    String string4 = resources3.getString(2131361975);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    // The typography local is fetched once and consumed twice below, once for
                    // titleMedium and once for bodyMedium.
                    ProvidableCompositionLocal contextKey = TypographyKt.getLocalTypography();
                    U.Z2.b(string4, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer4.consume(contextKey)).getTitleMedium(), composer4, 0, 0, 131070);
                    // The list size is the string's format argument. A list of 3 entries passes
                    // Integer 3, and an empty list passes 0. A payload that is not a List throws
                    // ClassCastException here.
                    String string5 = resources3.getString(2131361934, Integer.valueOf(list.size()));
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    U.Z2.b(string5, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer4.consume(contextKey)).getBodyMedium(), composer4, 0, 0, 131070);
                    // The transform is created only once. When the lookup returns the Composer.Companion.getEmpty()
                    // sentinel, a new SemanticsLambda(27) is made and stored with updateRememberedValue, and later
                    // passes reuse it.
                    Object rememberedValue = ColumnLayoutHelper.nextRememberGroup(1849434622, composer4, true);
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new SemanticsLambda(27);
                        composer4.updateRememberedValue(rememberedValue);
                    }
                    Function1 transform = (Function1) rememberedValue;
                    composer4.endReplaceGroup();
                    // clearAndSetSemantics removes the glyph's own semantics and keeps only what
                    // the remembered transform sets. The same transform instance is reused across
                    // passes.
                    U.Z2.b("›", SemanticsModifierKt.clearAndSetSemantics(modifier2, transform), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 262140);
                    break;
                } else {
                    composer4.skipToGroupEnd();
                    break;
                }
            // Outlined-button content for internal numbers. It builds a column, with its
            // arrangement from x.g_2.h with 4, holding a title and a status line, followed by a
            // chevron.
            case 4:
                RowScope OutlinedButton2 = (RowScope) obj;
                Composer composer5 = (Composer) obj2;
                int intValue5 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(OutlinedButton2, "$this$OutlinedButton");
                if ((((intValue5 & 6) == 0 ? intValue5 | (composer5.changed(OutlinedButton2) ? 4 : 2) : intValue5) & 19) != 18 || !composer5.getSkipping()) {
                    Modifier.Companion modifier3 = Modifier.Companion;
                    Modifier weight2 = OutlinedButton2.weight(modifier3, 1.0f, true);
                    Arrangement.HorizontalOrVertical arrangement2 = x.g_2.h(4);
                    Resources resources4 = (Resources) this.context;
                    InternalNumbers internalNumbers = (InternalNumbers) this.payload;
                    MeasurePolicy rowMeasurePolicy3 = ColumnKt.columnMeasurePolicy(arrangement2, Alignment.Companion.getStart(), composer5, 6);
                    int hashCode3 = Long.hashCode(composer5.getCompositeKeyHashCode());
                    CompositionLocalMap localMap3 = composer5.getCurrentCompositionLocalMap();
                    Modifier materialize3 = ComposedModifierKt.materializeModifier(composer5, weight2);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor3 = ComposeUiNode.Companion.getConstructor();
                    composer5.startReusableNode();
                    if (composer5.getInserting()) {
                        composer5.createNode(constructor3);
                    } else {
                        composer5.useNode();
                    }
                    X.p_2.D(composer5, rowMeasurePolicy3, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer5, localMap3, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    X.p_2.D(composer5, hashCode3, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    X.p_2.z(composer5, N0.g_2.h);
                    X.p_2.D(composer5, materialize3, ComposeUiNode.Companion.getSetModifier());
                    String string6 = resources4.getString(2131361943);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                    ProvidableCompositionLocal contextKey2 = TypographyKt.getLocalTypography();
                    U.Z2.b(string6, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer5.consume(contextKey2)).getTitleMedium(), composer5, 0, 0, 131070);
                    String string7;
                    // When active, the extension is the format argument of 2131361944. Otherwise
                    // the fixed string 2131361910 is used and the extension is not read.
                    if (internalNumbers.active) {
                        string7 = resources4.getString(2131361944, internalNumbers.extension);
                    } else {
                        string7 = resources4.getString(2131361910);
                    }
                    Intrinsics.checkNotNull(string7);
                    U.Z2.b(string7, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer5.consume(contextKey2)).getBodyMedium(), composer5, 0, 0, 131070);
                    // The column is closed before the chevron, so the chevron becomes a sibling in
                    // the button row instead of a third child of the column.
                    composer5.endNode();
                    // This chevron is styled with headlineMedium, whereas the one in branch 3 is
                    // given no style.
                    TextStyle style = ((Typography) composer5.consume(contextKey2)).getHeadlineMedium();
                    // Uses the same group key as the remember group in branch 3.
                    composer5.startReplaceGroup(1849434622);
                    // Same create-once rule as above: SemanticsLambda(13) is built only when rememberedValue()
                    // returns the sentinel.
                    Object rememberedValue2 = composer5.rememberedValue();
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new SemanticsLambda(13);
                        composer5.updateRememberedValue(rememberedValue2);
                    }
                    Function1 transform2 = (Function1) rememberedValue2;
                    composer5.endReplaceGroup();
                    U.Z2.b("›", SemanticsModifierKt.clearAndSetSemantics(modifier3, transform2), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer5, 6, 0, 131068);
                    break;
                } else {
                    composer5.skipToGroupEnd();
                    break;
                }
            // Button label: wasRecording true selects 2131361954 and false selects 2131361970. The
            // payload is cast only after the skip test passes.
            case 5:
                RowScope Button3 = (RowScope) obj;
                Composer composer6 = (Composer) obj2;
                int intValue6 = ((Number) obj3).intValue();
                Resources resources5 = (Resources) this.context;
                Intrinsics.checkNotNullParameter(Button3, "$this$Button");
                if ((intValue6 & 17) != 16 || !composer6.getSkipping()) {
                    StatusSnapshot statusSnapshot = (StatusSnapshot) this.payload;
                    String string8 = statusSnapshot.wasRecording ? resources5.getString(2131361954) : resources5.getString(2131361970);
                    Intrinsics.checkNotNull(string8);
                    U.Z2.b(string8, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 262142);
                    break;
                } else {
                    composer6.skipToGroupEnd();
                    break;
                }
            // Card for one registration event. It builds a column, with its modifier from x.b_2.u
            // with 8 and its arrangement from x.g_2.h with 2, holding a line with the time and
            // category followed by the event message.
            case 6:
                ColumnScope card2 = (ColumnScope) obj;
                Composer composer7 = (Composer) obj2;
                int intValue7 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(card2, "$this$Card");
                if ((intValue7 & 17) != 16 || !composer7.getSkipping()) {
                    Modifier padding2 = x.b_2.u(Modifier.Companion, 8);
                    Arrangement.HorizontalOrVertical arrangement3 = x.g_2.h(2);
                    MeasurePolicy rowMeasurePolicy4 = ColumnKt.columnMeasurePolicy(arrangement3, Alignment.Companion.getStart(), composer7, 6);
                    int hashCode4 = Long.hashCode(composer7.getCompositeKeyHashCode());
                    CompositionLocalMap localMap4 = composer7.getCurrentCompositionLocalMap();
                    Modifier materialize4 = ComposedModifierKt.materializeModifier(composer7, padding2);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor4 = ComposeUiNode.Companion.getConstructor();
                    composer7.startReusableNode();
                    if (composer7.getInserting()) {
                        composer7.createNode(constructor4);
                    } else {
                        composer7.useNode();
                    }
                    X.p_2.D(composer7, rowMeasurePolicy4, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer7, localMap4, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    X.p_2.D(composer7, hashCode4, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    X.p_2.z(composer7, N0.g_2.h);
                    X.p_2.D(composer7, materialize4, ComposeUiNode.Companion.getSetModifier());
                    DateFormat dateFormat = (DateFormat) this.context;
                    RegistrationEvent registrationEvent = (RegistrationEvent) this.payload;
                    // occurredAt is read as milliseconds since the epoch and formatted with the
                    // supplied DateFormat, which applies its own locale and time zone.
                    String format = dateFormat.format(new Date(registrationEvent.occurredAt));
                    // Text is picked by ordinal, so reordering or inserting constants in the
                    // category type changes which text is shown. Any ordinal above 6 throws
                    // NoWhenBranchMatchedException.
                    String string;
                    switch (registrationEvent.category.ordinal()) {
                        case 0:
                            string = CallHelpers.getText("ca_registered_151");
                            break;
                        case 1:
                            string = CallHelpers.getText("ca_sip_error");
                            break;
                        case 2:
                            string = CallHelpers.getText("ca_timed_out");
                            break;
                        case 3:
                            string = CallHelpers.getText("ca_dns_error");
                            break;
                        case 4:
                            string = CallHelpers.getText("ca_no_network");
                            break;
                        case 5:
                            string = CallHelpers.getText("ca_network_changed");
                            break;
                        case 6:
                            string = CallHelpers.getText("ca_local_error");
                            break;
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();
                    }
                    // Joins the formatted time and the category text with an em dash between
                    // spaces. For example, T and C give "T — C".
                    U.Z2.b(format + " — " + string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 262142);
                    // The raw event message becomes the second child of the column.
                    U.Z2.b(registrationEvent.message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 262142);
                    composer7.endNode();
                    break;
                } else {
                    composer7.skipToGroupEnd();
                    break;
                }
            // Protocol label: only OTOTELEFON selects 2131362439. Every other value, null
            // included, selects 2131362440, because the test is a reference comparison.
            case 7:
                RowScope Button4 = (RowScope) obj;
                Composer composer8 = (Composer) obj2;
                int intValue8 = ((Number) obj3).intValue();
                Resources resources6 = (Resources) this.context;
                Intrinsics.checkNotNullParameter(Button4, "$this$TextButton");
                if ((intValue8 & 17) != 16 || !composer8.getSkipping()) {
                    int i2 = ((Protocol) this.payload) == Protocol.OTOTELEFON ? 2131362439 : 2131362440;
                    String string9 = resources6.getString(i2);
                    Intrinsics.checkNotNull(string9);
                    U.Z2.b(string9, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 262142);
                    break;
                } else {
                    composer8.skipToGroupEnd();
                    break;
                }
            // Account row. The context is the entry being drawn and the payload is the entry it is
            // compared against.
            case 8:
                RowScope Button5 = (RowScope) obj;
                Composer composer9 = (Composer) obj2;
                int intValue9 = ((Number) obj3).intValue();
                // As in branch 2, the context is cast before the skip test.
                AccountEntry accountEntry = (AccountEntry) this.context;
                Intrinsics.checkNotNullParameter(Button5, "$this$TextButton");
                if ((intValue9 & 17) != 16 || !composer9.getSkipping()) {
                    // The "✓ " prefix marks only the entry whose settings id matches the payload's
                    // by Intrinsics.areEqual. The name is appended either way.
                    U.Z2.b((Intrinsics.areEqual(accountEntry.settings.accountId, ((AccountEntry) this.payload).settings.accountId) ? "✓ " : "").concat(accountEntry.name), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 262142);
                    break;
                } else {
                    composer9.skipToGroupEnd();
                    break;
                }
            // Transfer button label: phase RESUME_FAILED selects 2131362366, and any other phase
            // selects 2131362141.
            case 9:
                RowScope OutlinedButton3 = (RowScope) obj;
                Composer composer10 = (Composer) obj2;
                int intValue10 = ((Number) obj3).intValue();
                Resources resources7 = (Resources) this.context;
                Intrinsics.checkNotNullParameter(OutlinedButton3, "$this$OutlinedButton");
                if ((intValue10 & 17) != 16 || !composer10.getSkipping()) {
                    int i3 = ((AttendedTransferState) this.payload).phase == TransferPhase.RESUME_FAILED ? 2131362366 : 2131362141;
                    String string10 = resources7.getString(i3);
                    Intrinsics.checkNotNull(string10);
                    U.Z2.b(string10, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer10, 0, 0, 262142);
                    break;
                } else {
                    composer10.skipToGroupEnd();
                    break;
                }
            // Lazy-list item. The payload is the click action and the context is the Resources
            // handed to ServiceProfile.
            default:
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer11 = (Composer) obj2;
                int intValue11 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if ((intValue11 & 17) != 16 || !composer11.getSkipping()) {
                    // rememberComposableLambda keeps one lambda under key 260937324 across
                    // recompositions and refreshes the ServiceProfile it wraps. U.n_2.m receives
                    // the payload as its first argument.
                    U.n_2.m((Function0) this.payload, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(260937324, true, new ServiceProfile((Resources) this.context, 27), composer11, 54), composer11, 805306368, 510);
                    break;
                } else {
                    composer11.skipToGroupEnd();
                    break;
                }
        }
        // Every branch, whether drawn or skipped, returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
