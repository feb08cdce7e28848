package geometry

/**
 * Holds a width and a height pair (as [Dimension]s).
 */
data class Size(val width: Dimension, val height: Dimension) {
    /**
     * Unspecified is compared structurally, so any equal Size counts as unspecified.
     */
    companion object {
        /**
         * Unspecified Size
         */
        @JvmField
        val Unspecified: Size = Size(Dimension.Unspecified, Dimension.Unspecified)
    }
}
