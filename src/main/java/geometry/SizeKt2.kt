package geometry

/**
 * Creates a [Size] from an integer width and height.
 */
fun sizeOf(width: Int, height: Int): Size =
    Size(
        fromInt(width),
        fromInt(height)
    )

/**
 * Data class equality, so any Size with both dimensions unspecified matches.
 */
inline val Size.isUnspecified: Boolean
    get() =
        this == Size.Unspecified
