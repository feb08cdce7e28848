package units

/**
 * The [TextUnit] type represents the unit of a text size: sp or em, or none.
 */
@JvmInline
value class TextUnit internal constructor(internal val packedValue: Long) {
    /**
     * Convert to a constant string value for logging and debugging.
     */
    override fun toString(): String = when (this) {
        // Value classes compare by packedValue, so any value other than these three constants
        // prints "Invalid".
        Unspecified -> "Unspecified"
        Sp -> "Sp"
        Em -> "Em"
        else -> "Invalid"
    }

    companion object {

        /**
         * A value representing the absence of a [TextUnit].
         */
        val Unspecified: TextUnit = TextUnit(0x0L)
        /**
         * Scale-independent pixels (sp).
         */
        val Sp: TextUnit = TextUnit(0x1_0000_0000L)
        /**
         * The text scale value
         */
        val Em: TextUnit = TextUnit(0x2_0000_0000L)
    }
}
