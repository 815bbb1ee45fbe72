/*
 * Maps each Skin to a Material ColorScheme and a SkinStyle for composables below it. SkinPreview
 * resolves the palette first and derives the SkinStyle from that palette. It then provides the
 * style through the classicPalette composition local and runs the content inside ContentLambda
 * with the same palette. ThemedContainer and indicatorColor read the style back from
 * classicPalette, and indicatorColor and contrastColor read the palette from
 * ColorSchemeKt.getLocalColorScheme(). The four fixed palettes are static, built once at class
 * load and shared by every caller.
 */
package app.ui;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.call.Skin;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class SkinStyles {
    /**
     * Used as the lookup key for the current SkinStyle: SkinPreview binds a style to it, and
     * ThemedContainer and indicatorColor read it back through composer.consume.
     */
    public static final ProvidableCompositionLocal classicPalette = new StaticProvidableCompositionLocal(new LocalDefaultFactory(14));
    /**
     * The colour arguments, the 0L slots and the two trailing ints are passed to U.Q_2.e as they
     * stand, so their positions must stay as they are.
     */
    public static final ColorScheme granatPalette = U.Q_2.e(
            ColorKt.Color(4279060385L), u0.s_2.c,
            ColorKt.Color(4292339199L), ColorKt.Color(4279250784L), 0L, ColorKt.Color(4282932608L),
            u0.s_2.c, ColorKt.Color(4292863989L),
            ColorKt.Color(4279971918L), ColorKt.Color(4280642371L), u0.s_2.c,
            0L, 0L, ColorKt.Color(4294309883L), ColorKt.Color(4279179827L), u0.s_2.c,
            ColorKt.Color(4279179827L), ColorKt.Color(4293455350L), ColorKt.Color(4282798954L), 0L, 0L,
            0L, 0L, 0L, 0L, 0L,
            ColorKt.Color(4285365396L), ColorKt.Color(4292600560L), 0L, ColorKt.Color(4293981178L),
            ColorKt.Color(4293455350L), ColorKt.Color(4293455350L), ColorKt.Color(4294507263L), u0.s_2.c, 0L, 871897104, 65528
    );
    /**
     * Unlike the other fixed palettes, this one comes from U.O_2.create and mixes literal colours
     * with fields of W.d_2. SkinPreview returns it for Skin.NOC.
     */
    public static final ColorScheme nocPalette = U.O_2.create(
            ColorKt.Color(4288463103L), ColorKt.Color(4278723915L),
            ColorKt.Color(4286093772L), ColorKt.Color(4278719526L), W.d_2.c,
            ColorKt.Color(4290890980L), ColorKt.Color(4279509306L),
            ColorKt.Color(4280892249L), ColorKt.Color(4292798463L), ColorKt.Color(4287420843L),
            ColorKt.Color(4278663453L), ColorKt.Color(4279716913L),
            ColorKt.Color(4290508494L), ColorKt.Color(4278915616L), ColorKt.Color(4293849855L),
            ColorKt.Color(4279310893L), ColorKt.Color(4293849855L), ColorKt.Color(4279903803L),
            ColorKt.Color(4291548648L), ColorKt.Color(4288463103L), W.d_2.d,
            W.d_2.b, ColorKt.Color(4294948011L),
            ColorKt.Color(4285071365L), W.d_2.a, W.d_2.e,
            ColorKt.Color(4280561737L), ColorKt.Color(4280561737L), W.d_2.n,
            W.d_2.q, W.d_2.r, ColorKt.Color(4279574583L), ColorKt.Color(4279838270L), ColorKt.Color(4280101700L),
            ColorKt.Color(4279310893L), ColorKt.Color(4278915616L), W.d_2.l, W.d_2.m,
            W.d_2.f, W.d_2.g, W.d_2.o, W.d_2.p,
            W.d_2.h, W.d_2.i, W.d_2.s, W.d_2.t, W.d_2.j, W.d_2.k
    );
    /**
     * Uses the same argument layout as granatPalette with different colours, and is returned for
     * Skin.PAPIER.
     */
    public static final ColorScheme papierPalette = U.Q_2.e(
            ColorKt.Color(4279201390L), u0.s_2.c,
            ColorKt.Color(4291553506L), ColorKt.Color(4279385657L), 0L, ColorKt.Color(4283983190L),
            u0.s_2.c, ColorKt.Color(4292929754L),
            ColorKt.Color(4280825125L), ColorKt.Color(4283984949L), u0.s_2.c,
            0L, 0L, ColorKt.Color(4294703604L), ColorKt.Color(4280230688L), u0.s_2.c,
            ColorKt.Color(4280230688L), ColorKt.Color(4293979620L), ColorKt.Color(4283783503L), 0L, 0L,
            0L, 0L, 0L, 0L, 0L,
            ColorKt.Color(4292400328L), ColorKt.Color(4292400328L), 0L, ColorKt.Color(4294440172L),
            ColorKt.Color(4293979620L), ColorKt.Color(4293979620L), ColorKt.Color(4294769397L), u0.s_2.c, 0L, 871897104, 65528
    );
    /**
     * Uses the same builder as granatPalette but has no 0L slots and different trailing ints. It
     * is returned for Skin.POMARANCZ.
     */
    public static final ColorScheme pomarancPalette = U.Q_2.e(
            ColorKt.Color(4288295954L), u0.s_2.c,
            ColorKt.Color(4294956984L), ColorKt.Color(4282664004L), ColorKt.Color(4294956984L),
            ColorKt.Color(4284045657L), u0.s_2.c,
            ColorKt.Color(4294956984L), ColorKt.Color(4282664004L), ColorKt.Color(4279858235L),
            u0.s_2.c, ColorKt.Color(4292998118L),
            ColorKt.Color(4279724850L), ColorKt.Color(4294965234L), ColorKt.Color(4282664004L),
            u0.s_2.c, ColorKt.Color(4282664004L), ColorKt.Color(4294965234L),
            ColorKt.Color(4284045657L), ColorKt.Color(4294144033L), ColorKt.Color(4282664004L), u0.s_2.c,
            ColorKt.Color(4290386458L), u0.s_2.c, ColorKt.Color(4294962666L),
            ColorKt.Color(4285071365L), ColorKt.Color(4285231744L), ColorKt.Color(4293257195L), u0.s_2.c,
            ColorKt.Color(4294965234L), ColorKt.Color(4294965234L), ColorKt.Color(4294956984L), u0.s_2.c,
            u0.s_2.c, ColorKt.Color(4294965234L), 268435456, 65520
    );

    /**
     * Picks a palette and a SkinStyle for the given skin and runs function2 inside both. A Skin
     * value outside the five handled here throws NoWhenBranchMatchedException.
     */
    public static final void SkinPreview(Skin skin, ComposableLambda function2, Composer composer, int i) {
        // Every group opened here is closed before returning. The restart group ends after either
        // branch, and the replace group around the palette choice ends before the style switch.
        composer.startRestartGroup(1204979356);
        // Skipping needs an unchanged skin ordinal and matching caller flags. With i = 16 and the
        // same ordinal, 16 | 2 = 18 and 18 & 0x13 = 18, so the body is skipped when
        // composer.getSkipping() is true. With a new ordinal, 16 | 4 = 20 and 20 & 0x13 = 16, so
        // the body runs.
        if (((i | (composer.changed(skin.ordinal()) ? 4 : 2)) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The palette choice sits in its own replace group, which closes before the style is
            // built. Only the CLASSIC branch reads a composition local inside it.
            composer.startReplaceGroup(-1656005004);
            ColorScheme palette;
            // CLASSIC takes whatever palette composer.consume(ColorSchemeKt.getLocalColorScheme()) provides. The other four skins
            // use the fixed palettes above.
            if (skin == Skin.CLASSIC) {
                palette = (ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme());
            } else if (skin == Skin.GRANAT) {
                palette = granatPalette;
            } else if (skin == Skin.NOC) {
                palette = nocPalette;
            } else if (skin == Skin.PAPIER) {
                palette = papierPalette;
            } else if (skin == Skin.POMARANCZ) {
                palette = pomarancPalette;
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            composer.endReplaceGroup();
            SkinStyle skinStyle;
            // The style switch keys on skin.ordinal() while the palette chain compares constants,
            // so the case numbers follow the declaration order of Skin. Reordering that enum
            // changes which style each skin gets, and indicatorColor's checks for 2 and 4 shift
            // with it.
            switch (skin.ordinal()) {
                case 0:
                    skinStyle = new SkinStyle(null, null, 0.0f, null, 0.0f, 0L, null, 0L, 0L, 0L, 0L, 0L, 0L, 65535);
                    break;
                case 1:
                    skinStyle = new SkinStyle(skin, D.e_2.a(14), 0.0f, null, 0.0f, TextUnitKt.getSp(22), null, u0.s_2.c, ColorKt.Color(4292600560L), 0L, 0L, 0L, 0L, 61808);
                    break;
                case 2:
                    // size feeds both the third argument and k1.f_2.create, so the two stay equal;
                    // change it here rather than in either call.
                    float size = 72;
                    // Reads surface and outline of the palette chosen above, so the palette must be
                    // resolved before this switch. Cases 3 and 4 depend on it in the same way.
                    skinStyle = new SkinStyle(skin, RoundedCornerShapeKt.getCircleShape(), size, k1.f_2.create(size), 10, TextUnitKt.getSp(24), FontWeight.Companion.getMedium(), U.O_2.p(palette), U.O_2.A(palette), ColorKt.Color(4280468830L), ColorKt.Color(4278592786L), ColorKt.Color(4291176488L), u0.s_2.c, 514);
                    break;
                case 3:
                    skinStyle = new SkinStyle(skin, D.e_2.a(10), 0.0f, null, 8, TextUnitKt.getSp(24), FontWeight.Companion.getBold(), u0.s_2.c, U.O_2.A(palette), 0L, 0L, 0L, 0L, 61490);
                    break;
                case 4:
                    skinStyle = new SkinStyle(skin, D.e_2.a(14), 0.0f, null, 0.0f, TextUnitKt.getSp(24), null, u0.s_2.c, U.O_2.c(palette), ColorKt.Color(4294144033L), ColorKt.Color(4280229663L), U.O_2.w(palette), U.O_2.x(palette), 368);
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            // The same palette chosen above is handed to ContentLambda kind 1 (MaterialTheme) together with function2.
            CompositionLocalKt.CompositionLocalProvider(classicPalette.provides(skinStyle), (Function2) ComposableLambdaKt.rememberComposableLambda(-1466295844, true, new ContentLambda(1, palette, function2), composer, 54), composer, 56);
        }
        // The block passed to updateScope captures the same skin, function2 and i that this call received.
        ScopeUpdateScope recomposeScopeImplEndRestartGroup = composer.endRestartGroup();
        // endRestartGroup returns null when this call has no restartable scope, and then no
        // restart block is registered.
        if (recomposeScopeImplEndRestartGroup != null) {
            recomposeScopeImplEndRestartGroup.updateScope(new RestartLambda(skin, function2, i));
        }
    }

    /**
     * Lays out function2 at full width under the given modifier. When the current SkinStyle has
     * dialerCard set, the content goes inside U.n_2.c through ThemedCardContent; otherwise it goes
     * into a plain layout node aligned top-start. The style comes from classicPalette, so the
     * result follows the nearest SkinPreview above, or the local's default factory when there is
     * none.
     */
    public static final void ThemedContainer(Modifier modifier, ComposableLambda function2, Composer composer, int i) {
        composer.startRestartGroup(-1586587038);
        // Here the caller's flags decide alone: i = 18 skips when the composer is skipping, while
        // i = 6 gives 6 & 0x13 = 2 and always runs.
        if ((i & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (((SkinStyle) composer.consume(classicPalette)).dialerCard) {
            // The two branches use different replace-group keys, so when dialerCard flips, the
            // previous branch's content is replaced rather than reused.
            composer.startReplaceGroup(100794394);
            U.n_2.c(modifier.then(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)), null, null, null, ComposableLambdaKt.rememberComposableLambda(-1861075659, true, new ThemedCardContent(function2), composer, 54), composer, 196608, 30);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(100869755);
            Modifier modifierThen = modifier.then(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f));
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compoundKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composer, modifierThen);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // getInserting is true the first time this node is composed, so a new node is created.
            // On later passes the existing node is reused through useNode.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The measure policy, resolved composition locals, compound key hash and materialized
            // modifier are each paired with their ComposeUiNode setter before the content runs.
            X.p_2.D(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            X.p_2.D(composer, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            X.p_2.D(composer, compoundKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            X.p_2.z(composer, N0.g_2.h);
            X.p_2.D(composer, modifierMaterialize, ComposeUiNode.Companion.getSetModifier());
            // The content runs while the node is open, so whatever it emits becomes that node's
            // children; 6 is passed as its flag int.
            function2.invoke(composer, 6);
            // startReplaceGroup and startReusableNode above are followed here by endNode() and then endReplaceGroup(), the reverse of the
            // order they were opened. Keep them nested when editing.
            composer.endNode();
            composer.endReplaceGroup();
        }
        ScopeUpdateScope recomposeScopeImplEndRestartGroup = composer.endRestartGroup();
        if (recomposeScopeImplEndRestartGroup != null) {
            // DualContent receives the same modifier, function2 and i as this call, plus a final
            // 0.
            recomposeScopeImplEndRestartGroup.updateScope(new DualContent(modifier, function2, i, 0));
        }
    }

    /**
     * Returns one of the two constant colours below. The choice is made afresh on every call,
     * since nothing is remembered.
     */
    public static final long contrastColor(Composer composer) {
        composer.startReplaceGroup(883863887);
        // The result depends only on the palette provided through ColorSchemeKt.getLocalColorScheme(), not on Skin. If v of
        // its background is below 0.3 the first constant is used, otherwise the second.
        long jColor = ColorKt.Color(u0.y_2.v(U.O_2.n((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()))) < 0.3f ? 4293874512L : 4291176488L);
        composer.endReplaceGroup();
        return jColor;
    }

    /**
     * Picks the indicator colour from the current SkinStyle. Ordinals 2 and 4 read a colour from
     * the palette provided through ColorSchemeKt.getLocalColorScheme(), and every other ordinal
     * gets u0.s_2.g.
     */
    public static final long indicatorColor(Composer composer) {
        composer.startReplaceGroup(336437972);
        // Ordinals match the cases of SkinPreview's style switch, so ordinal 2 here is the skin
        // that gets the circle-shaped style there.
        int ordinal = ((SkinStyle) composer.consume(classicPalette)).skin.ordinal();
        long j;
        if (ordinal == 2) {
            composer.startReplaceGroup(1194348516);
            j = U.O_2.s((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
            composer.endReplaceGroup();
        } else if (ordinal == 4) {
            composer.startReplaceGroup(1194350813);
            j = U.O_2.q((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
            composer.endReplaceGroup();
        } else {
            // The else branch opens and closes an empty group, so all three branches have the same
            // group shape with distinct keys.
            composer.startReplaceGroup(1194351711);
            composer.endReplaceGroup();
            j = u0.s_2.g;
        }
        composer.endReplaceGroup();
        return j;
    }
}
