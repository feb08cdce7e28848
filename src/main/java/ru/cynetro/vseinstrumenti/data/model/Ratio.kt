/*
 * Height and width pair that can be formatted as a width-first ratio string.
 */
package ru.cynetro.vseinstrumenti.data.model

data class Ratio(
        val height: Int,
        val width: Int
)

/**
 * For height 3 and width 4 this yields "H,4:3".
 */
fun Ratio.getRatioString(): String = "H,${this.width}:${this.height}"
