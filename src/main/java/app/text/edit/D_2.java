/*
 * Static helpers: g builds a grapheme-cluster segment finder for the text and paint, h casts an
 * object to SegmentFinder, and s does nothing.
 */
package app.text.edit;

import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

public abstract class D_2 {
    public static GraphemeClusterSegmentFinder g(CharSequence sequence, TextPaint paint) {
        return new GraphemeClusterSegmentFinder(sequence, paint);
    }

    public static SegmentFinder h(Object value) {
        return (SegmentFinder) value;
    }

    public static void s() {}
}
