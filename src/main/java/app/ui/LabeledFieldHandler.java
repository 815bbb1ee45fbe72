package app.ui;

/**
 * Variants 0 to 5 report a layout result under a fixed label each. Any other value forwards a held
 * value together with its converted form.
 */
public final class LabeledFieldHandler implements m2.c_2 {
    public final m2.e_2 callback;
    public final int variant;

    public LabeledFieldHandler(int variant, m2.e_2 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object i(Object obj) {
        switch (this.variant) {
            case 0: {
                Y0.L_2 layoutResult = (Y0.L_2) obj;
                n2.j_2.f(layoutResult, "it");
                m2.e_2 target = this.callback;
                // A null callback is allowed in the labelled cases; the layout result is then
                // dropped.
                if (target != null) {
                    target.e("Nag\u0142\u00f3wek", layoutResult);
                }
                return Z1.n_2.a;
            }
            case 1: {
                Y0.L_2 layoutResult = (Y0.L_2) obj;
                n2.j_2.f(layoutResult, "it");
                m2.e_2 target = this.callback;
                if (target != null) {
                    target.e("Adres rozm\u00f3wcy", layoutResult);
                }
                return Z1.n_2.a;
            }
            case 2: {
                Y0.L_2 layoutResult = (Y0.L_2) obj;
                n2.j_2.f(layoutResult, "it");
                m2.e_2 target = this.callback;
                if (target != null) {
                    target.e("Numer rozm\u00f3wcy", layoutResult);
                }
                return Z1.n_2.a;
            }
            case 3: {
                Y0.L_2 layoutResult = (Y0.L_2) obj;
                n2.j_2.f(layoutResult, "layout");
                m2.e_2 target = this.callback;
                if (target != null) {
                    target.e("Numer docelowy DDI", layoutResult);
                }
                return Z1.n_2.a;
            }
            case 4: {
                Y0.L_2 layoutResult = (Y0.L_2) obj;
                n2.j_2.f(layoutResult, "it");
                m2.e_2 target = this.callback;
                if (target != null) {
                    target.e("Czas rozmowy", layoutResult);
                }
                return Z1.n_2.a;
            }
            case 5: {
                Y0.L_2 layoutResult = (Y0.L_2) obj;
                n2.j_2.f(layoutResult, "it");
                m2.e_2 target = this.callback;
                if (target != null) {
                    target.e("Wska\u017anik nagrywania", layoutResult);
                }
                return Z1.n_2.a;
            }
            // This branch calls callback without a null check, so any variant outside 0 to 5 needs
            // a non-null callback, and obj must be an o.k_2.
            default: {
                o.d0_2 converter = o.d_2.j;
                o.k_2 valueHolder = (o.k_2) obj;
                Object value = valueHolder.e.getValue();
                Object converted = converter.b.i(valueHolder.f);
                this.callback.e(value, converted);
                return Z1.n_2.a;
            }
        }
    }
}
