package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

/**
 * Icon table built once when the class loads, plus a composable that draws one entry of it.
 */
public abstract class CallIcons {
    public static final LinkedHashMap symbolIcons;

    // one 24x24 stroked vector per call symbol, built from its path data
    static {
        EnumEntries enumEntries;
        int capacity;
        // The initial capacity never falls below 16.
        LinkedHashMap linkedMap = new LinkedHashMap<>((capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(enumEntries = CallSymbol.entries, 10))) < 16 ? 16 : capacity);
        Iterator iter = enumEntries.iterator();
        while (iter.hasNext()) {
            Object member0 = iter.next();
            CallSymbol symbol = (CallSymbol) member0;
            float size = 24;
            A0.f_2 builder = new A0.f_2(symbol.name(), size, size, 24.0f, 24.0f, 0L, 0, false, 224);
            O.L_2 parser = new O.L_2(3);
            String pathData = symbol.pathData;
            // The parser's node list is reused: cleared when present and created when absent, so
            // one symbol's nodes never carry over into the next.
            ArrayList nodeList = (ArrayList) parser.e;
            if (nodeList == null) {
                nodeList = new ArrayList<>();
                parser.e = nodeList;
            } else {
                nodeList.clear();
            }
            parser.y(pathData, nodeList);
            List nodes = (ArrayList) parser.e;
            // A null list after parsing becomes the CollectionsKt.emptyList() fallback, so a path
            // is still added.
            if (nodes == null) {
                nodes = CollectionsKt.emptyList();
            }
            u0.L_2 stroke = new u0.L_2(u0.s_2.b);
            if ((0x3C5E & 2) != 0) {
                int defaultFillType = A0.J_2.a;
            }
            float miter = (0x3C5E & 0x400) != 0 ? 4.0f : 1.0f;
            if (builder.k) {
                K0.a_2.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
            }
            ArrayList arrayList = builder.i;
            ((A0.e_2) arrayList.get(arrayList.size() - 1)).j.add(new A0.N_2("", nodes, 0, null, 1.0f, stroke, 1.0f, 1.8f, 1, 1, miter, 0.0f, 1.0f, 0.0f));
            linkedMap.put(member0, builder.a());
        }
        symbolIcons = linkedMap;
    }

    /**
     * Bits of i2 mark omitted arguments: 2 leaves contentDescription null, 4 uses n0.n_2.d as the
     * modifier, and 8 takes the color from U.Z_2.a.
     */
    public static final void SymbolIcon(CallSymbol callSymbol, String contentDescription, n0.q_2 modifier, long color, X.F_2 composer, int i, int i2) {
        Intrinsics.checkNotNullParameter(callSymbol, "symbol");
        composer.b0(-1842931661);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composer.d(callSymbol.ordinal()) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        int noDescription = i2 & 2;
        if (noDescription != 0) {
            dirty |= 48;
        } else {
            dirty |= composer.f(contentDescription) ? 32 : 16;
        }
        int noModifier = i2 & 4;
        if (noModifier != 0) {
            dirty |= 384;
        } else if ((i & 384) == 0) {
            dirty |= composer.f(modifier) ? 256 : 128;
        }
        dirty |= (i2 & 8) == 0 && composer.e(color) ? 2048 : 1024;
        if ((dirty & 1171) == 1170 && composer.E()) {
            composer.V();
        } else {
            composer.X();
            if ((i & 1) != 0 && !composer.B()) {
                composer.V();
                if ((i2 & 8) != 0) {
                    // -7169 is ~7168, which clears bits 1024, 2048 and 4096, the color's flags,
                    // once the default color is in use.
                    dirty &= -7169;
                }
            } else {
                if (noDescription != 0) {
                    contentDescription = null;
                }
                if (noModifier != 0) {
                    modifier = n0.n_2.d;
                }
                if ((i2 & 8) != 0) {
                    color = ((u0.s_2) composer.j(U.Z_2.a)).a;
                    dirty &= -7169;
                }
            }
            composer.q();
            // Every CallSymbol has an entry, since the static block walks all of them. The mask
            // 8176 keeps bits 16 through 4096, which are the description, modifier and color
            // flags.
            U.n0_2.a((A0.h_2) MapsKt.getValue(symbolIcons, callSymbol), contentDescription, modifier, color, composer, dirty & 8176, 0);
        }
        X.r0_2 t = composer.t();
        if (t != null) {
            t.d = new Logger(callSymbol, contentDescription, modifier, color, i, i2, 0);
        }
    }
}
