package modifier.local;

import N0.D0_2;
import N0.H_2;
import N0.e0_2;
import N0.j_2;
import N0.k_2;
import N0.l_2;

import Y.e_2;

import n0.p_2;

/**
 * Default lookup: ancestors are searched for a consumer whose provider is supported, and when none
 * is met the calculator's provider value is returned.
 */
public interface ModifierLocalConsumer extends j_2 {
    default NoopModifierLocal getLocalProvider() {
        return NoopModifierLocal.INSTANCE;
    }

    default Object findModifierLocal(OffsetCalculator offsetCalculator) {
        p_2 self = (p_2) this;
        if (!self.d.q_3) {
            K0.a_2.a("ModifierLocal accessed from an unattached node");
        }
        if (!self.d.q_3) {
            K0.a_2.b("visitAncestors called on an unattached node");
        }
        p_2 node = self.d.h;
        H_2 layoutNode = l_2.x(this);
        // Visit ancestor nodes carrying the 0x20 kind bit, nearest first.
        while (layoutNode != null) {
            // A layout node is scanned only when its head node's g mask has the 0x20 bit;
            // otherwise its whole chain is skipped in one step.
            if ((((p_2) layoutNode.H.g).g & 0x20) != 0) {
                for (; node != null; node = node.h) {
                    if ((node.f & 0x20) != 0) {
                        p_2 current = node;
                        e_2 pending = null;
                        // Walks this node and its 0x20 delegates depth first, using pending as a
                        // stack once more than one delegate matches.
                        while (current != null) {
                            if (current instanceof ModifierLocalConsumer) {
                                ModifierLocalConsumer consumer = (ModifierLocalConsumer) current;
                                if (consumer.getLocalProvider().isSupported()) {
                                    consumer.getLocalProvider().getValueOrThrow();
                                    throw null;
                                }
                            } else if ((current.f & 0x20) != 0 && current instanceof k_2) {
                                p_2 delegate = ((k_2) current).s_3;
                                // The first matching delegate becomes current; on a second match
                                // current moves into pending along with it, so no match is lost.
                                int count = 0;
                                for (; delegate != null; delegate = delegate.i) {
                                    if ((delegate.f & 0x20) != 0) {
                                        if (++count == 1) {
                                            current = delegate;
                                        } else {
                                            if (pending == null) {
                                                // Created lazily, with room for 16 nodes, only when
                                                // a node has two or more matching delegates.
                                                pending = new e_2(0, new p_2[16]);
                                            }
                                            if (current != null) {
                                                pending.b(current);
                                                current = null;
                                            }
                                            pending.b(delegate);
                                        }
                                    }
                                }
                                // A single match continues with that delegate directly and leaves
                                // pending untouched.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            current = l_2.e(pending);
                        }
                    }
                }
            }
            // With no further layout node, or a null node list, node is cleared so nothing from
            // the old chain is rescanned.
            layoutNode = layoutNode.u();
            if (layoutNode != null) {
                e0_2 nodes = layoutNode.H;
                if (nodes != null) {
                    node = (D0_2) nodes.f;
                    continue;
                }
            }
            node = null;
        }
        // Reached only when no supported provider was met along the whole walk.
        return offsetCalculator.provider.b();
    }
}
