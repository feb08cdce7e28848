/*
 * Carries a nameplate's text with its container and content colors, and gives value-style
 * equality, hashing and a readable text form over all three fields.
 */
package app.productcard

import androidx.compose.ui.graphics.Color

class NameplateParams(
    val nameplateText: String,
    val nameplateContainerColor: Color,
    val nameplateContentColor: Color,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameplateParams) return false

        if (nameplateText != other.nameplateText) return false
        if (nameplateContainerColor != other.nameplateContainerColor) return false
        if (nameplateContentColor != other.nameplateContentColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the hashes as (text × 31 + container) × 31 + content, so instances that are equal
        // under equals always hash alike.
        var result = nameplateText.hashCode()
        result = 31 * result + nameplateContainerColor.hashCode()
        result = 31 * result + nameplateContentColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "NameplateParams(nameplateText=$nameplateText, nameplateContainerColor=$nameplateContainerColor" +
            ", nameplateContentColor=$nameplateContentColor)"
    }
}
