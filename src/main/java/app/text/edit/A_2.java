package app.text.edit;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Tracks open interactions from a flow and publishes whether any remain. Kind 0 pairs y_2 starts
 * with z_2 ends, and other kinds pair v.d_2 with v.e_2.
 */
public final class A_2 implements FlowCollector {
    public final int d;
    public final ArrayList e;
    public final X.Y_2 f;

    public A_2(ArrayList list, X.Y_2 state, int kind) {
        d = kind;
        e = list;
        f = state;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (d) {
            case 0:
                {
                    v.i_2 interaction = (v.i_2) value;
                    boolean isStart = interaction instanceof y_2;
                    ArrayList interactions = this.e;
                    if (isStart) {
                        interactions.add(interaction);
                    } else if (interaction instanceof z_2) {
                        // An end removes the start it refers to through a. If that start is absent
                        // the list is unchanged, and ArrayList.remove drops only the first equal
                        // element.
                        interactions.remove(((z_2) interaction).a);
                    }
                    // The state is written on every emission, including values that match neither
                    // type.
                    Boolean active = !interactions.isEmpty();
                    f.setValue(active);
                    return Unit.INSTANCE;
                }
            default:
                {
                    v.i_2 interaction = (v.i_2) value;
                    boolean isStart = interaction instanceof v.d_2;
                    ArrayList interactions = this.e;
                    if (isStart) {
                        interactions.add(interaction);
                    } else if (interaction instanceof v.e_2) {
                        interactions.remove(((v.e_2) interaction).a);
                    }
                    Boolean active = !interactions.isEmpty();
                    f.setValue(active);
                    return Unit.INSTANCE;
                }
        }
    }
}
