/*
 * Pairs a start code with its AccountStartLink options; toString shows neither value.
 */
package app.call;

public final class FirstRunStartCode {
    public final AccountStartLink options;

    public final String code;

    public FirstRunStartCode(String str, AccountStartLink aVar) {
        this.code = str;
        this.options = aVar;
    }

    @Override
    public final String toString() {
        return "FirstRunStartCode(redacted)";
    }
}
