/*
 * Holds sizing and behaviour settings for a quantity counter: button size, text sizes, upper
 * limit, decrement limiting, total width and rounding style. Four concrete presets pass their
 * values to the abstract base, and each keeps its own decoration. The base derives a default input
 * width from the chosen limit and sets rounding to DEFAULT. The small preset overrides the input
 * width, and the listing preset overrides rounding. CounterView.bind reads these values to size
 * and style its buttons and text field.
 */
package ru.cynetro.vseinstrumenti.ui.base

import ru.cynetro.vseinstrumenti.extensions.dpToPx

/**
 * Subclasses override the open properties with their own constructor values. The base values of
 * inputWidth and roundingType stay in effect only where a subclass does not override them.
 */
abstract class CounterParameters(
    open val buttonSize: Int,
    open val suggestionTextSize: Float,
    open val valueTextSize: Float,
    open val maxCount: MaxCount,
    open val isDecrementLimited: Boolean = false,
    decoration: BaseAdapterStub? = null,
    open val totalWidth: Int,
    open val isFullWidth: Boolean = false,
    inputWidth: Int = when (maxCount) {
                        /**
                         * The default width grows with the digit count: 50dp for DIGITS_4, 30dp
                         * for DIGITS_3 and 24dp for DIGITS_2, each passed through dpToPx. The when
                         * covers every MaxCount entry, so it needs no else branch.
                         */
                        MaxCount.DIGITS_4 -> dpToPx(50)
                        MaxCount.DIGITS_3 -> dpToPx(30)
                        MaxCount.DIGITS_2 -> dpToPx(24)
                      },
    roundingType: RoundingType = RoundingType.DEFAULT
) {

    // This is abstract, so each preset stores the decoration it received.
    // CounterView.getMaximumFractional branches on it.
    abstract val decoration: BaseAdapterStub?

    open val inputWidth = inputWidth

    open val roundingType = roundingType

    // Smallest preset, with 36dp buttons and its own 30dp input width. That width replaces the one
    // the base would derive from maxCount, which is 50dp for the default DIGITS_4.
    class SmallCounterParameters(
        override val maxCount: MaxCount = MaxCount.DIGITS_4,
        override val buttonSize: Int = dpToPx(36),
        override val valueTextSize: Float = 14f,
        override val suggestionTextSize: Float = 12f,
        override val isDecrementLimited: Boolean = false,
        decoration: BaseAdapterStub? = null,
        override val totalWidth: Int,
        override val isFullWidth: Boolean = false,
        override val inputWidth: Int = dpToPx(30)
    ) : CounterParameters(
        buttonSize,
        suggestionTextSize,
        valueTextSize,
        maxCount,
        isDecrementLimited,
        decoration,
        totalWidth,
        isFullWidth
    ) {
        override val decoration: BaseAdapterStub? = decoration
    }

    // Medium preset with 40dp buttons and value text size 15. Its input width comes from the base:
    // 50dp for the default DIGITS_4.
    class MediumCounterParameters(
        override val maxCount: MaxCount = MaxCount.DIGITS_4,
        override val buttonSize: Int = dpToPx(40),
        override val valueTextSize: Float = 15f,
        override val suggestionTextSize: Float = 12f,
        override val isDecrementLimited: Boolean = false,
        decoration: BaseAdapterStub? = null,
        override val totalWidth: Int,
        override val isFullWidth: Boolean = false
    ) : CounterParameters(
        buttonSize,
        suggestionTextSize,
        valueTextSize,
        maxCount,
        isDecrementLimited,
        decoration,
        totalWidth,
        isFullWidth
    ) {
        override val decoration: BaseAdapterStub? = decoration
    }

    // Large preset with 44dp buttons and value text size 17. Its input width comes from the base,
    // derived from maxCount.
    class LargeCounterParameters(
        override val maxCount: MaxCount = MaxCount.DIGITS_4,
        override val buttonSize: Int = dpToPx(44),
        override val valueTextSize: Float = 17f,
        override val suggestionTextSize: Float = 12f,
        override val isDecrementLimited: Boolean = false,
        decoration: BaseAdapterStub? = null,
        override val totalWidth: Int,
        override val isFullWidth: Boolean = false
    ) : CounterParameters(
        buttonSize,
        suggestionTextSize,
        valueTextSize,
        maxCount,
        isDecrementLimited,
        decoration,
        totalWidth,
        isFullWidth
    ) {
        override val decoration: BaseAdapterStub? = decoration
    }

    // Listing preset that defaults to a three-digit limit (999), so the base input width becomes
    // 30dp. It also defaults to LISTING rounding, which makes CounterView use the listing button
    // backgrounds.
    class ListingCounterParameters(
        override val maxCount: MaxCount = MaxCount.DIGITS_3,
        override val buttonSize: Int = dpToPx(32),
        override val valueTextSize: Float = 14f,
        override val suggestionTextSize: Float = 12f,
        override val isDecrementLimited: Boolean = false,
        decoration: BaseAdapterStub? = null,
        override val totalWidth: Int,
        override val roundingType: RoundingType = RoundingType.LISTING,
        override val isFullWidth: Boolean = false
    ) : CounterParameters(
        buttonSize,
        suggestionTextSize,
        valueTextSize,
        maxCount,
        isDecrementLimited,
        decoration,
        totalWidth,
        isFullWidth
    ) {
        override val decoration: BaseAdapterStub? = decoration
    }
}
