package app.ui;

import app.call.AccountEntry;
import app.call.AccountStartLink;
import app.call.CallScreens;
import config.CallerIdInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.sip.support.CallHelpers;
import kotlin.Pair;
import kotlin.Unit;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

public final class AccountSettingsContent
implements Function2 {
    public final Resources resources;
    public final AccountEntry accountEntry;
    public final Pair contactState;
    public final CallerIdInfo changes;
    public final X.Y_2 busyState;
    public final X.Y_2 enabledState;

    /**
     * The flag, label and summary arguments are not kept.
     */
    public AccountSettingsContent(Resources resources, AccountEntry accountEntry, Pair contactState, boolean flag, String label, String summary, CallerIdInfo changes, X.Y_2 busyState, X.Y_2 enabledState) {
        this.resources = resources;
        this.accountEntry = accountEntry;
        this.contactState = contactState;
        this.changes = changes;
        this.busyState = busyState;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        X.F_2 composer = (X.F_2) object;
        if ((((Number) object2).intValue() & 3) == 2 && composer.E()) {
            composer.V();
            return Unit.INSTANCE;
        }
        // The column begun here is opened with composer.d0 and closed by the final
        // composer.p(true).
        n0.q_2 modifier = q.y_2.p(n0.n_2.d, q.y_2.o(composer), true);
        x.e_2 spacing = x.g_2.h(8);
        Pair contact = this.contactState;
        Object first = contact.getFirst();
        x.r_2 columnPolicy = x.p_2.a(spacing, n0.b_2.p, composer, 6);
        int keyHash = Long.hashCode(composer.T);
        X.m0_2 localMap = composer.l();
        n0.q_2 materialized = n0.a_2.c(composer, modifier);
        N0.f_2 factory = N0.g_2.b;
        composer.d0();
        // composer.S_3 decides whether the node is created through the factory or composer.n0() is
        // called instead.
        if (composer.S_3) {
            composer.k(factory);
        } else {
            composer.n0();
        }
        X.p_2.D(composer, columnPolicy, N0.g_2.f);
        X.p_2.D(composer, localMap, N0.g_2.e);
        X.p_2.D(composer, keyHash, N0.g_2.g);
        X.p_2.z(composer, N0.g_2.h);
        X.p_2.D(composer, materialized, N0.g_2.d);
        AccountEntry entry = this.accountEntry;
        // The title is formatted with the account name.
        String title = this.resources.getString(2131362121, new Object[]{entry.name});
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        U.Z2.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        String server = entry.server;
        Object second = contact.getSecond();
        // contactState.first must be an AccountStartLink and contactState.second a List of
        // AccountEntry, or these casts throw.
        String portOverride = ((AccountStartLink) first).options.portOverride;
        // A null portOverride falls back to the account's own port.
        String address = this.resources.getString(2131362386, server, portOverride == null ? entry.port : portOverride);
        Intrinsics.checkNotNullExpressionValue(address, "getString(...)");
        U.Z2.b(address, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        composer.a0(-220779219);
        int size = ((List) second).size();
        int index = 0;
        // Only offer a choice when more than one account is available
        if (size > 1) {
            for (AccountEntry item : (Iterable<AccountEntry>) second) {
                // Each button is disabled while busyState holds true.
                boolean enabled = !(Boolean) this.busyState.getValue();
                composer.a0(-1633490746);
                boolean changed = composer.h(item);
                Object remembered = composer.P();
                // The per-item action is rebuilt only when that item changed or the slot still
                // equals X.j_2.a.
                if (changed || remembered == X.j_2.a) {
                    remembered = new CopyValueAction(item, this.enabledState, 1);
                    composer.k0(remembered);
                }
                Function0 action = (Function0) remembered;
                composer.p(false);
                U.n_2.m(action, null, enabled, null, null, null, h0.k_2.d(-1712957511, new ComposableBlock(8, item, entry), composer), composer, 805306368, 506);
            }
        }
        // Closes the group opened by composer.a0(-220779219); each a0 in this method is paired
        // with a p(false).
        composer.p(false);
        composer.a0(-220768473);
        composer.p(false);
        CallerIdInfo info = this.changes;
        // Without caller-id info, a single fixed message is shown in place of the description
        // lines.
        if (info == null) {
            composer.a0(-220757485);
            String string = this.resources.getString(2131362221);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            composer.p(false);
        } else {
            // descriptions must be an ArrayList for this cast; index is still 0 here because the
            // loop above never changes it.
            ArrayList lines = (ArrayList) info.descriptions;
            composer.a0(1746577117);
            composer.a0(-220752446);
            int count = lines.size();
            for (; index < count; index++) {
                U.Z2.b((String) lines.get(index), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            }
            composer.p(false);
            // An empty list still shows a line, so this section is never blank.
            if (lines.isEmpty()) {
                U.Z2.b(CallHelpers.getText("pr_this_account_already_has_these_settings"), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            }
            composer.p(false);
        }
        String label;
        // The closing label depends only on whether the link options are active.
        if (((AccountStartLink) first).options.active) {
            label = this.resources.getString(2131362411);
        } else {
            label = this.resources.getString(2131362407);
        }
        Intrinsics.checkNotNull(label);
        CallScreens.showLabel(label, composer, 0);
        // Closes the column node; the a0/p pairs above must be balanced before this call.
        composer.p(true);
        return Unit.INSTANCE;
    }
}
