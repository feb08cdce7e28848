package com.zenderia.ui.controls.counter

/**
 * Количество максимально возможных цифр в Counter.
 */
public enum class DigitsCount(public val maxValue: Int) {
    /**
     * maxValue is the largest number with that many digits: 99 and 9999.
     */
    Two(maxValue = 99), Four(maxValue = 9999)
}
