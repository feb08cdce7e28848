package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

private val Orange = Color(0xFFF57C00)
private val OrangeLight = Color(0xFFFFE0B2)
private val Ink = Color(0xFF333333)
private val InkSecondary = Color(0xFF757575)
private val Gray = Color(0xFFBDBDBD)
private val GrayLight = Color(0xFFEEEEEE)
private val Surface = Color(0xFFF5F5F5)
private val White = Color(0xFFFFFFFF)
private val Red = Color(0xFFE53935)
private val RedLight = Color(0xFFFFEBEE)
private val Green = Color(0xFF43A047)
private val GreenLight = Color(0xFFE8F5E9)
private val Blue = Color(0xFF1E88E5)
private val BlueLight = Color(0xFFE3F2FD)
private val Yellow = Color(0xFFFFB300)
private val YellowLight = Color(0xFFFFF8E1)
private val Purple = Color(0xFF5E35B1)

/**
 * The app's Compose colours: orange brand, dark text on light surfaces, and red, green, blue and
 * yellow for error, success, info and attention. The same values as the XML colours.
 */
object AppColors {
    val accent = Orange
    val background = White
    val blockBackground = Surface
    val brandText = TextStyle(color = Orange)
    val icon = Ink
    val onAccent = White
    val text = Ink
    val personal = Blue

    fun primary() = Orange
    fun onPrimary() = White
    fun outline() = Gray
    fun highlight() = OrangeLight
    fun active() = Orange
    fun inactive() = Gray
    fun benefit() = Red
    fun contentDimmed() = InkSecondary
    fun contentSecondary() = InkSecondary
    fun dashedLine() = Gray
    fun disabledContainer() = GrayLight
    fun disabledContent() = Gray
    fun disabledFill() = GrayLight
    fun disabledSurface() = GrayLight
    fun imageBackground() = Surface
    fun surfaceFill() = Surface
    fun textPrimary() = Ink
    fun textOnActive() = White
    fun textOnSurface() = Ink
    fun lightPrimary() = Orange
    fun lightDisabled() = GrayLight
    fun lightDisabledContent() = Gray
    fun darkPrimary() = Ink
    fun darkDisabled() = Gray
    fun darkDisabledContent() = GrayLight
    fun monochromePrimary() = White
    fun monochromeContent() = Ink
    fun monochromeDisabled() = GrayLight
    fun monochromeDisabledBorder() = Gray

    object Accent {
        val main = Orange
        val primary = Orange
        val error = Red
        val star = Yellow
    }

    object AppColorSet {
        val icon = Ink
        val closeIconTint = InkSecondary
        val defaultContent = Ink
        fun active() = Orange
    }

    object AppTheme {
        val primaryBackground = White
        val secondaryBackground = Surface
        val defaultBackground = Surface
        val iconBackground = White
        val textColor = Ink
    }

    object Background {
        val primary = White
        val secondary = Surface
        val surface = Surface
        val disabled = GrayLight
        fun secondary() = Surface
    }

    object Border {
        val primary = Gray
    }

    object Business {
        val background = Purple
    }

    object Caption {
        val text = InkSecondary
    }

    object Content {
        val primary = Ink
        val secondary = InkSecondary
        val tertiary = Gray
        val disabled = Gray
    }

    object Fill {
        val secondary = Surface
    }

    object Icon {
        val primary = Ink
    }

    object IconColors {
        val primary = Ink
    }

    object Main {
        val dark = Ink
    }

    object Neutral {
        val star = Gray
        val disabled = GrayLight
        fun inactive() = Gray
    }

    object Palette {
        val background = White
        val backgroundColor = Surface
        val surfaceColor = White
        val divider = GrayLight
    }

    object Panel {
        val background = Surface
    }

    object Semantic {
        val backgroundColor = BlueLight
    }

    object Status {
        val error = Red
        val errorBackground = RedLight
        val errorContent = Red
        val successBackground = GreenLight
        val successContent = Green
        val infoBackground = BlueLight
        val infoContent = Blue
        val attentionBackground = YellowLight
        val attentionContent = Ink
    }

    object Text {
        val primary = Ink
        val secondary = InkSecondary
        val disabled = Gray
        val inverse = White
        fun primary() = Ink
        fun textPrimary() = Ink
        fun textSecondary() = InkSecondary
        fun textLabel() = InkSecondary
    }

    object TextColorSet {
        val secondary = InkSecondary
    }

    object TextColors {
        val primary = Ink
        val secondary = InkSecondary
    }

    object Title {
        val text = Ink
    }
}
