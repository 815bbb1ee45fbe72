/*
 * Composable content that passes a remembered click action and a label lambda to U.n_2.m. The
 * constructor fixes the kind: the SipEvent one sets kind 0 and the InternalNumbers one sets kind
 * 1. Kind 0 remembers a DeferredActionRunner and labels it with ButtonLabelContent2 kind 0. Kind 1
 * remembers a ReportItemCallback as a semantics block and a DispatchTask as the action, and sets
 * its enabled argument from the directory limit. Each remembered object is rebuilt only when one
 * of its keys changes, and both actions receive the shared state.
 */
package app.ui;

import android.content.res.Resources;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.call.DirectoryEntry;
import app.call.InternalNumbers;
import app.call.SipEvent;
import app.sip.DispatchTask;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;

public final class ReportListContent implements Function2 {
    /**
     * 0 for the SipEvent constructor and 1 for the InternalNumbers one; invoke treats any value
     * other than 0 as the second branch.
     */
    public final int kind;
    public final boolean enabled;
    public final Object subject;
    public final Resources resources;
    /**
     * A String label in kind 0 and a DirectoryEntry in kind 1; invoke casts it by kind.
     */
    public final Object argument;
    /**
     * A Function0 in kind 0 and a Function1 in kind 1.
     */
    public final Function callback;
    public final MutableState state;

    public ReportListContent(boolean enabled, InternalNumbers subject, Resources resources, DirectoryEntry argument, Function1 callback,
            MutableState state) {
        kind = 1;
        this.enabled = enabled;
        this.subject = subject;
        this.resources = resources;
        this.argument = argument;
        this.callback = callback;
        this.state = state;
    }

    public ReportListContent(boolean enabled, SipEvent subject, String argument, Function0 callback, MutableState state, Resources resources) {
        kind = 0;
        this.enabled = enabled;
        this.subject = subject;
        this.argument = argument;
        this.callback = callback;
        this.state = state;
        this.resources = resources;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    String label = (String) this.argument;
                    Composer composer = (Composer) composerArg;
                    // Only low bits equal to 2 reach composer.getSkipping(). For example 2 and 6 do, while 3
                    // does not.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(-1224400529);
                        boolean enabled = this.enabled;
                        // The checks are joined with | and not ||, so every changed call runs on
                        // each composition and the composer's recorded values stay in step.
                        boolean changed = composer.changed(enabled) | composer.changedInstance((SipEvent) this.subject) | composer.changed(label)
                                | composer.changed((Function0) this.callback);
                        SipEvent sipEvent = (SipEvent) this.subject;
                        Function0 onClick = (Function0) this.callback;
                        Object remembered = composer.rememberedValue();
                        // The runner is rebuilt when any of the four keys changed or when nothing
                        // is remembered yet, as on first composition.
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            DeferredActionRunner reportListAction = new DeferredActionRunner(this.enabled, sipEvent, label, onClick, state);
                            composer.updateRememberedValue(reportListAction);
                            remembered = reportListAction;
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The second argument is null here, where kind 1 passes its semantics
                        // modifier. The label lambda is ButtonLabelContent2 kind 0 with the same
                        // enabled flag and resources.
                        U.n_2.m(action, null, false, null, null, null,
                                ComposableLambdaKt.rememberComposableLambda(-1469831200, true, new ButtonLabelContent2(enabled, this.resources, 0), composer, 54), composer,
                                805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = ((Number) changedArg).intValue();
                    Function1 onSelect = (Function1) this.callback;
                    InternalNumbers internalNumbers = (InternalNumbers) this.subject;
                    DirectoryEntry directoryEntry = (DirectoryEntry) this.argument;
                    if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The button is only enabled while fewer than 200 entries exist
                        boolean canAdd = this.enabled && internalNumbers.directory.size() < 200;
                        composer.startReplaceGroup(-1633490746);
                        Resources resources = this.resources;
                        // The semantics block is keyed only on the resources and the entry.
                        boolean changed = composer.changedInstance(resources) | composer.changedInstance(directoryEntry);
                        Object remembered = composer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        if (changed || remembered == empty) {
                            remembered = new ReportItemCallback(resources, directoryEntry, 0);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 semanticsBlock = (Function1) remembered;
                        composer.endReplaceGroup();
                        // The remembered block is applied as semantics without merging
                        // descendants.
                        Modifier modifier = SemanticsModifierKt.semantics(Modifier.Companion, false, semanticsBlock);
                        composer.startReplaceGroup(-1224400529);
                        // The click action is keyed on the numbers, the entry and onSelect. canAdd
                        // is not among its keys and goes to U.n_2.m directly on every
                        // recomposition.
                        boolean changed2 = composer.changedInstance(internalNumbers) | composer.changedInstance(directoryEntry) | composer.changed(onSelect);
                        Object remembered2 = composer.rememberedValue();
                        if (changed2 || remembered2 == empty) {
                            DispatchTask clickAction = new DispatchTask(internalNumbers, directoryEntry, onSelect, state, 8);
                            composer.updateRememberedValue(clickAction);
                            remembered2 = clickAction;
                        }
                        Function0 action = (Function0) remembered2;
                        composer.endReplaceGroup();
                        // Unlike kind 0, this passes the semantics modifier and canAdd, so a
                        // directory that reaches 200 entries changes the call's enabled argument.
                        U.n_2.m(action, modifier, canAdd, null, null, null,
                                ComposableLambdaKt.rememberComposableLambda(919545219, true, new ResourceLabelContent(resources, 24), composer, 54), composer, 805306368,
                                504);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
