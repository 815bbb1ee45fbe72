package A2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Stand-in for R8's merged class of kotlinx-coroutines flow operators ({@code unsafeTransform}
 * wrappers holding only their upstream flow), built as {@code new j_2(upstream, kind)}: it collects the
 * real operator over the upstream.
 * <ul>
 * <li>kind 1: {@code filterNotNull()} ({@code ProductSipService.instance}, waited on with
 * {@code first()} until a service exists);</li>
 * <li>kind 2: an operator over {@code CallManager.stateFlow} whose inlined body R8 kept in its own
 * merged code and which the commit does not show (it was followed by {@code distinctUntilChanged()});
 * the closest is the upstream itself, so kind 2 and any other kind pass the values on unchanged.</li>
 * </ul>
 */
public final class j_2 implements Flow {
    private final Flow flow;

    public j_2(Flow upstream, int kind) {
        this.flow = kind == 1 ? FlowKt.filterNotNull(upstream) : upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return this.flow.collect(collector, continuation);
    }
}
