/*
 * Composable content for two card sections, chosen by kind. Kind 0 lays out a column node with a
 * title string, the call's address and two buttons. Their click handlers are CallActionHandler
 * instances, remembered per button and rebuilt only when the SipEvent or CallUiState instance
 * changes. Kind 1 shows one padded line whose resource string depends on enabled, on whether the
 * account options give non-empty display text, and on whether the protocol is secure. Both kinds
 * skip their body when the change flags and the composer allow it.
 */
package app.ui;

import android.content.res.Resources;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.call.AccountStartOptions;
import app.call.CallUiState;
import app.call.Protocol;
import app.call.SipEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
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

/**
 * The two constructors fill the shared fields with different types, and invoke casts them
 * according to kind.
 */
public final class CardSections implements Function3 {

    /**
     * 0 for the call-state constructor and 1 for the account constructor; invoke sends every value
     * other than 0 to the second branch.
     */
    public final int kind;

    /**
     * A CallUiState for kind 0; for kind 1 an AccountStartOptions, where null is allowed and
     * treated as having no display text.
     */
    public final Object model;

    /**
     * In kind 0 its negation goes to both buttons' third argument, while the second button's label
     * gets it as is; in kind 1 it decides whether the account options are consulted at all.
     */
    public final boolean enabled;

    public final Resources resources;

    /**
     * A SipEvent for kind 0 and a Protocol for kind 1; kind 1 reads its secure flag whenever no
     * account text is used, so it must not be null then.
     */
    public final Object state;

    /**
     * Argument order differs from field order: callUiState goes to model and sipEvent to state.
     */
    public CardSections(Resources resources, CallUiState callUiState, SipEvent sipEvent, boolean z) {
        this.kind = 0;
        this.resources = resources;
        this.model = callUiState;
        this.state = sipEvent;
        this.enabled = z;
    }

    /**
     * Here enabled comes first and protocol last; both kinds share the same five fields.
     */
    public CardSections(boolean z, AccountStartOptions accountStartOptions, Resources resources, Protocol protocol) {
        this.kind = 1;
        this.enabled = z;
        this.model = accountStartOptions;
        this.resources = resources;
        this.state = protocol;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        boolean z = this.enabled;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // Same skip rule as elsewhere: rendering is skipped only for flags & 17 == 16
                // together with composer.getSkipping().
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    // The modifier is built inside out: fill the full width, then x.b_2.u with 12,
                    // then q.y_2.p with a value from q.y_2.o(composer) and true.
                    Modifier clickable = q.y_2.p(
                        x.b_2.u(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 12),
                        q.y_2.o(composer),
                        true
                    );
                    CallUiState callUiState = (CallUiState) this.model;
                    SipEvent sipEvent = (SipEvent) this.state;
                    // Despite the name, this is a column policy: children stacked from the top and
                    // aligned to the start.
                    MeasurePolicy row = ColumnKt.columnMeasurePolicy(
                        Arrangement.INSTANCE.getTop(),
                        Alignment.Companion.getStart(),
                        composer,
                        0
                    );
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer, clickable);
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // Opens the layout node that endNode at the end of this branch closes;
                    // everything emitted in between becomes a child of this column.
                    composer.startReusableNode();
                    // getInserting is true on first composition, so a new node is created; on
                    // recomposition the existing node is reused.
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
                    String string = this.resources.getString(2131362177);
                    ProvidableCompositionLocal contextKey = TypographyKt.getLocalTypography();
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
                    // Reads address straight from callUiState, so a null model throws
                    // NullPointerException here.
                    U.Z2.b(
                        callUiState.address,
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
                        ((Typography) composer.consume(contextKey)).getBodyMedium(),
                        composer,
                        0,
                        0,
                        131070
                    );
                    // Both button groups use the same key -1633490746; as sibling groups they are
                    // told apart by position, so their order must stay the same.
                    composer.startReplaceGroup(-1633490746);
                    // Both changedInstance() calls always run because | is used. Each button keeps
                    // its own stored handler in its own startReplaceGroup/endReplaceGroup group.
                    boolean changedInstance = composer.changedInstance(sipEvent) | composer.changedInstance(callUiState);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // The first handler is built with 6 and the second one below with 7, from
                        // the same two objects.
                        rememberedValue = new CallActionHandler(sipEvent, callUiState, 6);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    // Passes !z in the third slot, so a true enabled field reaches this button as
                    // false.
                    U.n_2.m(
                        (Function0) rememberedValue,
                        null,
                        !z,
                        null,
                        null,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(1881765664, true, new TextRow(this.resources, 11), composer, 54),
                        composer,
                        805306368,
                        506
                    );
                    composer.startReplaceGroup(-1633490746);
                    boolean changedInstance2 = composer.changedInstance(sipEvent) | composer.changedInstance(callUiState);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new CallActionHandler(sipEvent, callUiState, 7);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    composer.endReplaceGroup();
                    U.n_2.b(
                        (Function0) rememberedValue2,
                        null,
                        !z,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(1315280141, true, new ButtonLabelContent2(z, this.resources, 1), composer, 54),
                        composer,
                        805306368,
                        506
                    );
                    // Closes the node opened by startReusableNode above; it must stay after the
                    // last child so that both buttons land inside the column.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    // A non-empty account description takes precedence over the protocol message.
                    String sideControlDescription = null;
                    // When enabled is false, the account options are never read and the protocol
                    // alone picks the text.
                    if (z) {
                        AccountStartOptions accountStartOptions = (AccountStartOptions) this.model;
                        if (accountStartOptions != null) {
                            sideControlDescription = accountStartOptions.toDisplayText();
                            if (sideControlDescription != null) {
                                // An empty display text is turned into null, so "" falls through
                                // to the protocol check just as a null one does.
                                if (sideControlDescription.length() <= 0) {
                                    sideControlDescription = null;
                                }
                            }
                        }
                        // The shown text is resource 2131362129, not the display text itself; the
                        // display text only decides which resource is used.
                        if (sideControlDescription != null) {
                            sideControlDescription = this.resources.getString(2131362129);
                        } else if (((Protocol) this.state).secure) {
                            sideControlDescription = this.resources.getString(2131362130);
                        } else {
                            sideControlDescription = this.resources.getString(2131362131);
                        }
                    } else if (((Protocol) this.state).secure) {
                        sideControlDescription = this.resources.getString(2131362130);
                    } else {
                        sideControlDescription = this.resources.getString(2131362131);
                    }
                    int i2 = 16;
                    // The modifier here is x.b_2.u applied with i2 = 16, passed in the second
                    // slot.
                    U.Z2.b(
                        sideControlDescription,
                        x.b_2.u(Modifier.Companion, i2),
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
                        48,
                        0,
                        262140
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
