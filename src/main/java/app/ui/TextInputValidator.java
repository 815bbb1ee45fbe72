package app.ui;

/**
 * Values that are too long are dropped and valueState keeps its old value.
 */
public final class TextInputValidator implements m2.c_2 {
    public final int kind;
    public final X.Y_2 valueState;
    public final X.Y_2 errorState;

    public TextInputValidator(final X.Y_2 valueState, final X.Y_2 errorState, final int kind) {
        this.kind = kind;
        this.valueState = valueState;
        this.errorState = errorState;
    }

    @Override
    public final Object i(final Object o) {
        final String value = (String)o;
        // Limits by kind: 1 allows up to 30 chars, 2 up to 40, 3 up to 12 digits and 4 up to 64.
        // Kind 0 has no limit and sets the error to FALSE, not null.
        switch (kind) {
            case 0: {
                n2.j_2.f(value, "it");
                this.valueState.setValue(value);
                this.errorState.setValue(Boolean.FALSE);
                break;
            }
            // Kinds 1 and 2 clear the error even when the value is rejected; kinds 3 and 4 clear
            // it only when the value is accepted.
            case 1: {
                n2.j_2.f(value, "it");
                if (value.length() <= 30) {
                    this.valueState.setValue(value);
                }
                this.errorState.setValue(null);
                break;
            }
            case 2: {
                n2.j_2.f(value, "it");
                if (value.length() <= 40) {
                    this.valueState.setValue(value);
                }
                this.errorState.setValue(null);
                break;
            }
            case 3: {
                n2.j_2.f(value, "value");
                if (value.length() <= 12) {
                    // Accept only decimal digits
                    int i = 0;
                    while (i < value.length()) {
                        final char char1 = value.charAt(i);
                        // ':' follows '9' in ASCII, so this test rejects any char outside
                        // '0'..'9'. For example, "12a" leaves both states unchanged, while ""
                        // passes and is stored.
                        if ('0' > char1 || char1 >= ':') {
                            return Z1.n_2.a;
                        }
                        ++i;
                    }
                    this.valueState.setValue(value);
                    this.errorState.setValue(null);
                }
                return Z1.n_2.a;
            }
            case 4: {
                n2.j_2.f(value, "it");
                if (value.length() <= 64) {
                    this.valueState.setValue(value);
                    this.errorState.setValue(null);
                }
                return Z1.n_2.a;
            }
            default: {
                n2.j_2.f(value, "it");
                this.valueState.setValue(v2.e_2.g0(2000, value));
                this.errorState.setValue(null);
                break;
            }
        }
        return Z1.n_2.a;
    }
}
