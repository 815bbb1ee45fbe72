package app.ui;

import app.call.Skin;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws one keypad key. CLASSIC shows only the digit. Other skins stack the digit over an optional
 * letters line.
 */
public final class KeypadLabelText implements Function2 {
    public final SkinStyle style;
    public final char digit;
    public final long fontSize;
    public final long lineHeight;
    public final long letterSpacing;

    /**
     * fontSize sizes the digit. lineHeight goes into the digit text's eighth argument.
     * letterSpacing is used as the letters line's font size.
     */
    public KeypadLabelText(SkinStyle newStyle, char digit, long fontSize, long lineHeight, long letterSpacing) {
        this.style = newStyle;
        this.digit = digit;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        super();
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final X.F_2 $composer = (X.F_2) composer;
        // The body is skipped only when the low two bits of changed equal 2 and E() reports true.
        if ((((Number) changed).intValue() & 3) == 2 && $composer.E()) {
            $composer.V();
        }
        else {
            final L0.U_2 boxPolicy = x.k_2.d(n0.b_2.h, false);
            final N0.H0_2 applier = $composer.a;
            final int keyHash = Long.hashCode($composer.T);
            final X.m0_2 localMap = $composer.l();
            final n0.n_2 emptyModifier = n0.n_2.d;
            final n0.q_2 materialized = n0.a_2.c($composer, emptyModifier);
            N0.h_2.a.getClass();
            final N0.f_2 factory = N0.g_2.b;
            // A new node is created with factory when S_3 is set. Otherwise the existing node is
            // reused. The five setters must follow in this order.
            $composer.d0();
            if ($composer.S_3) {
                $composer.k(factory);
            }
            else {
                $composer.n0();
            }
            final N0.e_2 setPolicy = N0.g_2.f;
            X.p_2.D($composer, boxPolicy, setPolicy);
            final N0.e_2 setLocals = N0.g_2.e;
            X.p_2.D($composer, localMap, setLocals);
            final Integer keyHashValue = keyHash;
            final N0.e_2 setKeyHash = N0.g_2.g;
            X.p_2.D($composer, keyHashValue, setKeyHash);
            final N0.d_2 keyHashUpdate = N0.g_2.h;
            X.p_2.z($composer, keyHashUpdate);
            final N0.e_2 setModifier = N0.g_2.d;
            X.p_2.D($composer, materialized, setModifier);
            final SkinStyle style = this.style;
            final Skin skin = style.skin;
            final char digit = this.digit;
            final long newStyle = this.fontSize;
            final long letterSpacing = this.lineHeight;
            // CLASSIC ignores keyFontWeight and keyLetters.
            if (skin == Skin.CLASSIC) {
                $composer.a0(-1067393189);
                U.Z2.b(String.valueOf(digit), null, 0L, newStyle, null, 0L, null, letterSpacing, 0, false, 1, 0, null,
                        ((U.o3) $composer.j(U.p3.a)).f, $composer, 0, 24576, 112622);
                $composer.p(false);
            }
            else {
                $composer.a0(-1067116452);
                final n0.g_2 horizontalAlignment = n0.b_2.q;
                final x.r_2 columnPolicy = x.p_2.a(x.g_2.c, horizontalAlignment, $composer, 48);
                final int columnKeyHash = Long.hashCode($composer.T);
                final X.m0_2 columnLocalMap = $composer.l();
                final n0.q_2 columnModifier = n0.a_2.c($composer, emptyModifier);
                // The column is a second node nested inside the box. It reuses the same factory
                // and setters.
                $composer.d0();
                if ($composer.S_3) {
                    $composer.k(factory);
                }
                else {
                    $composer.n0();
                }
                X.p_2.D($composer, columnPolicy, setPolicy);
                X.p_2.D($composer, columnLocalMap, setLocals);
                X.p_2.D($composer, columnKeyHash, setKeyHash);
                X.p_2.z($composer, keyHashUpdate);
                X.p_2.D($composer, columnModifier, setModifier);
                final String value4 = String.valueOf(digit);
                final X.X0_2 typographyLocal = U.p3.a;
                final Y0.P_2 textStyleHolder = ((U.o3) $composer.j(typographyLocal)).f;
                U.Z2.b(value4, null, 0L, newStyle, style.keyFontWeight, 0L, null, letterSpacing, 0, false, 1, 0, null,
                        textStyleHolder, $composer, 0, 24576, 112558);
                $composer.a0(-1697613671);
                // Letters appear only when keyLetters is set. Digits without letters, such as '1',
                // still get an empty text call.
                if (style.keyLetters) {
                    String s;
                    switch (digit) {
                        // '0' shows "+" in place of letters.
                        case '0':
                            s = "+";
                            break;
                        case '2':
                            s = "abc";
                            break;
                        case '3':
                            s = "def";
                            break;
                        case '4':
                            s = "ghi";
                            break;
                        case '5':
                            s = "jkl";
                            break;
                        case '6':
                            s = "mno";
                            break;
                        case '7':
                            s = "pqrs";
                            break;
                        case '8':
                            s = "tuv";
                            break;
                        case '9':
                            s = "wxyz";
                            break;
                        default:
                            s = "";
                            break;
                    }
                    final Y0.P_2 lettersStyle = ((U.o3) $composer.j(typographyLocal)).o;
                    final long lettersFontSize = this.letterSpacing;
                    // The eighth argument here is 1.15 times the letters' font size, so a size of
                    // 12 gives 13.8.
                    U.Z2.b(s, null, 0L, lettersFontSize, null, 0L, null, S.W_2.D(k1.o_2.c(lettersFontSize) * 1.15F, 4294967296L), 0, false, 1, 0,
                            null, lettersStyle, $composer, 0, 24576, 112622);
                }
                // These closes must stay in this order: the letters group, then the column node,
                // then the non-CLASSIC group. The outer box is closed after.
                $composer.p(false);
                $composer.p(true);
                $composer.p(false);
            }
            $composer.p(true);
        }
        return Unit.INSTANCE;
    }
}
