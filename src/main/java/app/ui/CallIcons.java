/*
 * Builds, during class initialization, one ImageVector per CallSymbol entry from a single stroked
 * path parsed out of that symbol's pathData, and stores each vector in symbolIcons. SymbolIcon
 * resolves any omitted arguments, looks the vector up by symbol and forwards it with
 * contentDescription, modifier and color. The static block runs before any call, so the lookup
 * finds a vector for every non-null symbol.
 */
package app.ui;

import androidx.compose.material3.ContentColorKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.VectorKt;

public abstract class CallIcons {
    public static final LinkedHashMap symbolIcons;

    // one 24x24 stroked vector per call symbol, built from its path data
    static {
        EnumEntries enumEntries;
        int capacity;
        // mapCapacity sizes the map so that the entry count fits without rehashing, using 10 when
        // the size is unknown and 16 as the lower bound.
        LinkedHashMap linkedMap = new LinkedHashMap<>((capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(enumEntries = CallSymbol.getEntries(), 10))) < 16 ? 16 : capacity);
        Iterator iter = enumEntries.iterator();
        while (iter.hasNext()) {
            Object member0 = iter.next();
            CallSymbol symbol = (CallSymbol) member0;
            float size = 24;
            ImageVector.Builder builder = A0.f_2.create(symbol.name(), size, size, 24.0f, 24.0f, 0L, 0, false, 224);
            androidx.compose.ui.graphics.vector.PathParser parser = O.L_2.create(3);
            String pathData = symbol.pathData;
            // The parser's node list is reused. A missing list is created and handed back through
            // O.L_2.e(parser, nodeList), and an existing one is cleared, so pathStringToNodes
            // appends only this symbol's nodes.
            ArrayList nodeList = O.L_2.e(parser);
            if (nodeList == null) {
                nodeList = new ArrayList<>();
                O.L_2.e(parser, nodeList);
            } else {
                nodeList.clear();
            }
            parser.pathStringToNodes(pathData, nodeList);
            List nodes = O.L_2.e(parser);
            // A null list after parsing becomes the CollectionsKt.emptyList() fallback, so a path
            // is still added.
            if (nodes == null) {
                nodes = CollectionsKt.emptyList();
            }
            SolidColor stroke = u0.L_2.create(u0.s_2.b);
            if ((0x3C5E & 2) != 0) {
                int defaultFillType = VectorKt.getDefaultFillType();
            }
            float miter = (0x3C5E & 0x400) != 0 ? 4.0f : 1.0f;
            if (A0.f_2.k(builder)) {
                androidx.compose.ui.internal.InlineClassHelperKt.throwIllegalStateException("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
            }
            // The path is appended to the last entry of the list from A0.f_2.i(builder). build()
            // then consumes the builder, so each loop pass needs its own.
            ArrayList arrayList = A0.f_2.i(builder);
            A0.e_2.j(arrayList.get(arrayList.size() - 1)).add(A0.N_2.create("", nodes, 0, null, 1.0f, stroke, 1.0f, 1.8f, 1, 1, miter, 0.0f, 1.0f, 0.0f));
            linkedMap.put(member0, builder.build());
        }
        symbolIcons = linkedMap;
    }

    /**
     * Bits of i2 mark omitted arguments: 2 leaves contentDescription null, 4 uses Modifier.Companion as the
     * modifier, and 8 takes the color from LocalContentColor.
     */
    public static final void SymbolIcon(CallSymbol callSymbol, String contentDescription, Modifier modifier, long color, Composer composer, int i, int i2) {
        Intrinsics.checkNotNullParameter(callSymbol, "symbol");
        composer.startRestartGroup(-1842931661);
        int dirty;
        // Each parameter owns three bits of the change flags: symbol 1 to 3, contentDescription 4
        // to 6, modifier 7 to 9 and color 10 to 12. A slot not already set in i becomes different
        // (4, 32, 256, 2048) or same (2, 16, 128, 1024); contentDescription is always compared.
        if ((i & 6) == 0) {
            dirty = (composer.changed(callSymbol.ordinal()) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        int noDescription = i2 & 2;
        if (noDescription != 0) {
            dirty |= 48;
        } else {
            dirty |= composer.changed(contentDescription) ? 32 : 16;
        }
        int noModifier = i2 & 4;
        if (noModifier != 0) {
            dirty |= 384;
        } else if ((i & 384) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        dirty |= (i2 & 8) == 0 && composer.changed(color) ? 2048 : 1024;
        // 1171 selects bit 0 and the low bit of each slot. A result of 1170 means all four slots
        // read same and bit 0 is clear; for example, dirty 2|16|128|1024 is 1170. Only then may
        // the body be skipped.
        if ((dirty & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // When bit 0 of i is set and the defaults are valid, defaults were resolved on an
            // earlier pass, so the passed values are kept. -7169 clears bits 10 to 12 so that an
            // omitted color is not reported as already checked.
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((i2 & 8) != 0) {
                    dirty &= -7169;
                }
            } else {
                if (noDescription != 0) {
                    contentDescription = null;
                }
                if (noModifier != 0) {
                    modifier = Modifier.Companion;
                }
                if ((i2 & 8) != 0) {
                    color = u0.s_2.a((Color) composer.consume(ContentColorKt.getLocalContentColor()));
                    dirty &= -7169;
                }
            }
            composer.endDefaults();
            // 8176 keeps bits 4 to 12, which are the contentDescription, modifier and color slots.
            // It drops bit 0 and the symbol slot, because the looked-up vector takes the symbol's
            // position.
            U.n0_2.a((ImageVector) MapsKt.getValue(symbolIcons, callSymbol), contentDescription, modifier, color, composer, dirty & 8176, 0);
        }
        ScopeUpdateScope t = composer.endRestartGroup();
        if (t != null) {
            // The restart scope receives a Logger built from the original arguments and both flag
            // words, so a later recomposition starts from the same inputs and resolves omitted
            // ones again.
            t.updateScope(new Logger(callSymbol, contentDescription, modifier, color, i, i2, 0));
        }
    }
}
