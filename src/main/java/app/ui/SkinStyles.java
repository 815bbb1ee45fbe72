package app.ui;

import app.call.Skin;

public abstract class SkinStyles {
    /**
     * Used as the lookup key for the current SkinStyle: SkinPreview binds a style to it, and
     * ThemedContainer and indicatorColor read it back through composer.j.
     */
    public static final X.X0_2 classicPalette = new X.X0_2(new E.l_2(14));
    /**
     * The granat, papier and pomarancz palettes are built through U.Q_2.e. nocPalette below calls
     * the U.O_2 constructor directly with every slot given.
     */
    public static final U.O_2 granatPalette = U.Q_2.e(
            u0.y_2.d(4279060385L), u0.s_2.c,
            u0.y_2.d(4292339199L), u0.y_2.d(4279250784L), 0L, u0.y_2.d(4282932608L),
            u0.s_2.c, u0.y_2.d(4292863989L),
            u0.y_2.d(4279971918L), u0.y_2.d(4280642371L), u0.s_2.c,
            0L, 0L, u0.y_2.d(4294309883L), u0.y_2.d(4279179827L), u0.s_2.c,
            u0.y_2.d(4279179827L), u0.y_2.d(4293455350L), u0.y_2.d(4282798954L), 0L, 0L,
            0L, 0L, 0L, 0L, 0L,
            u0.y_2.d(4285365396L), u0.y_2.d(4292600560L), 0L, u0.y_2.d(4293981178L),
            u0.y_2.d(4293455350L), u0.y_2.d(4293455350L), u0.y_2.d(4294507263L), u0.s_2.c, 0L, 871897104, 65528
    );
    public static final U.O_2 nocPalette = new U.O_2(
            u0.y_2.d(4288463103L), u0.y_2.d(4278723915L),
            u0.y_2.d(4286093772L), u0.y_2.d(4278719526L), W.d_2.c,
            u0.y_2.d(4290890980L), u0.y_2.d(4279509306L),
            u0.y_2.d(4280892249L), u0.y_2.d(4292798463L), u0.y_2.d(4287420843L),
            u0.y_2.d(4278663453L), u0.y_2.d(4279716913L),
            u0.y_2.d(4290508494L), u0.y_2.d(4278915616L), u0.y_2.d(4293849855L),
            u0.y_2.d(4279310893L), u0.y_2.d(4293849855L), u0.y_2.d(4279903803L),
            u0.y_2.d(4291548648L), u0.y_2.d(4288463103L), W.d_2.d,
            W.d_2.b, u0.y_2.d(4294948011L),
            u0.y_2.d(4285071365L), W.d_2.a, W.d_2.e,
            u0.y_2.d(4280561737L), u0.y_2.d(4280561737L), W.d_2.n,
            W.d_2.q, W.d_2.r, u0.y_2.d(4279574583L), u0.y_2.d(4279838270L), u0.y_2.d(4280101700L),
            u0.y_2.d(4279310893L), u0.y_2.d(4278915616L), W.d_2.l, W.d_2.m,
            W.d_2.f, W.d_2.g, W.d_2.o, W.d_2.p,
            W.d_2.h, W.d_2.i, W.d_2.s, W.d_2.t, W.d_2.j, W.d_2.k
    );
    public static final U.O_2 papierPalette = U.Q_2.e(
            u0.y_2.d(4279201390L), u0.s_2.c,
            u0.y_2.d(4291553506L), u0.y_2.d(4279385657L), 0L, u0.y_2.d(4283983190L),
            u0.s_2.c, u0.y_2.d(4292929754L),
            u0.y_2.d(4280825125L), u0.y_2.d(4283984949L), u0.s_2.c,
            0L, 0L, u0.y_2.d(4294703604L), u0.y_2.d(4280230688L), u0.s_2.c,
            u0.y_2.d(4280230688L), u0.y_2.d(4293979620L), u0.y_2.d(4283783503L), 0L, 0L,
            0L, 0L, 0L, 0L, 0L,
            u0.y_2.d(4292400328L), u0.y_2.d(4292400328L), 0L, u0.y_2.d(4294440172L),
            u0.y_2.d(4293979620L), u0.y_2.d(4293979620L), u0.y_2.d(4294769397L), u0.s_2.c, 0L, 871897104, 65528
    );
    public static final U.O_2 pomarancPalette = U.Q_2.e(
            u0.y_2.d(4288295954L), u0.s_2.c,
            u0.y_2.d(4294956984L), u0.y_2.d(4282664004L), u0.y_2.d(4294956984L),
            u0.y_2.d(4284045657L), u0.s_2.c,
            u0.y_2.d(4294956984L), u0.y_2.d(4282664004L), u0.y_2.d(4279858235L),
            u0.s_2.c, u0.y_2.d(4292998118L),
            u0.y_2.d(4279724850L), u0.y_2.d(4294965234L), u0.y_2.d(4282664004L),
            u0.s_2.c, u0.y_2.d(4282664004L), u0.y_2.d(4294965234L),
            u0.y_2.d(4284045657L), u0.y_2.d(4294144033L), u0.y_2.d(4282664004L), u0.s_2.c,
            u0.y_2.d(4290386458L), u0.s_2.c, u0.y_2.d(4294962666L),
            u0.y_2.d(4285071365L), u0.y_2.d(4285231744L), u0.y_2.d(4293257195L), u0.s_2.c,
            u0.y_2.d(4294965234L), u0.y_2.d(4294965234L), u0.y_2.d(4294956984L), u0.s_2.c,
            u0.s_2.c, u0.y_2.d(4294965234L), 268435456, 65520
    );

    /**
     * Picks a palette and a SkinStyle for the given skin and runs function2 inside both. A Skin
     * value outside the five handled here throws T0.e_2.
     */
    public static final void SkinPreview(Skin skin, h0.f_2 function2, X.F_2 composer, int i) {
        composer.b0(1204979356);
        // 0x13 keeps bits 0, 1 and 4, and the test needs exactly 18. With i = 16, a false check
        // gives 18 & 0x13 = 18 and takes the first branch. A true check gives 20 & 0x13 = 16 and
        // takes the else branch.
        if (((i | (composer.d(skin.ordinal()) ? 4 : 2)) & 0x13) == 18 && composer.E()) {
            composer.V();
        } else {
            composer.a0(-1656005004);
            U.O_2 palette;
            // CLASSIC takes whatever palette composer.j(U.Q_2.a) provides. The other four skins
            // use the fixed palettes above.
            if (skin == Skin.CLASSIC) {
                palette = (U.O_2) composer.j(U.Q_2.a);
            } else if (skin == Skin.GRANAT) {
                palette = granatPalette;
            } else if (skin == Skin.NOC) {
                palette = nocPalette;
            } else if (skin == Skin.PAPIER) {
                palette = papierPalette;
            } else if (skin == Skin.POMARANCZ) {
                palette = pomarancPalette;
            } else {
                throw new T0.e_2(0);
            }
            composer.p(false);
            SkinStyle skinStyle;
            // This switch keys on ordinal, while the palette choice above keys on the constants
            // themselves. Reordering Skin would change which style a skin gets without changing
            // its palette. indicatorColor relies on the same ordinals 2 and 4.
            switch (skin.ordinal()) {
                case 0:
                    skinStyle = new SkinStyle(null, null, 0.0f, null, 0.0f, 0L, null, 0L, 0L, 0L, 0L, 0L, 0L, 65535);
                    break;
                case 1:
                    skinStyle = new SkinStyle(skin, D.e_2.a(14), 0.0f, null, 0.0f, S.W_2.y(22), null, u0.s_2.c, u0.y_2.d(4292600560L), 0L, 0L, 0L, 0L, 61808);
                    break;
                case 2:
                    float size = 72;
                    // Reads fields p and A_3 of the palette chosen above, so the palette must be
                    // resolved before this switch. Cases 3 and 4 depend on it in the same way.
                    skinStyle = new SkinStyle(skin, D.e_2.a, size, new k1.f_2(size), 10, S.W_2.y(24), c1.l_2.g, palette.p, palette.A_3, u0.y_2.d(4280468830L), u0.y_2.d(4278592786L), u0.y_2.d(4291176488L), u0.s_2.c, 514);
                    break;
                case 3:
                    skinStyle = new SkinStyle(skin, D.e_2.a(10), 0.0f, null, 8, S.W_2.y(24), c1.l_2.i, u0.s_2.c, palette.A_3, 0L, 0L, 0L, 0L, 61490);
                    break;
                case 4:
                    skinStyle = new SkinStyle(skin, D.e_2.a(14), 0.0f, null, 0.0f, S.W_2.y(24), null, u0.s_2.c, palette.c, u0.y_2.d(4294144033L), u0.y_2.d(4280229663L), palette.w, palette.x, 368);
                    break;
                default:
                    throw new T0.e_2(0);
            }
            // The same palette chosen above is handed to DualContent together with function2.
            X.p_2.a(classicPalette.a(skinStyle), h0.k_2.d(-1466295844, new DualContent(1, palette, function2), composer), composer, 56);
        }
        // The object stored in d captures the same skin, function2 and i that this call received.
        X.r0_2 recomposeScopeImplEndRestartGroup = composer.t();
        if (recomposeScopeImplEndRestartGroup != null) {
            recomposeScopeImplEndRestartGroup.d = new A.y_2(skin, function2, i, 9);
        }
    }

    public static final void ThemedContainer(n0.q_2 modifier, h0.f_2 function2, X.F_2 composer, int i) {
        composer.b0(-1586587038);
        if ((i & 0x13) == 18 && composer.E()) {
            composer.V();
        } else if (((SkinStyle) composer.j(classicPalette)).dialerCard) {
            composer.a0(100794394);
            U.n_2.c(modifier.j(x.p0_2.a), null, null, null, h0.k_2.d(-1861075659, new J.m_2(3, function2), composer), composer, 196608, 30);
            composer.p(false);
        } else {
            composer.a0(100869755);
            n0.q_2 modifierThen = modifier.j(x.p0_2.a);
            L0.U_2 measurePolicy = x.k_2.d(n0.b_2.d, false);
            int compoundKeyHash = Long.hashCode(composer.T);
            X.m0_2 currentCompositionLocalMap = composer.l();
            n0.q_2 modifierMaterialize = n0.a_2.c(composer, modifierThen);
            N0.f_2 constructor = N0.g_2.b;
            composer.d0();
            if (composer.S_3) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            X.p_2.D(composer, measurePolicy, N0.g_2.f);
            X.p_2.D(composer, currentCompositionLocalMap, N0.g_2.e);
            X.p_2.D(composer, compoundKeyHash, N0.g_2.g);
            X.p_2.z(composer, N0.g_2.h);
            X.p_2.D(composer, modifierMaterialize, N0.g_2.d);
            function2.e(composer, 6);
            // a0 and d0 above are followed here by p(true) and then p(false), the reverse of the
            // order they were opened. Keep them nested when editing.
            composer.p(true);
            composer.p(false);
        }
        X.r0_2 recomposeScopeImplEndRestartGroup = composer.t();
        if (recomposeScopeImplEndRestartGroup != null) {
            recomposeScopeImplEndRestartGroup.d = new RestartLambda(modifier, function2, i, 0);
        }
    }

    public static final long contrastColor(X.F_2 composer) {
        composer.a0(883863887);
        // The result depends only on the palette provided through U.Q_2.a, not on Skin. If v of
        // its n is below 0.3 the first constant is used, otherwise the second.
        long jColor = u0.y_2.d(u0.y_2.v(((U.O_2) composer.j(U.Q_2.a)).n) < 0.3f ? 4293874512L : 4291176488L);
        composer.p(false);
        return jColor;
    }

    public static final long indicatorColor(X.F_2 composer) {
        composer.a0(336437972);
        // Ordinals 2 and 4 must stay in step with the ordinal switch in SkinPreview. Every other
        // skin falls back to u0.s_2.g.
        int ordinal = ((SkinStyle) composer.j(classicPalette)).skin.ordinal();
        long j;
        if (ordinal == 2) {
            composer.a0(1194348516);
            j = ((U.O_2) composer.j(U.Q_2.a)).s;
            composer.p(false);
        } else if (ordinal == 4) {
            composer.a0(1194350813);
            j = ((U.O_2) composer.j(U.Q_2.a)).q;
            composer.p(false);
        } else {
            composer.a0(1194351711);
            composer.p(false);
            j = u0.s_2.g;
        }
        composer.p(false);
        return j;
    }
}
