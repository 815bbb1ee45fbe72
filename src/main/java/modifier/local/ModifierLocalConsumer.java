/*
 * Lets a Compose modifier node look up a modifier-local value among its ancestors and fall back to
 * a supplied default. findModifierLocal requires an attached node. It then climbs from the node's
 * parent through each enclosing layout node's modifier chain, visiting nodes whose kind set has
 * the 0x20 bit, including nodes reached through delegates. getLocalProvider's type is
 * NoopModifierLocal, whose isSupported returns false. So for any non-null provider the match
 * branch is never taken, and the result comes from offsetCalculator.provider.
 */
package modifier.local;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeChain;
import androidx.compose.ui.node.TailModifierNode;

public interface ModifierLocalConsumer extends DelegatableNode {
    default NoopModifierLocal getLocalProvider() {
        return NoopModifierLocal.INSTANCE;
    }

    default Object findModifierLocal(OffsetCalculator offsetCalculator) {
        Modifier.Node self = (Modifier.Node) this;
        if (!self.getNode().isAttached()) {
            InlineClassHelperKt.throwIllegalArgumentException("ModifierLocal accessed from an unattached node");
        }
        if (!self.getNode().isAttached()) {
            InlineClassHelperKt.throwIllegalStateException("visitAncestors called on an unattached node");
        }
        // Starting at the parent means the node itself is never treated as a candidate.
        Modifier.Node node = self.getNode().getParent$ui_release();
        LayoutNode layoutNode = DelegatableNodeKt.requireLayoutNode(this);
        // Visit ancestor nodes carrying the 0x20 kind bit, nearest first.
        while (layoutNode != null) {
            // A layout node is scanned only when its head node's aggregate child kind set has the 0x20 bit;
            // otherwise its whole chain is skipped in one step.
            if ((((Modifier.Node) layoutNode.getNodes$ui_release().getHead$ui_release()).getAggregateChildKindSet$ui_release() & 0x20) != 0) {
                // Walks parent links within the current chain; node is null when this loop
                // finishes, and the next layout node's tail replaces it below.
                for (; node != null; node = node.getParent$ui_release()) {
                    if ((node.getKindSet$ui_release() & 0x20) != 0) {
                        Modifier.Node current = node;
                        // Holds the extra branches when a delegating node has more than one
                        // matching delegate; created on first need with room for 16.
                        MutableVector pending = null;
                        while (current != null) {
                            if (current instanceof ModifierLocalConsumer) {
                                ModifierLocalConsumer consumer = (ModifierLocalConsumer) current;
                                if (consumer.getLocalProvider().isSupported()) {
                                    consumer.getLocalProvider().getValueOrThrow();
                                    throw null;
                                }
                            } else if ((current.getKindSet$ui_release() & 0x20) != 0 && current instanceof DelegatingNode) {
                                Modifier.Node delegate = ((DelegatingNode) current).getDelegate$ui_release();
                                int count = 0;
                                for (; delegate != null; delegate = delegate.getChild$ui_release()) {
                                    if ((delegate.getKindSet$ui_release() & 0x20) != 0) {
                                        // The first matching delegate is followed directly. From
                                        // the second on, current (while still set) and each
                                        // further delegate are pushed onto pending, so three
                                        // matches push all three.
                                        if (++count == 1) {
                                            current = delegate;
                                        } else {
                                            if (pending == null) {
                                                pending = new MutableVector(new Modifier.Node[16], 0);
                                            }
                                            if (current != null) {
                                                pending.add(current);
                                                current = null;
                                            }
                                            pending.add(delegate);
                                        }
                                    }
                                }
                                // With exactly one match, current already points at it, so the
                                // loop examines it next without taking anything from pending.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // Reached for a consumer with an unsupported provider, for a node
                            // outside the 0x20 kind, or for a delegating node with zero or several
                            // matches. current is replaced with this call's result, and the loop
                            // ends once that is null.
                            current = N0.l_2.e(pending);
                        }
                    }
                }
            }
            // Moves to the enclosing layout node and resumes from its chain tail, so each ancestor
            // chain is scanned from its end toward its head.
            layoutNode = layoutNode.getParent$ui_release();
            if (layoutNode != null) {
                NodeChain nodes = layoutNode.getNodes$ui_release();
                if (nodes != null) {
                    node = (TailModifierNode) nodes.getTail$ui_release();
                    continue;
                }
            }
            // Clearing node skips the scan; the outer loop then stops once layoutNode is null.
            node = null;
        }
        // Every walk that finishes falls through to here and returns the provider's value
        // unchanged.
        return offsetCalculator.provider.invoke();
    }
}
