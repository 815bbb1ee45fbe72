/*
 * Immutable value holding the dialer keypad's look: a Skin, layout flags, key shape and sizes,
 * font settings and six colours. The constructor uses the default-argument pattern, where each set
 * bit of mask replaces one argument with a fixed default. Three of the flags take no argument at
 * all and come only from mask. equals, hashCode and toString cover all sixteen fields and treat
 * the unit and colour values through their own helpers.
 */
package app.ui;

import app.coroutine.ColumnLayoutHelper;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;

import app.call.Skin;
import kotlin.jvm.internal.Intrinsics;

public final class SkinStyle {
    public final Skin skin;
    public final boolean dialerCard;
    public final boolean compactStatus;
    public final Shape keyShape;
    public final float keyHeight;
    public final Dp keyWidth;
    public final float keyGap;
    public final long keyFontSize;
    public final FontWeight keyFontWeight;
    public final boolean keyLetters;
    public final long keyBackground;
    public final long keyOutline;
    public final long callColor;
    public final long onCallColor;
    public final long hangupColor;
    public final long onHangupColor;

    public SkinStyle(
        Skin skin,
        Shape keyShape,
        float keyHeight,
        Dp keyWidth,
        float keyGap,
        long keyFontSize,
        FontWeight keyFontWeight,
        long keyBackground,
        long keyOutline,
        long callColor,
        long onCallColor,
        long hangupColor,
        long onHangupColor,
        int mask) {
        // Set bits in mask select the default value of the matching property.
        Skin resolvedSkin;
        // Bit 0x1 replaces the given skin with Skin.CLASSIC.
        if ((mask & 1) != 0) {
            resolvedSkin = Skin.CLASSIC;
        } else {
            resolvedSkin = skin;
        }
        // Bits 0x80 and 0x400 through 0x8000 swap the font size and each colour for the shared
        // defaults k1.o_2.c and u0.s_2.g. With mask 0x1000, for example, callColor ignores its
        // argument.
        long fontSize = (mask & 0x80) != 0 ? k1.o_2.c : keyFontSize;
        long background = (mask & 0x400) != 0 ? u0.s_2.g : keyBackground;
        long outline = (mask & 0x800) != 0 ? u0.s_2.g : keyOutline;
        long call = (mask & 0x1000) != 0 ? u0.s_2.g : callColor;
        long onCall = (mask & 0x2000) != 0 ? u0.s_2.g : onCallColor;
        long hangup = (mask & 0x4000) != 0 ? u0.s_2.g : hangupColor;
        long onHangup = (mask & 0x8000) != 0 ? u0.s_2.g : onHangupColor;
        // This check runs after the default is applied. A null skin therefore passes when bit 0x1
        // is set and throws otherwise.
        Intrinsics.checkNotNullParameter(resolvedSkin, "skin");
        // dialerCard, compactStatus and keyLetters have no parameter. Mask 0 gives false, true and
        // true, while bits 0x2, 0x4 and 0x200 flip them to true, false and false.
        boolean card = (mask & 2) != 0;
        boolean compact = (mask & 4) == 0;
        // Shape, width and weight default to null. keyHeight defaults to 64 under bit 0x10 and
        // keyGap to 6 under bit 0x40, so mask 0x50 yields 64 and 6 whatever was passed.
        Shape shape = (mask & 8) != 0 ? null : keyShape;
        float height = (mask & 0x10) != 0 ? 64 : keyHeight;
        Dp width = (mask & 0x20) != 0 ? null : keyWidth;
        float gap = (mask & 0x40) != 0 ? 6 : keyGap;
        FontWeight weight = (mask & 0x100) == 0 ? keyFontWeight : null;
        boolean letters = (mask & 0x200) == 0;

        this.skin = resolvedSkin;
        this.dialerCard = card;
        this.compactStatus = compact;
        this.keyShape = shape;
        this.keyHeight = height;
        this.keyWidth = width;
        this.keyGap = gap;
        this.keyFontSize = fontSize;
        this.keyFontWeight = weight;
        this.keyLetters = letters;
        this.keyBackground = background;
        this.keyOutline = outline;
        this.callColor = call;
        this.onCallColor = onCall;
        this.hangupColor = hangup;
        this.onHangupColor = onHangup;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal = true;
        if (this != other) {
            if (other instanceof SkinStyle) {
                SkinStyle style = (SkinStyle)other;
                // skin is an enum and the flags are primitives, so they are compared with !=.
                // Nullable objects use Intrinsics.areEqual, and the float, font-size and colour
                // fields each use their own comparison helper. The first mismatch returns false.
                if (this.skin != style.skin || this.dialerCard != style.dialerCard || this.compactStatus != style.compactStatus || !Intrinsics.areEqual(this.keyShape, style.keyShape) || !k1.f_2.b(this.keyHeight, style.keyHeight) || !Intrinsics.areEqual(this.keyWidth, style.keyWidth) || !k1.f_2.b(this.keyGap, style.keyGap) || !k1.o_2.a(this.keyFontSize, style.keyFontSize) || !Intrinsics.areEqual(this.keyFontWeight, style.keyFontWeight) || this.keyLetters != style.keyLetters || !u0.s_2.c(this.keyBackground, style.keyBackground) || !u0.s_2.c(this.keyOutline, style.keyOutline) || !u0.s_2.c(this.callColor, style.callColor) || !u0.s_2.c(this.onCallColor, style.onCallColor) || !u0.s_2.c(this.hangupColor, style.hangupColor) || !u0.s_2.c(this.onHangupColor, style.onHangupColor)) {
                    return false;
                }

                return equal;
            } else {
                return false;
            }
        } else {
            return equal;
        }
    }

    @Override
    public int hashCode() {
        // This must stay consistent with equals. A null keyShape, keyWidth or keyFontWeight adds
        // 0, and keyWidth contributes only Float.hashCode(width.getValue()).
        int hash = ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(this.skin.hashCode() * 31, 31, this.dialerCard), 31, this.compactStatus);
        Shape shape = this.keyShape;
        int withShape = (hash + (shape == null ? 0 : shape.hashCode())) * 31;
        int withHeight = ColumnLayoutHelper.hashFloat(this.keyHeight, withShape, 31);
        Dp width = this.keyWidth;
        int withWidth = (withHeight + (width == null ? 0 : Float.hashCode(width.getValue()))) * 31;
        int withGap = ColumnLayoutHelper.hashFloat(this.keyGap, withWidth, 31);
        TextUnitType[] units = TextUnit.Companion.getTextUnitTypes$ui_unit();
        int withFontSize = ColumnLayoutHelper.hashLong(withGap, 31, this.keyFontSize);
        FontWeight weight = this.keyFontWeight;
        int withLetters = ColumnLayoutHelper.hashBoolean((withFontSize + (weight != null ? weight.getWeight() : 0)) * 31, 31, this.keyLetters);
        int colorUnspecified = u0.s_2.h;
        int withColors = ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(withLetters, 31, this.keyBackground), 31, this.keyOutline), 31, this.callColor), 31, this.onCallColor), 31, this.hangupColor);
        // The last colour is added without a further multiply by 31, unlike every earlier step.
        return Long.hashCode(this.onHangupColor) + withColors;
    }

    @Override
    public String toString() {
        // Height, gap, font size and colours are formatted by their helpers rather than printed as
        // raw float or long values.
        String height = k1.f_2.c(this.keyHeight);
        String gap = k1.f_2.c(this.keyGap);
        String fontSize = k1.o_2.e(this.keyFontSize);
        String background = u0.s_2.i(this.keyBackground);
        String outline = u0.s_2.i(this.keyOutline);
        String call = u0.s_2.i(this.callColor);
        String onCall = u0.s_2.i(this.onCallColor);
        String hangup = u0.s_2.i(this.hangupColor);
        String onHangup = u0.s_2.i(this.onHangupColor);
        return "SkinStyle(skin=" + this.skin + ", dialerCard=" + this.dialerCard + ", compactStatus=" + this.compactStatus + ", keyShape=" + this.keyShape + ", keyHeight=" + height + ", keyWidth=" + this.keyWidth + ", keyGap=" + gap + ", keyFontSize=" + fontSize + ", keyFontWeight=" + this.keyFontWeight + ", keyLetters=" + this.keyLetters + ", keyBackground=" + background + ", keyOutline=" + outline + ", callColor=" + call + ", onCallColor=" + onCall + ", hangupColor=" + hangup + ", onHangupColor=" + onHangup + ")";
    }
}
