/*
 * Immutable pair of two int values, first and second.
 */
package app.call;

public final class IntPair {

    public final int first;

    public final int second;

    public IntPair(int i3, int i4) {
        this.first = i3;
        this.second = i4;
    }
}
