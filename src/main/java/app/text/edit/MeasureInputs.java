/*
 * Immutable group of the inputs that text measuring depends on: the density scope, layout
 * direction, font resolver and packed constraints, plus density and font scale read from the scope
 * when it is built. toString prints every field and formats the constraints through k1.a_2.k.
 */
package app.text.edit;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.LayoutDirection;

public final class MeasureInputs {
    public static final Y_2 g = new Y_2(2);
    public final MeasureScope density;
    public final LayoutDirection layoutDirection;
    public final FontFamily.Resolver fontFamilyResolver;
    /**
     * The constraints are packed into one long, and toString renders them rather than printing the
     * raw number.
     */
    public final long constraints;
    public final float densityValue;
    public final float fontScale;

    /**
     * density.getDensity() and density.getFontScale() are copied into float fields here. Those fields keep these
     * values even if density later reports others.
     */
    public MeasureInputs(MeasureScope density, LayoutDirection layoutDirection, FontFamily.Resolver fontFamilyResolver, long constraints) {
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.fontFamilyResolver = fontFamilyResolver;
        this.constraints = constraints;
        densityValue = density.getDensity();
        fontScale = density.getFontScale();
    }

    @Override
    public final String toString() {
        return "MeasureInputs(density=" + density + ", densityValue=" + densityValue + ", fontScale=" + fontScale
                + ", layoutDirection=" + layoutDirection + ", fontFamilyResolver=" + fontFamilyResolver + ", constraints="
                + k1.a_2.k(constraints) + ")";
    }
}
