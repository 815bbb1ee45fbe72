/*
 * Composable content selected by kind. Kind 0 lays out a column with a title and two lines
 * formatted from two strings. Kind 1 shows one label whose resource depends on whether a call
 * history number is blocked in the current ProductSipUiState. Kind 2 takes a boolean argument and
 * passes it, the account's default flag and a remembered ActionRunner to
 * CallScreens.defaultSection. Any other kind lays out a column built from an AttendedTransferState
 * and a string. The three generic fields hold different types per kind, and each branch casts them
 * on entry, so the constructor used must match the kind.
 */
package app.ui;

import android.content.res.Resources;
import app.actions.ActionRunner;
import app.call.AccountEntry;
import app.call.AttendedTransferState;
import app.call.CallHistoryEntry;
import app.call.CallScreens;
import app.call.ProductSipUiState;
import app.call.SipEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.text.StringsKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

public final class SettingsBlock implements Function3 {

    /**
     * 0 and 2 come from the general constructor, 1 and 3 from the typed ones. Any value other than
     * 0, 1 and 2 reaches the default branch, which expects the kind-3 field layout.
     */
    public final int kind;

    /**
     * A String for kinds 0 and 3, a CallHistoryEntry for 1 and a SipEvent for 2.
     */
    public final Object value;

    /**
     * Resources for kinds 0, 1 and 3, but an AccountEntry for kind 2.
     */
    public final Object resources;

    /**
     * A String for kind 0, a State whose value is a ProductSipUiState for kind 1, a MutableState
     * for kind 2 and an AttendedTransferState for kind 3.
     */
    public final Object source;

    /**
     * Argument order differs from the field order: obj goes to resources and obj2 to value. The
     * objects must match the casts in the chosen kind's branch, or invoke throws
     * ClassCastException. Kind 0 needs Resources, String, String; kind 2 needs AccountEntry,
     * SipEvent, MutableState.
     */
    public SettingsBlock(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.resources = obj;
        this.value = obj2;
        this.source = obj3;
    }

    /**
     * Here the entry is stored in value and the state in source; kind 1 reads that state on every
     * non-skipped pass.
     */
    public SettingsBlock(CallHistoryEntry callHistoryEntry, Resources resources, MutableState mutableState) {
        this.kind = 1;
        this.value = callHistoryEntry;
        this.resources = resources;
        this.source = mutableState;
    }

    /**
     * Stores the transfer state in source and the string in value; the default branch reads value
     * both as the title text and as the input to buildMessage.
     */
    public SettingsBlock(AttendedTransferState attendedTransferState, Resources resources, String str) {
        this.kind = 3;
        this.source = attendedTransferState;
        this.resources = resources;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each case reads the composer from obj2 and the change flags from obj3; only kind 2 reads
        // obj.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // 17 is 0b10001. The body is skipped only when the flags have bit 4 set and bit 0
                // clear (flags & 17 == 16) and composer.getSkipping() also returns true. Any other flag
                // value always renders.
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    int i = 16;
                    // Children are stacked with the arrangement from x.g_2.h(4) and aligned to the
                    // start; the node's modifier is x.b_2.u applied with 16.
                    MeasurePolicy row = ColumnKt.columnMeasurePolicy(
                        x.g_2.h(4),
                        Alignment.Companion.getStart(),
                        composer,
                        6
                    );
                    // The composite key hash is narrowed from long to int with Long.hashCode
                    // before it is stored on the node.
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(
                        composer,
                        x.b_2.u(Modifier.Companion, i)
                    );
                    Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    // On first composition a new node is created; on recomposition the node
                    // already in place is reused.
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    X.p_2.D(composer, row, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    X.p_2.D(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    X.p_2.z(composer, N0.g_2.h);
                    X.p_2.D(composer, modifier, ComposeUiNode.Companion.getSetModifier());
                    // The first line takes style titleMedium read from TypographyKt.getLocalTypography(). The last argument changes
                    // with it: 131070 here against 262142 for the unstyled lines below, a
                    // difference of 131072 (bit 17). Every styled call in these files clears that
                    // bit.
                    String string = ((Resources) this.resources).getString(2131362073);
                    ProvidableCompositionLocal<Typography> contextKey = TypographyKt.getLocalTypography();
                    U.Z2.b(
                        string,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        ((Typography) composer.consume(contextKey)).getTitleMedium(),
                        composer,
                        0,
                        0,
                        131070
                    );
                    // Formats resource 2131362072 with value, so value must be a String for kind
                    // 0.
                    String string2 = ((Resources) this.resources).getString(2131362072, (String) this.value);
                    U.Z2.b(
                        string2,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    );
                    // Formats resource 2131362012 with source; the three lines appear in call
                    // order inside the column.
                    String string3 = ((Resources) this.resources).getString(2131362012, (String) this.source);
                    U.Z2.b(
                        string3,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    );
                    // Pairs with the startReusableNode() call above. Both sit in the same branch, so an early
                    // return between them would leave startReusableNode() unmatched.
                    composer.endNode();
                } else {
                    // When skipped, the node and its children stay as they were.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // This cast runs before the skip check, so a wrong type fails even on a pass that
                // would be skipped.
                Resources resources = (Resources) this.resources;
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    // Reading the state's value here subscribes this scope, so a change to it
                    // recomposes the label. isBlocked gets the entry's number with false, and true
                    // selects 2131362435 over 2131362152.
                    String string = resources.getString(((ProductSipUiState) ((State) this.source).getValue()).callBlocking.isBlocked(((CallHistoryEntry) this.value).number, false) ? 2131362435 : 2131362152);
                    U.Z2.b(
                        string,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Unboxing throws NullPointerException if obj is null, and ClassCastException if
                // it is not a Boolean.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Composer composer = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                // value holds the SipEvent and resources the AccountEntry for this kind, matching
                // the general constructor's obj2 and obj.
                SipEvent sipEvent = (SipEvent) this.value;
                AccountEntry accountEntry = (AccountEntry) this.resources;
                // When bits 1-2 (mask 6) are empty, this records 4 if composer.changed(booleanValue) is
                // true and 2 otherwise. For example, 16|2 = 18 may skip, but 16|4 = 20, and 20 &
                // 19 = 16, so it renders.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.changed(booleanValue) ? 4 : 2;
                }
                if ((intValue2 & 19) != 18 || !composer.getSkipping()) {
                    // Read before the remembered group, so the isDefault flag is taken fresh on
                    // every non-skipped pass.
                    boolean z = accountEntry.isDefault;
                    composer.startReplaceGroup(-1746271574);
                    // Uses | rather than ||, so both changedInstance() calls always run. Short-circuiting would
                    // skip the check on accountEntry.
                    boolean changedInstance = composer.changedInstance(sipEvent) | composer.changedInstance(accountEntry);
                    MutableState mutableState = (MutableState) this.source;
                    Object rememberedValue = composer.rememberedValue();
                    // ActionRunner is rebuilt only when sipEvent or accountEntry changed, or when
                    // nothing is stored yet (Composer.Companion.getEmpty()). Otherwise the stored instance is passed
                    // again.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // mutableState is passed to the runner but is not a key, so a different
                        // MutableState with the same sipEvent and accountEntry keeps the old
                        // runner.
                        rememberedValue = new ActionRunner(sipEvent, accountEntry, mutableState, 13);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // Closes the startReplaceGroup(-1746271574) group on every path, including when the stored
                    // runner is reused.
                    composer.endReplaceGroup();
                    // Moves the boolean's change bits from bits 1-3 to bits 4-6 and drops the
                    // rest; for example, flags 20 give 160 & 112 = 32.
                    CallScreens.defaultSection(z, booleanValue, (Function0) rememberedValue, composer, (intValue2 << 3) & 112);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    // This column uses x.b_2.u with 12 and x.g_2.h(8), where kind 0 uses 16 and 4.
                    Modifier padding = x.b_2.u(Modifier.Companion, 12);
                    MeasurePolicy row2 = ColumnKt.columnMeasurePolicy(
                        x.g_2.h(8),
                        Alignment.Companion.getStart(),
                        composer,
                        6
                    );
                    int hashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                    Modifier modifier2 = ComposedModifierKt.materializeModifier(composer, padding);
                    Function0<ComposeUiNode> constructor2 = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor2);
                    } else {
                        composer.useNode();
                    }
                    X.p_2.D(composer, row2, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer, localMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    X.p_2.D(composer, hashCode2, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    X.p_2.z(composer, N0.g_2.h);
                    X.p_2.D(composer, modifier2, ComposeUiNode.Companion.getSetModifier());
                    // str starts as the plain value. With flags 1 it becomes resource 2131362324
                    // formatted with that value; with flags 0 or 2 it stays plain.
                    String str = (String) this.value;
                    // Only bit 0 of the transfer flags is tested; any other bits have no effect on
                    // the title.
                    int flag = ((AttendedTransferState) this.source).flags & 1;
                    Resources resources2 = (Resources) this.resources;
                    if (flag != 0) {
                        str = resources2.getString(2131362324, str);
                    }
                    // The typography local is consumed again for each styled line, so every line
                    // uses the current theme values.
                    ProvidableCompositionLocal<Typography> contextKey2 = TypographyKt.getLocalTypography();
                    U.Z2.b(
                        str,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        ((Typography) composer.consume(contextKey2)).getTitleMedium(),
                        composer,
                        0,
                        0,
                        131070
                    );
                    // This group is closed by endReplaceGroup() below whether or not the second line is
                    // emitted, so no return may go between them.
                    composer.startReplaceGroup(-1829685143);
                    // A destination that is empty or only whitespace counts as blank, so no second
                    // line is shown; the line itself is formatted from label, not from
                    // destination.
                    if (!StringsKt.isBlank(((AttendedTransferState) this.source).destination)) {
                        String string5 = resources2.getString(2131362214, ((AttendedTransferState) this.source).label);
                        U.Z2.b(
                            string5,
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            ((Typography) composer.consume(contextKey2)).getTitleMedium(),
                            composer,
                            0,
                            0,
                            131070
                        );
                    }
                    composer.endReplaceGroup();
                    // Gets the raw value, never the wrapped str, and uses style titleLarge where the lines
                    // above use titleMedium.
                    U.Z2.b(
                        ((AttendedTransferState) this.source).buildMessage((String) this.value),
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        ((Typography) composer.consume(contextKey2)).getTitleLarge(),
                        composer,
                        0,
                        0,
                        131070
                    );
                    // Closes the node from startReusableNode; every text emitted since then,
                    // including the optional second line, is its child.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
