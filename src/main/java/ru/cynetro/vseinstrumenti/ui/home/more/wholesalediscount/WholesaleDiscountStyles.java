/*
 * Singleton access to the wholesale discount style. Each getter reads one of the three composition
 * locals from WholesaleDiscountKt inside its own replace group, returning the nearest provided
 * value or the default built there. The getters must be called during composition with the current
 * composer.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount;

import androidx.compose.runtime.Composer;

public final class WholesaleDiscountStyles {
    /**
     * Single shared instance; the private constructor prevents creating others.
     */
    public static final WholesaleDiscountStyles instance = new WholesaleDiscountStyles();

    private WholesaleDiscountStyles() {
    }

    public final ChainViewColors getColors(Composer composer, int $changed) {
        composer.startReplaceGroup(1867558849);
        ChainViewColors chainViewColors = (ChainViewColors) composer.consume(WholesaleDiscountKt.getColors());
        composer.endReplaceGroup();
        return chainViewColors;
    }

    public final ChainViewDimens getDimensions(Composer composer, int $changed) {
        composer.startReplaceGroup(1961477711);
        ChainViewDimens chainViewDimens = (ChainViewDimens) composer.consume(WholesaleDiscountKt.getDimensions());
        composer.endReplaceGroup();
        return chainViewDimens;
    }

    public final ChainViewTextStyles getTypography(Composer composer, int $changed) {
        composer.startReplaceGroup(655150978);
        ChainViewTextStyles chainViewTextStyles = (ChainViewTextStyles) composer.consume(WholesaleDiscountKt.getTypography());
        composer.endReplaceGroup();
        return chainViewTextStyles;
    }
}
