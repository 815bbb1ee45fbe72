package app.text.edit;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.runtime.MutableState;

/**
 * Tracks open interactions from a flow and publishes whether any remain. Kind 0 pairs
 * HoverInteraction.Enter with HoverInteraction.Exit, and other kinds pair FocusInteraction.Focus
 * with FocusInteraction.Unfocus.
 */
public final class A_2 implements FlowCollector {
    public final int d;
    public final ArrayList e;
    public final MutableState f;

    public A_2(ArrayList list, MutableState state, int kind) {
        d = kind;
        e = list;
        f = state;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (d) {
            case 0:
                {
                    Interaction interaction = (Interaction) value;
                    boolean isStart = interaction instanceof HoverInteraction.Enter;
                    ArrayList interactions = this.e;
                    if (isStart) {
                        interactions.add(interaction);
                    } else if (interaction instanceof HoverInteraction.Exit) {
                        // An end removes the start it refers to through getEnter(). If that start is absent
                        // the list is unchanged, and ArrayList.remove drops only the first equal
                        // element.
                        interactions.remove(((HoverInteraction.Exit) interaction).getEnter());
                    }
                    // The state is written on every emission, including values that match neither
                    // type.
                    Boolean active = !interactions.isEmpty();
                    f.setValue(active);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Interaction interaction = (Interaction) value;
                    boolean isStart = interaction instanceof FocusInteraction.Focus;
                    ArrayList interactions = this.e;
                    if (isStart) {
                        interactions.add(interaction);
                    } else if (interaction instanceof FocusInteraction.Unfocus) {
                        interactions.remove(((FocusInteraction.Unfocus) interaction).getFocus());
                    }
                    Boolean active = !interactions.isEmpty();
                    f.setValue(active);
                    return Unit.INSTANCE;
                }
        }
    }
}
