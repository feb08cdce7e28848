/*
 * Builds the SDK's text styles from one font family and one colour. Every style is a copy of a
 * shared base with its own size and line height, and most also set a weight. A null font family
 * leaves TextStyle's own default family in place. create lets Java callers pass the colour as a
 * packed value.
 */
package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The SDK's text styles, in one font family and text colour. */
@Immutable
class YooTypography(fontFamily: FontFamily?, color: Color) {
    private val base = TextStyle(fontFamily = fontFamily, color = color)

    val headline: TextStyle = base.copy(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold)
    val headlinePrimaryLarge: TextStyle = base.copy(fontSize = 34.sp, lineHeight = 40.sp, fontWeight = FontWeight.Bold)
    val headlineSecondary: TextStyle = base.copy(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)
    val titleLarge: TextStyle = base.copy(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.Medium)
    val title: TextStyle = base.copy(fontSize = 17.sp, lineHeight = 22.sp, fontWeight = FontWeight.Medium)
    val subtitle: TextStyle = base.copy(fontSize = 15.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium)
    /**
     * body and caption set no weight, so they keep the base's unspecified weight. button and link
     * match bodyMedium in size, line height and weight.
     */
    val body: TextStyle = base.copy(fontSize = 15.sp, lineHeight = 20.sp)
    val bodyMedium: TextStyle = base.copy(fontSize = 15.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium)
    val caption: TextStyle = base.copy(fontSize = 13.sp, lineHeight = 18.sp)
    val button: TextStyle = base.copy(fontSize = 15.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium)
    val link: TextStyle = base.copy(fontSize = 15.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium)

    /**
     * Color(ULong) reads the raw packed bits, so pass Color.value.toLong(); that round trip gives
     * back the same colour.
     */
    companion object {
        /** For Java callers: [color] is a packed [Color] value. */
        @JvmStatic
        fun create(fontFamily: FontFamily?, color: Long): YooTypography = YooTypography(fontFamily, Color(color.toULong()))
    }
}
