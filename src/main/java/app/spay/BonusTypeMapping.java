/*
 * Holds the case number for each BonusType ordinal, for switch statements over that enum.
 */
package app.spay;

public abstract class BonusTypeMapping {
    // Case numbers for switches over BonusType, indexed by ordinal
    public static final int[] SWITCH_MAP_BONUS_TYPE;

    static {
        // The array length follows the enum's value count, and any slot left unassigned keeps 0.
        // Slot i receives i + 1, so ordinal 2 maps to case 3.
        int[] ordinals = new int[BonusType.values().length];
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP_BONUS_TYPE = ordinals;
    }
}
