/*
 * Fills, at class load, a table from TransferPhase ordinal to switch case label and a second one
 * for TransferCommand ordinals.
 */
package call.transfer;

// Switch case labels indexed by TransferPhase and TransferCommand ordinals.
public abstract class TransferPhaseSwitchMap {
    public static final int[] $SwitchMap$call$transfer$TransferPhase;

    static {
        // Slots start at 0, so any ordinal not assigned below keeps 0, a value none of the labels
        // 1 to 14 uses; ordinal 6 is the one left unset.
        int[] phaseLabels = new int[TransferPhase.values().length];
        try {
            phaseLabels[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            phaseLabels[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            phaseLabels[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            phaseLabels[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        // From here labels leave ordinal order: ordinal 5 gets 5, 4 gets 6, 9 gets 7, 7 gets 8 and
        // 8 gets 9. A label therefore cannot be computed as ordinal plus one.
        try {
            phaseLabels[5] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            phaseLabels[4] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            phaseLabels[9] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            phaseLabels[7] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            phaseLabels[8] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            phaseLabels[10] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            phaseLabels[11] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            phaseLabels[12] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            phaseLabels[13] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            phaseLabels[14] = 14;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$call$transfer$TransferPhase = phaseLabels;
        int[] commandLabels = new int[TransferCommand.values().length];
        try {
            commandLabels[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            commandLabels[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            commandLabels[3] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
