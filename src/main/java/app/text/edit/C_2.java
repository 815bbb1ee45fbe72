/*
 * Holds a character buffer and index fields. a() returns e minus d in every kind, so d = 3 and e =
 * 8 give 5, and toString returns an empty string in every kind.
 */
package app.text.edit;

public final class C_2 {
    public int b;
    public char[] c;
    public int d;
    public int e;
    public final int a;

    public C_2(int kind) {
        a = kind;
    }

    public final int a() {
        int end;
        int start;
        switch (a) {
            case 0:
                end = this.e;
                start = this.d;
                break;
            default:
                end = this.e;
                start = this.d;
                break;
        }
        return end - start;
    }

    @Override
    public final String toString() {
        switch (a) {
            case 0:
                return "";
            default:
                return "";
        }
    }
}
