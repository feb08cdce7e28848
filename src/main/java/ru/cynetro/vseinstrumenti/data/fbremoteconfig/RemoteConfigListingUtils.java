/*
 * Returns true for any listing mode other than LISTING_DEFAULT, including null.
 */
package ru.cynetro.vseinstrumenti.data.fbremoteconfig;

public abstract class RemoteConfigListingUtils {
    public static final boolean isNonDefaultListing(RemoteConfigManager.ListingMode mode) {
        return mode != RemoteConfigManager.ListingMode.LISTING_DEFAULT;
    }
}
