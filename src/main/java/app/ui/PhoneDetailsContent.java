package app.ui;

import ui.Components;
import ui.DialerUiState;
import ui.SearchResults;

import android.content.res.Resources;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Body of the dial pad screen. It keeps every value it reads so that invoke can rebuild the column in
 * this order: header, results area, number row, keypad, the optional 48-high row, call button and
 * bottom bar.
 */
public final class PhoneDetailsContent implements Function3 {

    public final Resources resources;
    public final StatusMessage headerInfo;
    public final Function1 onBack;
    public final boolean showBackButton;
    public final Function0 onAction;
    public final Function0 onCallAgain;
    public final SearchResults callInfoDisplay;
    /**
     * Stored as Object but cast back to List when handed to ResultsContent, so only a List may be
     * put here.
     */
    public final Object contacts;
    public final z.p_2 dialerSettings;
    public final String name;
    public final N.h_2 call;
    public final Function0 onCopy;
    public final boolean isVoicemail;
    public final boolean isBlocked;
    public final String subtitle;
    public final Function0 onDelete;
    public final NumberDisplayState iconType;
    public final Function0 onCall;
    public final ContactActions contactActions;
    public final String formattedNumber;
    public final X.Y_2 historyState;
    public final X.Y_2 lastCallState;
    public final X.Y_2 selectionState;
    public final CallActions callActions;
    public final X.Y_2 settingsState;
    public final Function0 onCallback;
    public final String label;
    public final Function0 onEdit;
    public final X.Y_2 tagState;
    public final String hint;
    public final Function0 onRemove;
    public final Function0 onSaveNote;
    public final Function0 onSettings;
    public final X.Y_2 onRequest;
    public final Function0 onClose;

    public PhoneDetailsContent(N.h_2 call, Function1 onBack, Function0 onClose, boolean showBackButton, Resources resources,
            StatusMessage headerInfo, Function0 onAction, Function0 onCallAgain, X.Y_2 settingsState, X.Y_2 onRequest,
            SearchResults callInfoDisplay, List contacts, z.p_2 dialerSettings, String name, String formattedNumber,
            boolean isBlocked, String subtitle, boolean isVoicemail, Function0 onCopy, X.Y_2 selectionState,
            Function0 onDelete, NumberDisplayState iconType, Function0 onCall, CallActions callActions,
            ContactActions contactActions, X.Y_2 historyState, X.Y_2 lastCallState, String label, Function0 onEdit,
            X.Y_2 tagState, String hint, Function0 onRemove, Function0 onCallback, Function0 onSaveNote, Function0 onSettings) {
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

    @Override
    public final Object invoke(Object boxWithConstraints, Object innerWrapper, Object changedBits) {
        x.o_2 scope = (x.o_2) boxWithConstraints;
        X.F_2 composer = (X.F_2) innerWrapper;
        int changed = ((Number) changedBits).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
        // When the caller set none of the bits in mask 6, bit 4 or bit 2 is filled in from
        // composer.f(scope). Only when the bits under 0x13 then equal exactly 18 and composer.E()
        // holds is the layout branch skipped in favour of composer.V().
        if ((((changed & 6) == 0 ? changed | (composer.f(scope) ? 4 : 2) : changed) & 0x13) == 18 && composer.E()) {
            composer.V();
        } else {
            // Both thresholds test scope.a(), and anything below 600 is also below 640. That gives
            // three bands: under 600, 600 to 639, and 640 or more.
            int below640;
            if (k1.f_2.a(scope.a(), 640) < 0) {
                below640 = 1;
            } else {
                below640 = 0;
            }
            boolean below600;
            if (k1.f_2.a(scope.a(), 600) < 0) {
                below600 = true;
            } else {
                below600 = false;
            }
            float rowHeight = below600 ? (float) 48 : 56;
            composer.a0(794570763);
            // Key height is 44 in the narrowest band, 48 in the middle band, and the style's
            // keyHeight otherwise.
            float keyHeight = below600 ? 44
                    : below640 != 0 ? 48 : ((DialerStyle) composer.j(DialerStyles.localStyle)).keyHeight;
            composer.p(false);
            composer.a0(794574371);
            // Below 640 the size is min(12, 14 / p()). For example, p() of 1.0 gives 12 and 2.0
            // gives 7. At 640 and above it is a flat 12.
            long secondaryFontSize = below640 != 0
                    ? S.W_2.D(Math.min(12.0F, 14.0F / ((k1.c_2) composer.j(O0.w0_2.h)).p()), 4294967296L)
                    : S.W_2.y(12);
            composer.p(false);
            // Worked number for the size below: 18 digits selects 26, but with p() at 2.0 the 40 /
            // p() cap of 20 wins.
            N.h_2 number = call;
            // Shrink the number's font as more digits are typed
            long numberFontSize = S.W_2.D(Math.min(number.b().f.length() > 22 ? 20.0F
                    : number.b().f.length() > 14 ? 26.0F : 32.0F,
                    40.0F / ((k1.c_2) composer.j(O0.w0_2.h)).p()), 4294967296L);
            x.w_2 fullWidth = x.p0_2.c;
            float padding = 8;
            n0.q_2 columnModifier = x.b_2.y(fullWidth, padding, 0.0F, padding, padding, 2);
            float smallSpacing = 4;
            x.e_2 columnArrangement = x.g_2.h(smallSpacing);
            n0.g_2 startAlignment = n0.b_2.p;
            x.r_2 columnPolicy = x.p_2.a(columnArrangement, startAlignment, composer, 6);
            int columnKeyHash = Long.hashCode(composer.T);
            X.m0_2 columnLocals = composer.l();
            n0.q_2 columnMaterialized = n0.a_2.c(composer, columnModifier);
            N0.f_2 nodeFactory = N0.g_2.b;
            // Every layout node in this method repeats one shape. First d0(), then k(nodeFactory)
            // or n0() depending on S_3, then measure policy, locals, key hash, update hook and
            // modifier, in that order. Each one is paired with a later p(true).
            composer.d0();
            if (composer.S_3) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            N0.e_2 setMeasurePolicy = N0.g_2.f;
            X.p_2.D(composer, columnPolicy, setMeasurePolicy);
            N0.e_2 setLocals = N0.g_2.e;
            X.p_2.D(composer, columnLocals, setLocals);
            Integer keyHash = columnKeyHash;
            N0.e_2 setKeyHash = N0.g_2.g;
            X.p_2.D(composer, keyHash, setKeyHash);
            N0.d_2 updateKeyHash = N0.g_2.h;
            X.p_2.z(composer, updateKeyHash);
            N0.e_2 setModifier = N0.g_2.d;
            X.p_2.D(composer, columnMaterialized, setModifier);
            x.r_2 headerPolicy = x.p_2.a(x.g_2.c, startAlignment, composer, 0);
            int headerKeyHash = Long.hashCode(composer.T);
            X.m0_2 headerLocals = composer.l();
            n0.n_2 emptyModifier = n0.n_2.d;
            n0.q_2 headerMaterialized = n0.a_2.c(composer, emptyModifier);
            composer.d0();
            if (composer.S_3) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            X.p_2.D(composer, headerPolicy, setMeasurePolicy);
            X.p_2.D(composer, headerLocals, setLocals);
            X.p_2.D(composer, headerKeyHash, setKeyHash);
            X.p_2.z(composer, updateKeyHash);
            X.p_2.D(composer, headerMaterialized, setModifier);
            // With settings enabled, the header text is swapped for a string resource. The
            // original tone is kept, and the third argument is forced to true.
            X.Y_2 uiState = this.settingsState;
            boolean enabled = ((DialerUiState) uiState.getValue()).settings.enabled;
            StatusMessage status = headerInfo;
            if (enabled) {
                String text = resources.getString(2131362250);
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                Tone tone = status.tone;
                Intrinsics.checkNotNullParameter(tone, "tone");
                status = new StatusMessage(text, tone, true);
            }
            composer.a0(5004770);
            // Built only while the slot holds the empty marker. There is no change check, so the
            // first onRequest seen stays wrapped for as long as this slot lives.
            Object requestAction = composer.P();
            X.c_2 empty = X.j_2.a;
            if (requestAction == empty) {
                requestAction = new A.H_2(onRequest, 19);
                composer.k0(requestAction);
            }
            Function0 onRequestAction = (Function0) requestAction;
            composer.p(false);
            Components.statusBanner(status, onAction, onRequestAction, composer, 196608);
            Components.topActions(onCallAgain, composer, 0);
            // Pairs with the d0() at 163.
            composer.p(true);
            // The weight checks here and at 223 only matter if this constant is changed to zero or
            // less.
            double weight = 1.0F;
            if (!(weight > 0.0)) {
                y.a_2.a("invalid weight; must be greater than zero");
            }
            n0.q_2 weightModifier = new x.W_2(1.0F, true);
            x.w_2 fullSize = x.p0_2.a;
            x.b_2.a(weightModifier.j(fullSize), null,
                    h0.k_2.d(861901388,
                    new ResultsContent(callInfoDisplay, (List) this.contacts, resources, dialerSettings, name,
                            formattedNumber, number, isBlocked, subtitle, isVoicemail, onCopy, uiState,
                            selectionState), composer), composer, 3072, 6);
            n0.q_2 rowModifier = x.p0_2.e(fullSize, rowHeight);
            x.l0_2 rowPolicy = x.k0_2.a(x.g_2.h(padding), n0.b_2.n, composer, 54);
            int rowKeyHash = Long.hashCode(composer.T);
            X.m0_2 rowLocals = composer.l();
            n0.q_2 rowMaterialized = n0.a_2.c(composer, rowModifier);
            composer.d0();
            if (composer.S_3) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            X.p_2.D(composer, rowPolicy, setMeasurePolicy);
            X.p_2.D(composer, rowLocals, setLocals);
            X.p_2.D(composer, rowKeyHash, setKeyHash);
            X.p_2.z(composer, updateKeyHash);
            X.p_2.D(composer, rowMaterialized, setModifier);
            if (!(weight > 0.0)) {
                y.a_2.a("invalid weight; must be greater than zero");
            }
            n0.q_2 displayModifier = x.p0_2.e(new x.W_2(1.0F, true), rowHeight);
            n0.i_2 topStart = n0.b_2.d;
            L0.U_2 displayPolicy = x.k_2.d(topStart, false);
            int displayKeyHash = Long.hashCode(composer.T);
            X.m0_2 displayLocals = composer.l();
            n0.q_2 displayMaterialized = n0.a_2.c(composer, displayModifier);
            composer.d0();
            if (composer.S_3) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            X.p_2.D(composer, displayPolicy, setMeasurePolicy);
            X.p_2.D(composer, displayLocals, setLocals);
            X.p_2.D(composer, displayKeyHash, setKeyHash);
            X.p_2.z(composer, updateKeyHash);
            X.p_2.D(composer, displayMaterialized, setModifier);
            X.p_2.a(L.g_2.b.a(iconType), h0.k_2.d(72062328, new NumberDisplayContent(rowHeight, number, onCall,
                    resources, numberFontSize, callActions, contactActions, 1), composer), composer, 56);
            composer.a0(1086338712);
            X.Y_2 history = historyState;
            // The history menu is emitted only for a non-empty list. Its dismiss action is cached
            // without a change check, as requestAction is.
            if (!((List) history.getValue()).isEmpty()) {
                composer.a0(-1633490746);
                Object dismissAction = composer.P();
                if (dismissAction == empty) {
                    dismissAction = new TwoStateAction(history, lastCallState, 2);
                    composer.k0(dismissAction);
                }
                Function0 onDismiss = (Function0) dismissAction;
                composer.p(false);
                U.l_2.a(onDismiss, null, 0L, null, new n1.D_2(28, false), null, 0L, 0.0F, 0.0F,
                        h0.k_2.d(-235168136, new HistoryMenuContent(history, 0), composer), composer, 196662);
            }
            composer.p(false);
            // Pairs with the d0() at 232.
            composer.p(true);
            float buttonSize = 56;
            n0.q_2 deleteModifier = x.p0_2.e(x.p0_2.n(emptyModifier, buttonSize), rowHeight);
            // This gates clicking on the delete button. The icon color below uses the same length
            // test, so the clickable state and the dimming stay in step.
            boolean hasDigits = number.b().f.length() > 0;
            String deleteLabel = resources.getString(2131362205);
            V0.k_2 role = new V0.k_2(0);
            composer.a0(-1633490746);
            Function0 delete = this.onDelete;
            // Both actions are rebuilt whenever onDelete or number changes. The trailing 0 or 1 is
            // the only difference between click and long click.
            boolean clickChanged = composer.f(delete) | composer.f(number);
            Object clickAction = composer.P();
            if (clickChanged || clickAction == empty) {
                clickAction = new NumberAction(delete, number, 0);
                composer.k0(clickAction);
            }
            Function0 onDeleteClick = (Function0) clickAction;
            composer.p(false);
            composer.a0(-1633490746);
            boolean longClickChanged = composer.f(delete) | composer.f(number);
            Object longClickAction = composer.P();
            if (longClickChanged || longClickAction == empty) {
                longClickAction = new NumberAction(delete, number, 1);
                composer.k0(longClickAction);
            }
            Function0 onDeleteLongClick = (Function0) longClickAction;
            composer.p(false);
            n0.q_2 clickableModifier = q.y_2.j(deleteModifier, hasDigits, role, deleteLabel, onDeleteClick,
                    onDeleteLongClick, 162);
            composer.a0(5004770);
            // The semantics block is rebuilt only when resources changes. The call button and
            // bottom bar follow the same pattern with 21 and 22.
            boolean deleteResourcesChanged = composer.h(resources);
            Object deleteSemantics = composer.P();
            if (deleteResourcesChanged || deleteSemantics == empty) {
                deleteSemantics = new ResourceSemantics(resources, 20);
                composer.k0(deleteSemantics);
            }
            Function1 deleteSemanticsBlock = (Function1) deleteSemantics;
            composer.p(false);
            n0.q_2 deleteButtonModifier = V0.q_2.b(clickableModifier, false, deleteSemanticsBlock);
            n0.i_2 center = n0.b_2.h;
            L0.U_2 deletePolicy = x.k_2.d(center, false);
            int deleteKeyHash = Long.hashCode(composer.T);
            X.m0_2 deleteLocals = composer.l();
            n0.q_2 deleteMaterialized = n0.a_2.c(composer, deleteButtonModifier);
            composer.d0();
            if (composer.S_3) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            X.p_2.D(composer, deletePolicy, setMeasurePolicy);
            X.p_2.D(composer, deleteLocals, setLocals);
            X.p_2.D(composer, deleteKeyHash, setKeyHash);
            X.p_2.z(composer, updateKeyHash);
            X.p_2.D(composer, deleteMaterialized, setModifier);
            // The delete icon is dimmed while there is nothing to delete
            long iconColor;
            if (number.b().f.length() > 0) {
                composer.a0(-1040785782);
                iconColor = ((U.O_2) composer.j(U.Q_2.a)).q;
                composer.p(false);
            } else {
                composer.a0(-1040783500);
                // The same color as the enabled case, at alpha 0.38.
                iconColor = u0.s_2.b(0.38F, ((U.O_2) composer.j(U.Q_2.a)).q);
                composer.p(false);
            }
            DialerIcons.icon(DialerIconType.DELETE, null, null, iconColor, composer, 6, 6);
            composer.p(true);
            // These pair with the d0() calls at 302 and 212, in that order.
            composer.p(true);
            k1.f_2 keyHeightDp = new k1.f_2(keyHeight);
            // Spacing of 4 is passed only below 640. At wider sizes it is null.
            k1.f_2 keySpacing = below640 != 0 ? new k1.f_2(smallSpacing) : null;
            Components.keypad(onBack, false, onClose, keyHeightDp, keySpacing, composer, 432, 0);
            composer.a0(-1237453924);
            // showSim simply mirrors showBackButton. When it is true, a 48-high row is placed
            // between the keypad and the call button, and both the call button and the bottom bar
            // get shorter.
            boolean showSim = showBackButton;
            Function0 edit = onEdit;
            if (showSim) {
                n0.q_2 simModifier = x.p0_2.e(fullSize, 48);
                L0.U_2 simPolicy = x.k_2.d(center, false);
                int simKeyHash = Long.hashCode(composer.T);
                X.m0_2 simLocals = composer.l();
                n0.q_2 simMaterialized = n0.a_2.c(composer, simModifier);
                composer.d0();
                if (composer.S_3) {
                    composer.k(nodeFactory);
                } else {
                    composer.n0();
                }
                X.p_2.D(composer, simPolicy, setMeasurePolicy);
                X.p_2.D(composer, simLocals, setLocals);
                X.p_2.D(composer, simKeyHash, setKeyHash);
                X.p_2.z(composer, updateKeyHash);
                X.p_2.D(composer, simMaterialized, setModifier);
                composer.a0(-304324710);
                if (showSim) {
                    U.P2.a(fullSize, ((U.R1_2) composer.j(U.S1_2.a)).c, ((U.O_2) composer.j(U.Q_2.a)).G, 0L, 0.0F,
                            0.0F, null, h0.k_2.d(299312747, new SimSelectorContent(resources, label, edit, tagState, 2),
                            composer), composer, 12582918, 120);
                }
                composer.p(false);
                composer.p(true);
            }
            composer.p(false);
            // Without the extra row, the call box gets padding of 20 and 8 instead.
            n0.q_2 callBoxModifier = showSim ? emptyModifier : x.b_2.y(emptyModifier, 0.0F, 20, 0.0F, padding, 5);
            L0.U_2 callBoxPolicy = x.k_2.d(topStart, false);
            int callBoxKeyHash = Long.hashCode(composer.T);
            X.m0_2 callBoxLocals = composer.l();
            n0.q_2 callBoxMaterialized = n0.a_2.c(composer, callBoxModifier);
            composer.d0();
            if (composer.S_3) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            X.p_2.D(composer, callBoxPolicy, setMeasurePolicy);
            X.p_2.D(composer, callBoxLocals, setLocals);
            X.p_2.D(composer, callBoxKeyHash, setKeyHash);
            X.p_2.z(composer, updateKeyHash);
            X.p_2.D(composer, callBoxMaterialized, setModifier);
            composer.a0(1336842283);
            DialerStyle style = (DialerStyle) composer.j(DialerStyles.localStyle);
            U.s_2 callColors = U.t_2.a(style.callButtonColor, style.callButtonContentColor,
                    DialerStyles.colors(composer), composer, 4);
            composer.p(false);
            int length = number.b().f.length();
            String redialNumber = hint;
            // Without typed digits the button redials when a number is known;
            // with digits it needs isBlocked or a "*#" code
            boolean callEnabled;
            if (length == 0) {
                if (redialNumber != null) {
                    callEnabled = true;
                } else {
                    callEnabled = false;
                }
            } else if (isBlocked) {
                callEnabled = true;
            } else {
                String digits = number.b().f.toString();
                Intrinsics.checkNotNullParameter(digits, "number");
                if (StringsKt.startsWith(digits, "*#", false)) {
                    callEnabled = true;
                } else {
                    callEnabled = false;
                }
            }
            // The call button is 48 high with the extra row and 56 otherwise.
            n0.q_2 callModifier = x.p0_2.e(fullSize, showSim ? 48 : buttonSize);
            composer.a0(5004770);
            boolean callResourcesChanged = composer.h(resources);
            Object callSemantics = composer.P();
            if (callResourcesChanged || callSemantics == empty) {
                callSemantics = new ResourceSemantics(resources, 21);
                composer.k0(callSemantics);
            }
            Function1 callSemanticsBlock = (Function1) callSemantics;
            composer.p(false);
            n0.q_2 callButtonModifier = V0.q_2.b(callModifier, false, callSemanticsBlock);
            composer.a0(-1746271574);
            // Rebuilt when number, hint or onRemove changes, so the action never holds a stale
            // hint.
            boolean callChanged = composer.f(number) | composer.f(redialNumber);
            Function0 remove = onRemove;
            boolean callActionChanged = callChanged | composer.f(remove);
            Object callAction = composer.P();
            if (callActionChanged || callAction == empty) {
                callAction = new B.g_2(number, redialNumber, remove, 5);
                composer.k0(callAction);
            }
            Function0 onCallClick = (Function0) callAction;
            composer.p(false);
            U.n_2.b(onCallClick, callButtonModifier, callEnabled, null, callColors, null, null, null,
                    h0.k_2.d(2146008236, new ResourceContent(resources, 21), composer), composer, 805306368, 488);
            composer.p(true);
            // The bar is 64 high below 600 and 80 otherwise, minus 16 with the extra row. For
            // example, a narrow screen with the row gives 48.
            n0.q_2 barModifier = x.p0_2.e(fullSize, (below600 ? 64 : 80) - (showSim ? (float) 16 : 0));
            composer.a0(5004770);
            boolean barResourcesChanged = composer.h(resources);
            Object barSemantics = composer.P();
            if (barResourcesChanged || barSemantics == empty) {
                barSemantics = new ResourceSemantics(resources, 22);
                composer.k0(barSemantics);
            }
            Function1 barSemanticsBlock = (Function1) barSemantics;
            composer.p(false);
            U.z1_2.a(V0.q_2.b(barModifier, false, barSemanticsBlock), 0L, 0L, 0.0F, new x.y_2(0),
                    h0.k_2.d(544286043, new BottomBarContent(resources, onCallback, onSaveNote, onSettings, showSim,
                            below600, edit, secondaryFontSize), composer), composer, 196608);
            // Pairs with the d0() at 141.
            composer.p(true);
        }
        return Unit.INSTANCE;
    }
}
