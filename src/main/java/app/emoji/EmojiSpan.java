/*
 * Draws one emoji from a TypefaceEmojiRasterizer as a replacement span sized to fit the
 * surrounding text. Text layout calls getSize first. It reads the paint's font metrics into the
 * shared metrics field, scales the emoji so its height equals the text's ascent-to-descent height,
 * and stores the resulting advance in width. draw then uses that width for any background
 * rectangle and hands the glyph itself to the rasterizer. Before that, it builds a paint that
 * carries the draw state of other character styles on the same range.
 */
package app.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.TypefaceEmojiRasterizer;

import app.sip.support.CallHelpers;

public final class EmojiSpan extends ReplacementSpan {
    /**
     * Gives both the glyph's size and its drawing. The constructor checks it, so it is never null
     * once the span exists.
     */
    public final TypefaceEmojiRasterizer rasterizer;
    /**
     * Scratch metrics reused by every getSize call, so they always hold the values of the last
     * paint measured.
     */
    public final Paint.FontMetricsInt metrics;
    /**
     * Advance in pixels from the last getSize, truncated and then narrowed to short. It stays -1
     * until the first measure.
     */
    public short width;
    public float scale;
    /**
     * TextPaint reused for mixed-style draws. It is created on first need, so later draws don't
     * allocate.
     */
    public TextPaint cachedPaint;

    public EmojiSpan(TypefaceEmojiRasterizer rasterizer) {
        CallHelpers.checkNotNullParam(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
        this.metrics = new Paint.FontMetricsInt();
        this.width = -1;
        this.scale = 1.0F;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint basePaint = null;
        if (text instanceof Spanned) {
            CharacterStyle[] spans = ((Spanned) text).getSpans(start, end, CharacterStyle.class);
            // A copy is needed unless the only style in the range is this span itself. With spans
            // [this], the caller's paint is used; with [this, a color span], drawing goes through
            // cachedPaint.
            if (spans.length != 0 && (spans.length != 1 || spans[0] != this)) {
                // Other character styles share this range: draw with a copy that carries their draw state
                basePaint = cachedPaint;
                if (basePaint == null) {
                    basePaint = new TextPaint();
                    cachedPaint = basePaint;
                }
                // Reset from the caller's paint on every draw, so style changes from an earlier
                // draw don't carry over.
                basePaint.set(paint);
                for (CharacterStyle characterStyle : spans) {
                    // Only draw-state styles are applied; spans that change size or metrics are
                    // left out.
                    if (!(characterStyle instanceof MetricAffectingSpan)) {
                        characterStyle.updateDrawState(basePaint);
                    }
                }
            } else if (paint instanceof TextPaint) {
                basePaint = (TextPaint) paint;
            }
        } else if (paint instanceof TextPaint) {
            basePaint = (TextPaint) paint;
        }
        // A bgColor of 0 means no background. Otherwise the rectangle runs the measured width from
        // x, and from the line's top to its bottom. The paint's color and style are restored
        // afterwards, since it may be the caller's own paint.
        if (basePaint != null && basePaint.bgColor != 0) {
            float right = x + this.width;
            int color = basePaint.getColor();
            Paint.Style style = basePaint.getStyle();
            basePaint.setColor(basePaint.bgColor);
            basePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, right, bottom, basePaint);
            basePaint.setStyle(style);
            basePaint.setColor(color);
        }
        // EmojiCompat.get() is called only for its check that EmojiCompat has been initialized;
        // the returned instance is not used.
        EmojiCompat.get().getClass();
        Paint targetPaint = basePaint != null ? basePaint : paint;
        TypefaceEmojiRasterizer r = this.rasterizer;
        // targetPaint may be the caller's paint, so its typeface is swapped only for this draw and
        // then put back.
        // Each glyph takes two chars. For example, glyphIndex 5 draws chars 10 and 11.
        r.draw(canvas, x, y, targetPaint);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
        // Fills the shared metrics from the paint passed in by layout.
        paint.getFontMetricsInt(metrics);
        float abs = Math.abs(metrics.descent - metrics.ascent) * 1.0f;
        TypefaceEmojiRasterizer r = this.rasterizer;
        // An absent height field reads as 0. Float division then gives Infinity or NaN rather than
        // an exception.
        short height = (short) r.getHeight();
        // Example: ascent -30 and descent 10 give a text height of 40. An emoji 80 high then gets
        // scale 0.5, so a width of 100 becomes an advance of 50.
        this.scale = abs / height;
        short repeatedHeight = (short) r.getHeight();
        int advanceWidth = r.getWidth();
        int mulScale = (int) (advanceWidth * this.scale);
        // Truncated toward zero, then narrowed to short.
        this.width = (short) mulScale;
        // Passing the paint's own metrics back keeps the line height equal to the text's rather
        // than the emoji's.
        if (fontMetrics != null) {
            fontMetrics.ascent = this.metrics.ascent;
            fontMetrics.descent = this.metrics.descent;
            fontMetrics.top = this.metrics.top;
            fontMetrics.bottom = this.metrics.bottom;
        }
        return this.width;
    }
}
