/*
 * Holds the seven colours a themed button uses, for its surfaces and its text. Two of the defaults
 * are derived from surfaceTint. Equality, hashing and the string form are written by hand and
 * cover all seven values. The companion object provides two ready-made presets, primary and
 * secondary, which are built with the same fixed colours.
 */
package ru.evtatia.sdk.guiCompose.theme.colors

import androidx.compose.ui.graphics.Color
import ru.evtatia.sdk.guiCompose.theme.darken

/**
 * Default arguments are evaluated in order, so surfaceFade and surfaceGhost follow surfaceTint
 * when they are omitted. For example, ButtonColors(surfaceTint = Color.Red) gets red at alpha 0.15
 * as surfaceGhost. The JvmName getters keep the names Java callers see fixed.
 */
class ButtonColors(
    @get:JvmName("getSurfaceTint") val surfaceTint: Color = Color.Black,
    @get:JvmName("getSurfaceFade") val surfaceFade: Color = surfaceTint.darken(),
    @get:JvmName("getSurfaceGhost") val surfaceGhost: Color = surfaceTint.copy(alpha = 0.15f),
    @get:JvmName("getSurfaceInverse") val surfaceInverse: Color = Color.White,
    @get:JvmName("getTextAction") val textAction: Color = Color.Black,
    @get:JvmName("getTextInverse") val textInverse: Color = Color.White,
    @get:JvmName("getTextLink") val textLink: Color = Color.Black,
) {

    /**
     * Compares by value over every field. ButtonColors is final, so the is-check only matches this
     * exact class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonColors) return false

        if (surfaceTint != other.surfaceTint) return false
        if (surfaceFade != other.surfaceFade) return false
        if (surfaceGhost != other.surfaceGhost) return false
        if (surfaceInverse != other.surfaceInverse) return false
        if (textAction != other.textAction) return false
        if (textInverse != other.textInverse) return false
        if (textLink != other.textLink) return false

        return true
    }

    /**
     * Folds the same seven fields in the same order as equals, multiplying by 31 at each step, so
     * equal instances always hash alike. Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = surfaceTint.hashCode()
        result = 31 * result + surfaceFade.hashCode()
        result = 31 * result + surfaceGhost.hashCode()
        result = 31 * result + surfaceInverse.hashCode()
        result = 31 * result + textAction.hashCode()
        result = 31 * result + textInverse.hashCode()
        result = 31 * result + textLink.hashCode()
        return result
    }

    override fun toString(): String {
        return "ButtonColors(surfaceTint=$surfaceTint, surfaceFade=$surfaceFade, surfaceGhost=$surfaceGhost, " +
                "surfaceInverse=$surfaceInverse, textAction=$textAction, textInverse=$textInverse, " +
                "textLink=$textLink)"
    }

    /**
     * Each preset is built once and then shared. Editing primary does not change secondary, even
     * though their values currently match.
     */
    companion object {
        val primary = ButtonColors(
            surfaceTint = Color(0xFF8B3FFD),
            surfaceFade = Color(0xFFB08EE4),
            surfaceGhost = Color(0x268B3FFD),
            surfaceInverse = Color(0xFFFFFFFF),
            textAction = Color(0xFF8B3FFD),
            textInverse = Color(0xFFFFFFFF),
            textLink = Color(0xFF8B3FFD),
        )
        val secondary = ButtonColors(
            surfaceTint = Color(0xFF8B3FFD),
            surfaceFade = Color(0xFFB08EE4),
            surfaceGhost = Color(0x268B3FFD),
            surfaceInverse = Color(0xFFFFFFFF),
            textAction = Color(0xFF8B3FFD),
            textInverse = Color(0xFFFFFFFF),
            textLink = Color(0xFF8B3FFD),
        )
    }
}
