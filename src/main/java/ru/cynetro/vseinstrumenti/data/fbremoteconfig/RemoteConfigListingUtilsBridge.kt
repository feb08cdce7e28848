/*
 * Kotlin view of the top-level functions that RemoteConfigListingUtils.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.data.fbremoteconfig


fun RemoteConfigManager.ListingMode.isNonDefaultListing(): Boolean = RemoteConfigListingUtils.isNonDefaultListing(this)
