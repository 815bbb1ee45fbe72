package app.ui;

import android.content.res.Resources;

/**
 * Each kind loads one resource string. Kinds 0–3 pass it to U.Z2.b, and every other kind passes it
 * to a DELETE symbol icon.
 */
public final class StringResourceContent implements m2.e_2 {
    public final int kind;
    public final Resources resources;

    public StringResourceContent(final Resources resources, final int kind) {
        this.kind = kind;
        this.resources = resources;
    }

    @Override
    public final Object e(final Object o, final Object o2) {
        switch (kind) {
            case 0: {
                final X.F_2 composer5 = (X.F_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer5.E()) {
                    composer5.V();
                    return Z1.n_2.a;
                }
                final String string5 = this.resources.getString(2131362208);
                n2.j_2.e(string5, "getString(...)");
                // Kinds 0–3 use exactly this call shape; only the resource id changes.
                U.Z2.b(string5, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 262142);
                return Z1.n_2.a;
            }
            case 1: {
                final X.F_2 composer4 = (X.F_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer4.E()) {
                    composer4.V();
                    return Z1.n_2.a;
                }
                final String string4 = this.resources.getString(2131362283);
                n2.j_2.e(string4, "getString(...)");
                U.Z2.b(string4, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 262142);
                return Z1.n_2.a;
            }
            case 2: {
                final X.F_2 composer = (X.F_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer.E()) {
                    composer.V();
                    return Z1.n_2.a;
                }
                final String string = this.resources.getString(2131362239);
                n2.j_2.e(string, "getString(...)");
                U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                return Z1.n_2.a;
            }
            case 3: {
                final X.F_2 composer2 = (X.F_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer2.E()) {
                    composer2.V();
                    return Z1.n_2.a;
                }
                final String string2 = this.resources.getString(2131362233);
                n2.j_2.e(string2, "getString(...)");
                U.Z2.b(string2, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                return Z1.n_2.a;
            }
            default: {
                final X.F_2 composer3 = (X.F_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer3.E()) {
                    composer3.V();
                    return Z1.n_2.a;
                }
                // Unlike kinds 0–3, this string goes to CallIcons.SymbolIcon together with
                // IconSymbol.DELETE.
                final String string3 = this.resources.getString(2131362241);
                CallIcons.SymbolIcon(IconSymbol.DELETE, string3, null, 0L, composer3, 6, 12);
                return Z1.n_2.a;
            }
        }
    }
}
