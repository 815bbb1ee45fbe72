/*
 * Match callback that records, through two shared IntRefs, the span from the first match it sees
 * to the last; the caller reads both refs once the matches have been processed.
 */
package app.text.edit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.MatchResult;

/**
 * Both kinds collect one span over successive matches. start keeps the first match's range start,
 * and end moves to range end + 1 of the latest match.
 */
public final class F_2 implements Function1 {
    public final int d;
    public final Ref.IntRef e;
    public final Ref.IntRef f;

    public F_2(Ref.IntRef start, Ref.IntRef end, int kind) {
        d = kind;
        e = start;
        f = end;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.d;
        MatchResult match = (MatchResult) value;
        switch (kind) {
            case 0:
                {
                    Ref.IntRef start = this.e;
                    // -1 marks that no match has been seen yet, so the caller must seed start with
                    // -1. Matches at 2..4 and then 7..9 leave start at 2 and end at 10.
                    if (start.element == -1) {
                        start.element = match.getRange().getFirst();
                    }
                    // getLast is inclusive, so adding 1 gives an exclusive end.
                    int end = match.getRange().getLast() + 1;
                    f.element = end;
                    break;
                }
            default:
                {
                    Ref.IntRef start = this.e;
                    if (start.element == -1) {
                        start.element = match.getRange().getFirst();
                    }
                    int end = match.getRange().getLast() + 1;
                    f.element = end;
                    break;
                }
        }
        // Every match maps to the empty string.
        return "";
    }
}
