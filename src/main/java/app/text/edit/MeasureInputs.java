package app.text.edit;

public final class MeasureInputs {
    public static final Y_2 g = new Y_2(2);
    public final L0.W_2 density;
    public final k1.m_2 layoutDirection;
    public final c1.d_2 fontFamilyResolver;
    public final long constraints;
    public final float densityValue;
    public final float fontScale;

    /**
     * density.b() and density.p() are copied into float fields here. Those fields keep these
     * values even if density later reports others.
     */
    public MeasureInputs(L0.W_2 density, k1.m_2 layoutDirection, c1.d_2 fontFamilyResolver, long constraints) {
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.fontFamilyResolver = fontFamilyResolver;
        this.constraints = constraints;
        densityValue = density.b();
        fontScale = density.p();
    }

    @Override
    public final String toString() {
        // constraints is printed through k1.a_2.k, not as the raw long.
        return "MeasureInputs(density=" + density + ", densityValue=" + densityValue + ", fontScale=" + fontScale
                + ", layoutDirection=" + layoutDirection + ", fontFamilyResolver=" + fontFamilyResolver + ", constraints="
                + k1.a_2.k(constraints) + ")";
    }
}
