/*
 * Each constant copies its FeeTier's code and rate into public final fields when the enum
 * initialises. feeRateOf looks up a rate by code through FeeTier instead, so it answers for any
 * code FeeTier knows.
 */
package unnamed;

/**
 * The service's tiers under the upgrade page's name: FeeTier's codes and rates (per mille).
 */
public enum ServiceLevel {
    jinjiu(FeeTier.jinjiu), jinding(FeeTier.jinding), jinzuan(FeeTier.jinzuan), jinzun(FeeTier.jinzun);

    public final int code;
    public final double feeRate;

    /**
     * The primitive values are copied once here and never change afterwards.
     */
    ServiceLevel(FeeTier tier) {
        this.code = tier.code;
        this.feeRate = tier.rate;
    }

    public static double feeRateOf(int code) {
        return FeeTier.getTierRate(code);
    }
}
