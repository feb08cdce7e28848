/*
 * Holds one complete survey theme, and fromMode maps an app ThemeMode to a preset instance. The
 * when has no else branch, so it compiles only while DEFAULT covers every ThemeMode value. Any new
 * mode needs its own preset here.
 */
package app.feedback

import android.graphics.Typeface
import app.theme.ThemeMode

/**
 * The survey theme (IxreNiaSdk.setConfig): colours (argb), sizes (dp) and text styles that the
 * campaign windows and fields are drawn with.
 */
class IxreNiaThemes(
    val primaryColor: Int,
    val accentColor: Int,
    val backgroundColor: Int,
    val textColor: Int,
    val hintColor: Int,
    val errorColor: Int,
    val strokeColor: Int,
    val successColor: Int,
    val warningColor: Int,
    val dividerColor: Int,
    val shadowColor: Int,
    val secondaryColor: Int,
    val placeholderColor: Int,
    val iconColor: Int,
    val linkColor: Int,
    val cornerRadius: Int,
    val isDarkTheme: Boolean,
    val fontStyle: TypefaceSource,
    val titleStyle: TypefaceSource,
    val titleFont: TypefaceSource,
    val bodyStyle: TypefaceSource,
    val buttonStyle: TypefaceSource,
    val logo: FontScaleSource,
    val bannerImage: FontScaleSource
) {
    companion object {
        /**
         * Each text style pairs a size in dp with a Typeface style constant.
         * TypefaceSource.applyScale uses only the style constant.
         */
        fun fromMode(mode: ThemeMode): IxreNiaThemes = when (mode) {
            // Hex literals above 0x7FFFFFFF are Long in Kotlin, so toInt keeps their low 32 bits
            // as an argb Int. For example, 0xFF1565C0 becomes a negative Int with alpha FF.
            // 0x33000000 already fits an Int: it is black with alpha 0x33, about 20% opaque.
            ThemeMode.DEFAULT -> IxreNiaThemes(
                primaryColor = 0xFF1565C0.toInt(),
                accentColor = 0xFF1565C0.toInt(),
                backgroundColor = 0xFFFFFFFF.toInt(),
                textColor = 0xFF212121.toInt(),
                hintColor = 0xFFC8C8C8.toInt(),
                errorColor = 0xFFB71C1C.toInt(),
                strokeColor = 0xFFBDBDBD.toInt(),
                successColor = 0xFFE8F5E9.toInt(),
                warningColor = 0xFF1565C0.toInt(),
                dividerColor = 0xFFFFFFFF.toInt(),
                shadowColor = 0x33000000,
                secondaryColor = 0xFF616161.toInt(),
                placeholderColor = 0xFFE3F2FD.toInt(),
                iconColor = 0xFF1565C0.toInt(),
                linkColor = 0xFF1565C0.toInt(),
                cornerRadius = 8,
                isDarkTheme = false,
                fontStyle = TypefaceSource(FontScaleSource(14f), Typeface.NORMAL),
                titleStyle = TypefaceSource(FontScaleSource(18f), Typeface.BOLD),
                titleFont = TypefaceSource(FontScaleSource(24f), Typeface.BOLD),
                bodyStyle = TypefaceSource(FontScaleSource(16f), Typeface.NORMAL),
                buttonStyle = TypefaceSource(FontScaleSource(16f), Typeface.BOLD),
                logo = FontScaleSource(8f),
                bannerImage = FontScaleSource(16f)
            )
        }
    }
}
