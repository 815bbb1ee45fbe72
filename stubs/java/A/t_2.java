package A;

/**
 * Stand-in for R8's outline class A.t_2: code sequences R8 moved out of many callers. The app's
 * hashCode, remember and getString outlines now call app.coroutine.ColumnLayoutHelper; what is left
 * here is the message builder of the lazy-layout range checks.
 */
public final class t_2 {
    private t_2() {
    }

    /** new StringBuilder().append(prefix).append(value).append(suffix) (an index message). */
    public static StringBuilder n(int value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }
}
