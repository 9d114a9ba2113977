/*
 * Maps a numeric tier code to its display name or rate by a linear scan over values().
 */
package unnamed;

/**
 * The tiers of the investment-advice service: code and commission rate (per mille).
 */
public enum FeeTier {
    /**
     * Codes run from 1 to 4, and the rate falls by 0.5 per tier, from 3.0 down to 1.5.
     */
    jinjiu(1, "金久", 3.0), jinding(2, "金鼎", 2.5), jinzuan(3, "金钻", 2.0), jinzun(4, "金尊", 1.5);

    public final int code;
    public final String name;
    public final double rate;

    FeeTier(int code, String name, double rate) {
        this.code = code;
        this.name = name;
        this.rate = rate;
    }

    /**
     * An unknown code such as 0 or 5 gives an empty string rather than null.
     */
    public static String getTierName(int code) {
        for (FeeTier tier : values()) {
            if (tier.code == code) {
                return tier.name;
            }
        }
        return "";
    }

    /** The rate of a tier's code, 0 for none. */
    public static double getTierRate(int code) {
        for (FeeTier tier : values()) {
            if (tier.code == code) {
                return tier.rate;
            }
        }
        return 0;
    }
}
