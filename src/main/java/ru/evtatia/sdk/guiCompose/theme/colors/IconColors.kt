/*
 * Holds the eight colours a themed icon uses: four for the surface behind the icon and four for
 * the symbol itself. Default fade and ghost values are derived from the matching tint when not
 * given. Equality, hashing and the string form are written by hand and cover all eight fields. The
 * companion object supplies primary and secondary presets, which use the same fixed colours.
 */
package ru.evtatia.sdk.guiCompose.theme.colors

import androidx.compose.ui.graphics.Color
import ru.evtatia.sdk.guiCompose.theme.darken

/**
 * Each derived default comes from its own group's tint. surfaceFade and surfaceGhost come from
 * surfaceTint, while symbolFade is symbolTint.darken(). So IconColors(symbolTint = Color.Red)
 * changes only symbolFade and leaves the surface colours at their black-based defaults.
 */
class IconColors(
    @get:JvmName("getSurfaceTint") val surfaceTint: Color = Color.Black,
    @get:JvmName("getSurfaceFade") val surfaceFade: Color = surfaceTint.darken(),
    @get:JvmName("getSurfaceGhost") val surfaceGhost: Color = surfaceTint.copy(alpha = 0.15f),
    @get:JvmName("getSurfaceInverse") val surfaceInverse: Color = Color.White,
    @get:JvmName("getSymbolDefault") val symbolDefault: Color = Color.Black,
    @get:JvmName("getSymbolTint") val symbolTint: Color = Color.Black,
    @get:JvmName("getSymbolFade") val symbolFade: Color = symbolTint.darken(),
    @get:JvmName("getSymbolInverse") val symbolInverse: Color = Color.White,
) {

    /**
     * Compares field by field after an identity shortcut. Any one of the eight colours that
     * differs makes the two objects unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconColors) return false

        if (surfaceTint != other.surfaceTint) return false
        if (surfaceFade != other.surfaceFade) return false
        if (surfaceGhost != other.surfaceGhost) return false
        if (surfaceInverse != other.surfaceInverse) return false
        if (symbolDefault != other.symbolDefault) return false
        if (symbolTint != other.symbolTint) return false
        if (symbolFade != other.symbolFade) return false
        if (symbolInverse != other.symbolInverse) return false

        return true
    }

    /**
     * Uses the same eight fields in the same order as equals, multiplying by 31 at each step, so
     * objects that are equal always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = surfaceTint.hashCode()
        result = 31 * result + surfaceFade.hashCode()
        result = 31 * result + surfaceGhost.hashCode()
        result = 31 * result + surfaceInverse.hashCode()
        result = 31 * result + symbolDefault.hashCode()
        result = 31 * result + symbolTint.hashCode()
        result = 31 * result + symbolFade.hashCode()
        result = 31 * result + symbolInverse.hashCode()
        return result
    }

    /**
     * Lists every field in declaration order.
     */
    override fun toString(): String {
        return "IconColors(surfaceTint=$surfaceTint, surfaceFade=$surfaceFade, surfaceGhost=$surfaceGhost, " +
                "surfaceInverse=$surfaceInverse, symbolDefault=$symbolDefault, symbolTint=$symbolTint, " +
                "symbolFade=$symbolFade, symbolInverse=$symbolInverse)"
    }

    /**
     * The presets are created once, when the class is first used, and the same instances are
     * handed to every caller.
     */
    companion object {
        val primary = IconColors(
            surfaceTint = Color(0xFF8B3FFD),
            surfaceFade = Color(0xFFB08EE4),
            surfaceGhost = Color(0x268B3FFD),
            surfaceInverse = Color(0xFFFFFFFF),
            symbolDefault = Color(0xFF8B3FFD),
            symbolTint = Color(0xFF8B3FFD),
            symbolFade = Color(0xFFB08EE4),
            symbolInverse = Color(0xFFFFFFFF),
        )
        /**
         * Kept as a separate instance from primary, so either preset can be changed without
         * affecting the other.
         */
        val secondary = IconColors(
            surfaceTint = Color(0xFF8B3FFD),
            surfaceFade = Color(0xFFB08EE4),
            surfaceGhost = Color(0x268B3FFD),
            surfaceInverse = Color(0xFFFFFFFF),
            symbolDefault = Color(0xFF8B3FFD),
            symbolTint = Color(0xFF8B3FFD),
            symbolFade = Color(0xFFB08EE4),
            symbolInverse = Color(0xFFFFFFFF),
        )
    }
}
