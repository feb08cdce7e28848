/*
 * Holds the three navigation arguments for the what-to-improve screen and moves them to and from a
 * Bundle. fromBundle falls back to -1 for a missing rating or ratingMax and to false for a missing
 * isFromThankYou. toBundle always writes all three keys, so a round trip returns equal values.
 */
package ru.cynetro.vseinstrumenti.ui.whatimprove

import android.os.Bundle
import androidx.navigation.NavArgs

data class WhatImproveFragmentArgs(
    val rating: Int,
    val ratingMax: Int,
    val isFromThankYou: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WhatImproveFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = WhatImproveFragmentArgs::class.java.classLoader
            val __rating : Int
            if (bundle.containsKey("rating")) {
                __rating = bundle.getInt("rating")
            } else {
                // -1 marks a rating that was not passed.
                __rating = -1
            }
            val __ratingMax : Int
            if (bundle.containsKey("ratingMax")) {
                __ratingMax = bundle.getInt("ratingMax")
            } else {
                __ratingMax = -1
            }
            val __isFromThankYou : Boolean
            if (bundle.containsKey("isFromThankYou")) {
                __isFromThankYou = bundle.getBoolean("isFromThankYou")
            } else {
                __isFromThankYou = false
            }
            return WhatImproveFragmentArgs(__rating, __ratingMax, __isFromThankYou)
        }
    }

    /**
     * All three keys are written every time, including the -1 defaults.
     */
    fun toBundle(): Bundle {
        val __result : Bundle = Bundle()
        __result.putInt("rating", rating)
        __result.putInt("ratingMax", ratingMax)
        __result.putBoolean("isFromThankYou", isFromThankYou)
        return __result
    }
}
