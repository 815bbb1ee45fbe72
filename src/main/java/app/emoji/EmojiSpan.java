package app.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import app.sip.support.CallHelpers;

import fonts.FontTable;

import java.nio.ByteBuffer;

/**
 * Draws one glyph from the rasterizer's typeface in place of the spanned text, sized to the
 * paint's line height. width stays -1 until getSize has run.
 */
public final class EmojiSpan extends ReplacementSpan {
    public final GlyphRasterizer rasterizer;
    public final Paint.FontMetricsInt metrics;
    public short width;
    public float scale;
    public TextPaint cachedPaint;

    public EmojiSpan(GlyphRasterizer rasterizer) {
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
            if (spans.length != 0 && (spans.length != 1 || spans[0] != this)) {
                // Other character styles share this range: draw with a copy that carries their draw state
                basePaint = cachedPaint;
                // The copy paint is kept between draws so that a draw with other styles present
                // does not allocate each time.
                if (basePaint == null) {
                    basePaint = new TextPaint();
                    cachedPaint = basePaint;
                }
                // Copying first keeps the styles from changing the caller's paint.
                basePaint.set(paint);
                for (CharacterStyle characterStyle : spans) {
                    // Only draw-state styles are applied, so the drawn size matches the size
                    // getSize reported with the plain paint.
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
        // A non-zero bgColor fills the span's box in that colour. Colour and style are restored so
        // later drawing with this paint is unaffected.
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
        // This throws if the registry returns null.
        EmojiRegistry.get().getClass();
        Paint targetPaint = basePaint != null ? basePaint : paint;
        GlyphRasterizer r = this.rasterizer;
        Typeface typeface = ((Typeface) r.info.typeface);
        // targetPaint may be the caller's paint, so its typeface is swapped only for this draw and
        // then put back.
        Typeface oldTypeface = targetPaint.getTypeface();
        targetPaint.setTypeface(typeface);
        // Each glyph takes two chars. For example, glyphIndex 5 draws chars 10 and 11.
        canvas.drawText((char[]) r.info.chars, r.glyphIndex * 2, 2, x, y, targetPaint);
        targetPaint.setTypeface(oldTypeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
        paint.getFontMetricsInt(metrics);
        // This is the line height of the paint. For example, ascent -30 and descent 8 give 38.
        float abs = Math.abs(metrics.descent - metrics.ascent) * 1.0f;
        GlyphRasterizer r = this.rasterizer;
        FontTable scaleTable = r.table();
        int i = scaleTable.offset(14);
        short height = 0;
        // An offset of 0 means the field is absent, and height stays 0. Float division then gives
        // Infinity or NaN rather than an exception.
        if (i != 0) {
            int pos = i + scaleTable.position;
            ByteBuffer buffer = (ByteBuffer) scaleTable.buffer;
            height = buffer.getShort(pos);
        }
        this.scale = abs / height;
        FontTable table = r.table();
        int i2 = table.offset(14);
        short repeatedHeight = 0;
        if (i2 != 0) {
            int pos2 = i2 + table.position;
            ByteBuffer buffer2 = (ByteBuffer) table.buffer;
            repeatedHeight = buffer2.getShort(pos2);
        }
        FontTable widthTable = r.table();
        int widthOffset = widthTable.offset(12);
        int advanceWidth = 0;
        if (widthOffset != 0) {
            advanceWidth = ((ByteBuffer) widthTable.buffer).getShort(widthOffset + widthTable.position);
        }
        // For example, height 128 with a line height of 38 gives a scale of about 0.297, so an
        // advance of 136 becomes 40 px (truncated, then stored as a short).
        int mulScale = (int) (advanceWidth * this.scale);
        this.width = (short) mulScale;
        // The paint's own metrics are reported unchanged, so the emoji never changes the line's
        // height.
        if (fontMetrics != null) {
            fontMetrics.ascent = this.metrics.ascent;
            fontMetrics.descent = this.metrics.descent;
            fontMetrics.top = this.metrics.top;
            fontMetrics.bottom = this.metrics.bottom;
        }
        return this.width;
    }
}
