package units

/**
 * A Velocity holds a horizontal and a vertical component, in pixels per second,
 * packed into a single Long value.
 */
@JvmInline
value class Velocity(@PublishedApi internal val packedValue: Long) {

    /**
     * The horizontal component of the velocity. The 32 MSBs represent an IEEE 754
     * single-precision binary floating-point format (binary32)
     */
    inline val x: Float get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * The vertical component of the velocity. The 32 LSBs represent an IEEE 754
     * single-precision binary floating-point format (binary32)
     */
    inline val y: Float get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    /**
     * Returns a new velocity with the provided components.
     */
    fun copy(x: Float = this.x, y: Float = this.y): Velocity =
        Velocity((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))

    /**
     * Returns the difference between two velocities.
     */
    inline operator fun minus(other: Velocity): Velocity {
        val diffX = x - other.x
        val diffY = y - other.y
        // The y bits are masked to the low 32 so sign extension cannot overwrite x; -1f gives
        // 0xFFFFFFFFBF800000 as a Long, masked to 0xBF800000.
        return Velocity((diffX.toRawBits().toLong() shl 32) or (diffY.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    /**
     * Returns the sum of two velocities.
     */
    inline operator fun plus(other: Velocity): Velocity {
        val sumX = x + other.x
        val sumY = y + other.y
        return Velocity((sumX.toRawBits().toLong() shl 32) or (sumY.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    /**
     * Returns this velocity multiplied by the scalar value provided.
     */
    inline operator fun times(operand: Float): Velocity {
        val scaledX = x * operand
        val scaledY = y * operand
        return Velocity((scaledX.toRawBits().toLong() shl 32) or (scaledY.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    /**
     * Convert this instance to a [String] to make debugging more convenient.
     */
    override fun toString() = "($x, $y) px/sec"

    /**
     * Zero packs 0L, whose bit pattern is +0f in both halves.
     */
    companion object {
        /**
         * A velocity of zero in each direction.
         */
        val Zero = Velocity(0L)
    }
}
