/*
 * Builds, once at class load, a table from Direction ordinal to switch case label. INCOMING
 * (ordinal 0) gets 1 and OUTGOING (ordinal 1) gets 2.
 */
package call.transfer;

// Switch case labels indexed by Direction ordinal.
public abstract class DirectionSwitchMap {
    public static final int[] $SwitchMap$call$transfer$Direction;

    static {
        int[] labels = new int[Direction.values().length];
        try {
            labels[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            labels[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$call$transfer$Direction = labels;
    }
}
