package app.ui;

import app.call.AccountEntry;
import app.call.AccountStatus;
import app.call.CallScreens;
import app.call.CallStateKt;
import app.call.CheckResult;
import app.call.ProductAccountRegistration;
import app.call.ProductSettings;
import app.call.ProductSipUiState;
import app.call.RegistrationStatus;
import app.lambda.ToggleHandler;
import app.sip.support.CallHelpers;
import android.content.res.Resources;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Two layouts share this class. The constructor fixes variant, and d casts the untyped fields
 * according to it. Variant 0 shows a titled check result with one button. Any other variant shows
 * the account list, the toggle row and the second button.
 */
public final class AccountScreenContent implements Function3 {
    public final int variant;
    public final Resources snapshot;
    public final Object content;
    public final Function0 dispatcher;
    public final Object input;
    public final Object scope;
    public final Object stateHolder;

    /**
     * For variant 0, content, input and scope hold Strings and stateHolder holds a CheckResult. d
     * casts them back to those types.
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
     * For variant 1, content holds the ProductSipUiState, input the toggle callback, scope the
     * second button's action, and stateHolder the state whose Boolean value decides whether the
     * hint text is shown.
     */
    public AccountScreenContent(Resources resources0, ProductSipUiState sipUiState0, Function0 action0, Function1 onToggle0, Function0 action1, X.Y_2 mutableState0) {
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
                X.F_2 composer0 = (X.F_2) obj1;
                int v2 = ((Number) obj2).intValue();
                if ((v2 & 0x11) == 16 && composer0.E()) {
                    composer0.V();
                } else {
                    float f = 12;
                    n0.n_2 modifierCompanion = n0.n_2.d;
                    n0.q_2 paddedModifier = x.b_2.u(modifierCompanion, f);
                    x.e_2 arrangement = x.g_2.h(8);
                    String title = (String) this.content;
                    CheckResult checkResult0 = (CheckResult) this.stateHolder;
                    String detail = (String) this.input;
                    String buttonLabel = (String) this.scope;
                    x.r_2 columnPolicy = x.p_2.a(arrangement, n0.b_2.p, composer0, 6);
                    int keyHash = Long.hashCode(composer0.T);
                    X.m0_2 localMap = composer0.l();
                    n0.q_2 modifier0 = n0.a_2.c(composer0, paddedModifier);
                    N0.f_2 nodeFactory = N0.g_2.b;
                    // Emit the column layout node
                    composer0.d0();
                    if (composer0.S_3) {
                        composer0.k(nodeFactory);
                    } else {
                        composer0.n0();
                    }
                    X.p_2.D(composer0, columnPolicy, N0.g_2.f);
                    X.p_2.D(composer0, localMap, N0.g_2.e);
                    X.p_2.D(composer0, keyHash, N0.g_2.g);
                    X.p_2.z(composer0, N0.g_2.h);
                    X.p_2.D(composer0, modifier0, N0.g_2.d);
                    U.Z2.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((U.o3) composer0.j(U.p3.a)).h, composer0,
                            0, 0, 131070);
                    // Only ordinals 0, 1 and 2 are handled. A CheckResult constant with any other
                    // ordinal makes this throw T0.e_2 while drawing.
                    int ordinal = checkResult0.ordinal();
                    Resources resources1 = this.snapshot;
                    String s5;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new T0.e_2(0);
                            }
                            s5 = resources1.getString(2131361870);
                        } else {
                            s5 = resources1.getString(2131361971);
                        }
                    } else {
                        s5 = resources1.getString(2131361999);
                    }
                    composer0.a0(-1633490746);
                    // The non-short-circuit | calls both h and f on every pass. With || the call
                    // to f would be skipped whenever h returns true.
                    boolean z = composer0.h(resources1) | composer0.f(title);
                    Object object5 = composer0.P();
                    // A new LabelSemantics is built only when resources1 or title changed, or when
                    // P() returns X.j_2.a. Otherwise the cached object is reused.
                    if (z || object5 == X.j_2.a) {
                        object5 = new LabelSemantics(resources1, title, 4);
                        composer0.k0(object5);
                    }
                    Function1 semantics = (Function1) object5;
                    composer0.p(false);
                    U.Z2.b(s5, V0.q_2.b(modifierCompanion, false, semantics), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer0, 0, 0, 262140);
                    CallScreens.sectionHeader(detail, composer0, 0);
                    x.w_2 fillWidth = x.p0_2.a;
                    h0.f_2 buttonContent = h0.k_2.d(1834045244, new TextButtonContent(0, buttonLabel), composer0);
                    U.n_2.k(this.dispatcher, fillWidth, false, null, null, null, null, buttonContent, composer0, 805306416, 508);
                    // This closes the column opened before the title.
                    composer0.p(true);
                }
                return Unit.INSTANCE;
            }
            default: {
                X.F_2 composer0 = (X.F_2) obj1;
                int v = ((Number) obj2).intValue();
                n0.g_2 startAlignment = n0.b_2.p;
                if ((v & 0x11) == 16 && composer0.E()) {
                    composer0.V();
                } else {
                    n0.q_2 modifier1 = q.y_2.p(x.p0_2.a, q.y_2.o(composer0), true);
                    float f1 = 24;
                    n0.q_2 modifier2 = x.b_2.y(x.b_2.w(modifier1, f1, 0.0F, 2), 0.0F, 0.0F, 0.0F, f1, 7);
                    float spacing = 12;
                    x.e_2 arrangement = x.g_2.h(spacing);
                    ProductSipUiState sipUiState0 = (ProductSipUiState) this.content;
                    Function1 onToggle = (Function1) this.input;
                    Function0 onSecondaryClick = (Function0) this.scope;
                    X.W0_2 hintState = (X.Y_2) this.stateHolder;
                    x.r_2 columnPolicy = x.p_2.a(arrangement, startAlignment, composer0, 6);
                    int keyHash = Long.hashCode(composer0.T);
                    X.m0_2 localMap = composer0.l();
                    n0.q_2 modifier3 = n0.a_2.c(composer0, modifier2);
                    N0.f_2 nodeFactory = N0.g_2.b;
                    // Emit the column layout node
                    composer0.d0();
                    if (composer0.S_3) {
                        composer0.k(nodeFactory);
                    } else {
                        composer0.n0();
                    }
                    X.p_2.D(composer0, columnPolicy, N0.g_2.f);
                    X.p_2.D(composer0, localMap, N0.g_2.e);
                    X.p_2.D(composer0, keyHash, N0.g_2.g);
                    X.p_2.z(composer0, N0.g_2.h);
                    X.p_2.D(composer0, modifier3, N0.g_2.d);
                    Resources resources1 = this.snapshot;
                    String s6 = resources1.getString(2131362402);
                    Y0.P_2 titleStyle = ((U.o3) composer0.j(U.p3.a)).f;
                    composer0.a0(5004770);
                    boolean z1 = composer0.h(resources1);
                    Object object0 = composer0.P();
                    X.c_2 empty = X.j_2.a;
                    if (z1 || object0 == empty) {
                        object0 = new ResourceSemantics(resources1, 10);
                        composer0.k0(object0);
                    }
                    Function1 titleSemantics = (Function1) object0;
                    composer0.p(false);
                    U.Z2.b(s6, V0.q_2.b(n0.n_2.d, false, titleSemantics), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            titleStyle, composer0, 0, 0, 131068);
                    List entries = CallScreens.accountEntries(sipUiState0);
                    ProductSettings settings = sipUiState0.settings;
                    composer0.a0(-1290287347);
                    // With no entries the extra text is shown, and the loop below emits no entry
                    // nodes.
                    if (entries.isEmpty()) {
                        String emptyText = resources1.getString(2131362312);
                        U.Z2.b(emptyText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer0, 0, 0,
                                262142);
                    }
                    composer0.p(false);
                    composer0.a0(-1290283534);
                    for (AccountEntry entry : (List<AccountEntry>) entries) {
                        // The registration list is fetched and scanned again for every entry. The
                        // cost grows as entries times registrations.
                        ArrayList registrations = sipUiState0.registrations();
                        int size = registrations.size();
                        int index = 0;
                        Object found;
                        // Find the registration belonging to this account
                        do {
                            // If no registration has this account id, found ends as null and the
                            // status falls back to the runtime or UNREGISTERED value.
                            if (index >= size) {
                                found = null;
                                break;
                            }
                            found = registrations.get(index);
                            index++;
                        } while (!Objects.equals(((ProductAccountRegistration) found).accountId, entry.account.id));
                        ProductAccountRegistration registration = (ProductAccountRegistration) found;
                        boolean multipleAccounts = entries.size() > 1;
                        // Priority order: a non-null registration status, then runtime status for
                        // the active account, then UNREGISTERED.
                        RegistrationStatus status;
                        if (CallScreens.isActiveAccount(sipUiState0, entry.account.id)) {
                            status = sipUiState0.runtimeStatus;
                        } else {
                            status = RegistrationStatus.UNREGISTERED;
                        }
                        if (registration != null) {
                            RegistrationStatus registeredStatus = registration.status;
                            if (registeredStatus != null) {
                                status = registeredStatus;
                            }
                        }
                        // OUTGOING_ONLY needs more than one entry. A single account with incoming
                        // disabled still shows REGISTERED.
                        boolean outgoingOnly = multipleAccounts && !entry.account.incomingEnabled;
                        int statusOrdinal = status.ordinal();
                        // Ordinals 1 and 2 are in progress, 3 is registered
                        AccountStatus accountStatus = statusOrdinal != 1 && statusOrdinal != 2
                                ? statusOrdinal != 3 ? AccountStatus.UNAVAILABLE
                                : outgoingOnly ? AccountStatus.OUTGOING_ONLY : AccountStatus.REGISTERED : AccountStatus.CONNECTING;
                        x.w_2 entryWidth = x.p0_2.a;
                        x.r_2 entryPolicy = x.p_2.a(x.g_2.h(4), startAlignment, composer0, 6);
                        int entryKeyHash = Long.hashCode(composer0.T);
                        X.m0_2 entryLocalMap = composer0.l();
                        n0.q_2 entryModifier = n0.a_2.c(composer0, entryWidth);
                        N0.f_2 entryFactory = N0.g_2.b;
                        // Emit the account entry node
                        composer0.d0();
                        if (composer0.S_3) {
                            composer0.k(entryFactory);
                        } else {
                            composer0.n0();
                        }
                        X.p_2.D(composer0, entryPolicy, N0.g_2.f);
                        X.p_2.D(composer0, entryLocalMap, N0.g_2.e);
                        X.p_2.D(composer0, entryKeyHash, N0.g_2.g);
                        X.p_2.z(composer0, N0.g_2.h);
                        X.p_2.D(composer0, entryModifier, N0.g_2.d);
                        String displayName = entry.displayName;
                        X.X0_2 typography = U.p3.a;
                        U.Z2.b(displayName, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((U.o3) composer0.j(typography)).h,
                                composer0, 0, 0, 131070);
                        U.Z2.b(CallHelpers.getText(accountStatus.labelKey), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                ((U.o3) composer0.j(typography)).k, composer0, 0, 0, 131070);
                        composer0.a0(1404189206);
                        if (entry.isDefault) {
                            CallScreens.defaultBadge(0, composer0);
                        }
                        composer0.p(false);
                        // The p(false) closes the badge group and the p(true) closes the entry
                        // node, in that order.
                        composer0.p(true);
                        // This is emitted after every entry, including the last.
                        U.n_2.g(null, 0.0F, 0L, composer0, 0, 7);
                    }
                    composer0.p(false);
                    x.w_2 fillWidth = x.p0_2.a;
                    float buttonHeight = 48;
                    n0.q_2 buttonModifier = x.p0_2.f(fillWidth, buttonHeight, 0.0F, 2);
                    h0.f_2 primaryContent = h0.k_2.d(-155786083, new ResourceButtonContent(resources1, 3), composer0);
                    U.n_2.m(this.dispatcher, buttonModifier, false, null, null, null, primaryContent, composer0, 805306416, 508);
                    n0.q_2 toggleRowModifier = x.p0_2.f(fillWidth, buttonHeight, 0.0F, 2);
                    // The switch drawn in the row reads the same settings field, so the row state
                    // and the switch always agree.
                    boolean toggleValue = settings.featureEnabled;
                    V0.k_2 role = new V0.k_2(2);
                    composer0.a0(-1633490746);
                    // The handler is rebuilt only when onToggle changes or nothing is cached. A
                    // different hintState with the same onToggle keeps the earlier handler.
                    boolean toggleChanged = composer0.f(onToggle);
                    Object toggleCached = composer0.P();
                    if (toggleChanged || toggleCached == empty) {
                        toggleCached = new ToggleHandler(18, onToggle, hintState);
                        composer0.k0(toggleCached);
                    }
                    Function1 onValueChange = (Function1) toggleCached;
                    composer0.p(false);
                    n0.q_2 toggleModifier = C.d_2.e(toggleRowModifier, toggleValue, false, role, onValueChange, 10);
                    composer0.a0(5004770);
                    boolean resourcesChanged = composer0.h(resources1);
                    Object rowCached = composer0.P();
                    if (resourcesChanged || rowCached == empty) {
                        // This is the same cache-check pattern as the title semantics, with a
                        // different second constructor argument.
                        rowCached = new ResourceSemantics(resources1, 11);
                        composer0.k0(rowCached);
                    }
                    Function1 rowSemantics = (Function1) rowCached;
                    composer0.p(false);
                    n0.q_2 modifier4 = V0.q_2.b(toggleModifier, false, rowSemantics);
                    n0.h_2 centerVertically = n0.b_2.n;
                    x.l0_2 rowPolicy0 = x.k0_2.a(x.g_2.h(spacing), centerVertically, composer0, 54);
                    int rowKeyHash = Long.hashCode(composer0.T);
                    X.m0_2 rowLocalMap = composer0.l();
                    n0.q_2 modifier5 = n0.a_2.c(composer0, modifier4);
                    N0.f_2 rowFactory = N0.g_2.b;
                    // Emit the toggle row node
                    composer0.d0();
                    if (composer0.S_3) {
                        composer0.k(rowFactory);
                    } else {
                        composer0.n0();
                    }
                    X.p_2.D(composer0, rowPolicy0, N0.g_2.f);
                    X.p_2.D(composer0, rowLocalMap, N0.g_2.e);
                    X.p_2.D(composer0, rowKeyHash, N0.g_2.g);
                    X.p_2.z(composer0, N0.g_2.h);
                    X.p_2.D(composer0, modifier5, N0.g_2.d);
                    String s7 = resources1.getString(2131362250);
                    if (!(1.0F > 0.0)) {
                        y.a_2.a("invalid weight; must be greater than zero");
                    }
                    U.Z2.b(s7, new x.W_2(1.0F, true), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer0, 0, 0, 262140);
                    U.S2.a(settings.featureEnabled, null, null, false, CallStateKt.switchColors(composer0), composer0, 48, 92);
                    composer0.p(true);
                    String lineHeader = resources1.getString(2131362392);
                    CallScreens.sectionHeader(lineHeader, composer0, 0);
                    composer0.a0(-1290228077);
                    // The stored value is unboxed to boolean, so a null value would throw
                    // NullPointerException.
                    if ((Boolean) hintState.getValue()) {
                        String s4 = resources1.getString(2131362232);
                        U.Z2.b(s4, null, ((U.O_2) composer0.j(U.Q_2.a)).w, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                null, null, composer0, 0, 0, 262138);
                    }
                    composer0.p(false);
                    U.n_2.m(onSecondaryClick, fillWidth, false, null, null, null, h0.k_2.d(-1188502764, new ResourceButtonContent(resources1, 4), composer0), composer0,
                            805306416, 508);
                    // This closes the outer column opened at the top of this branch.
                    composer0.p(true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
