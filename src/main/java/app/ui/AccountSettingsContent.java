/*
 * Composable body that lays out an account-settings summary as a column with spacing 8. The column
 * holds a string resource formatted with the account name, a server-and-port line, one U.n_2.m
 * entry per account when more than one is listed, the setting-change lines or a fallback message,
 * and a closing label. contactState pairs an AccountStartLink with the list of AccountEntry items.
 * changes holds the computed SettingsDiff, or null. busyState turns every per-account entry off
 * while it is true, and enabledState is only handed on to each item's CopyValueAction. Every node
 * and group opened during invoke is closed before it returns, so the composer's groups stay
 * balanced.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.call.AccountEntry;
import app.call.AccountStartLink;
import app.call.CallScreens;
import app.account.AccountUtils.SettingsDiff;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.sip.support.CallHelpers;
import kotlin.Pair;
import kotlin.Unit;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;

public final class AccountSettingsContent
implements Function2 {
    public final Resources resources;
    public final AccountEntry accountEntry;
    /**
     * Pair whose first value is cast to AccountStartLink and whose second is cast to a List of
     * AccountEntry in invoke. Any other types fail those casts with ClassCastException.
     */
    public final Pair contactState;
    /**
     * May be null; invoke then shows one fixed resource string instead of the change lines.
     */
    public final SettingsDiff changes;
    /**
     * Read as a Boolean on every item; while it is true, each per-account entry is passed enabled
     * = false.
     */
    public final MutableState busyState;
    /**
     * Not read in this class; it is only forwarded into each CopyValueAction built for an item.
     */
    public final MutableState enabledState;

    public AccountSettingsContent(Resources resources, AccountEntry accountEntry, Pair contactState, boolean flag, String label, String summary, SettingsDiff changes, MutableState busyState, MutableState enabledState) {
        this.resources = resources;
        this.accountEntry = accountEntry;
        this.contactState = contactState;
        this.changes = changes;
        this.busyState = busyState;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // The low two bits equal to 2, together with getSkipping() being true, take the skip path.
        // Then nothing is emitted and no node is opened, so no endNode is owed.
        if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The column begun here is opened with composer.startReusableNode and closed by the final
        // composer.endNode().
        Modifier modifier = q.y_2.p(Modifier.Companion, q.y_2.o(composer), true);
        // Spacing of 8 goes to x.g_2.h, and the resulting arrangement is what columnMeasurePolicy
        // lays children out with.
        Arrangement.HorizontalOrVertical spacing = x.g_2.h(8);
        Pair contact = this.contactState;
        Object first = contact.getFirst();
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), composer, 6);
        // Long.hashCode folds the 64-bit key into an int as (int)(v ^ (v >>> 32)). For example, a
        // key of 0x0000000100000002 becomes 3.
        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
        Function0 factory = ComposeUiNode.Companion.getConstructor();
        composer.startReusableNode();
        // composer.getInserting() decides whether the node is created through the factory or
        // composer.useNode() is called instead.
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        // Each X.p_2.D call pairs a value with the matching ComposeUiNode setter. They run after
        // the createNode/useNode choice and before any child is emitted, so the node is configured
        // before its content.
        X.p_2.D(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        X.p_2.D(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        X.p_2.D(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
        X.p_2.z(composer, N0.g_2.h);
        X.p_2.D(composer, materialized, ComposeUiNode.Companion.getSetModifier());
        AccountEntry entry = this.accountEntry;
        // The title resource takes entry.name as its single format argument.
        String title = this.resources.getString(2131362121, new Object[]{entry.name});
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        U.Z2.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        String server = entry.server;
        Object second = contact.getSecond();
        // A non-null options.port on the link overrides entry.port. For example, an override of
        // "5061" with entry.port "5060" shows 5061, and a null override shows 5060.
        String portOverride = ((AccountStartLink) first).options.port;
        String address = this.resources.getString(2131362386, server, portOverride == null ? entry.port : portOverride);
        Intrinsics.checkNotNullExpressionValue(address, "getString(...)");
        U.Z2.b(address, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        // This replace group wraps the per-account loop, so the composer sees one group whether
        // the list has zero, one or many items.
        composer.startReplaceGroup(-220779219);
        int size = ((List) second).size();
        int index = 0;
        // Only offer a choice when more than one account is available
        if (size > 1) {
            // With exactly one item the loop is skipped and nothing is emitted inside the group;
            // with two items, two entries are emitted.
            for (AccountEntry item : (Iterable<AccountEntry>) second) {
                boolean enabled = !(Boolean) this.busyState.getValue();
                // The nested group gives each item's remembered action its own slot, so items do
                // not share one CopyValueAction.
                composer.startReplaceGroup(-1633490746);
                boolean changed = composer.changedInstance(item);
                Object remembered = composer.rememberedValue();
                // The per-item action is rebuilt only when that item changed or the slot still
                // equals Composer.Companion.getEmpty().
                if (changed || remembered == Composer.Companion.getEmpty()) {
                    remembered = new CopyValueAction(item, this.enabledState, 1);
                    composer.updateRememberedValue(remembered);
                }
                Function0 action = (Function0) remembered;
                composer.endReplaceGroup();
                // Key -1712957511 identifies the remembered row lambda. ContentRow variant 8
                // receives both the listed item and the account entry being edited.
                U.n_2.m(action, null, enabled, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1712957511, true, new ContentRow(8, item, entry), composer, 54), composer, 805306368, 506);
            }
        }
        // Closes the group opened by composer.startReplaceGroup(-220779219); each startReplaceGroup in this method is
        // paired with an endReplaceGroup().
        composer.endReplaceGroup();
        // This group is opened and closed with nothing between the two calls.
        composer.startReplaceGroup(-220768473);
        composer.endReplaceGroup();
        SettingsDiff info = this.changes;
        // Without a settings diff (the link's options are not valid), a single fixed message is
        // shown in place of the change lines.
        if (info == null) {
            composer.startReplaceGroup(-220757485);
            String string = this.resources.getString(2131362221);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            composer.endReplaceGroup();
        } else {
            // changes must be an ArrayList for this cast; index is still 0 here because the
            // loop above never changes it.
            ArrayList lines = (ArrayList) info.changes;
            composer.startReplaceGroup(1746577117);
            composer.startReplaceGroup(-220752446);
            // The size is read once, and the loop stops at that count.
            int count = lines.size();
            for (; index < count; index++) {
                U.Z2.b((String) lines.get(index), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            }
            composer.endReplaceGroup();
            // An empty but non-null change list still produces one line, the "already has these
            // settings" text, so this section never renders empty.
            if (lines.isEmpty()) {
                U.Z2.b(CallHelpers.getText("pr_this_account_already_has_these_settings"), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            }
            composer.endReplaceGroup();
        }
        String label;
        // The closing label depends only on whether the link's options pass isValid(). It does not
        // depend on whether changes is null.
        if (((AccountStartLink) first).options.isValid()) {
            label = this.resources.getString(2131362411);
        } else {
            label = this.resources.getString(2131362407);
        }
        Intrinsics.checkNotNull(label);
        CallScreens.showLabel(label, composer, 0);
        // Closes the column node; the startReplaceGroup/endReplaceGroup pairs above must be balanced before this call.
        composer.endNode();
        return Unit.INSTANCE;
    }
}
