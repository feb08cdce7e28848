/*
 * Maps the app's Compose colour names onto one small palette of opaque colours declared at the top
 * of the file. AppColors exposes the palette through top-level vals and functions and through
 * nested objects grouped by role, such as text, background and status. Many names in different
 * groups return the same palette value, so editing one palette constant recolours every name that
 * uses it. Nothing here changes after start-up: each val is read once, when its object is first
 * used, and each function returns the palette constant directly. AppTypography reads these names
 * for the colours of its text styles.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Each value is written as 0xAARRGGBB, and the leading FF alpha makes every palette colour fully
 * opaque, so none of them blends with what is drawn under it. The palette is private to this file,
 * so callers reach it only through the AppColors names below.
 */
private val Orange = Color(0xFFF57C00)
private val OrangeLight = Color(0xFFFFE0B2)
private val OrangeDark = Color(0xFFE65100)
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
/**
 * Purple backs only Business.background, while each of the other palette colours is shared by
 * several names.
 */
private val Purple = Color(0xFF5E35B1)

/**
 * The app's Compose colours: orange brand, dark text on light surfaces, and red, green, blue and
 * yellow for error, success, info and attention. The same values as the XML colours.
 *
 * Java reads a Color as a long, through the JVM names that @JvmName and @get:JvmName give here.
 */
object AppColors {
    // @get:JvmName fixes the JVM name of the property's getter, which is the name Java callers
    // use. The Kotlin name can change without touching Java only while this string stays the same,
    // and two members of one object must never end up with the same JVM name.
    @get:JvmName("getAccent") val accent = Orange
    @get:JvmName("getBackground") val background = White
    @get:JvmName("getBlockBackground") val blockBackground = Surface
    // brandText is a TextStyle, not a Color: it sets the colour alone and leaves font size, weight
    // and the rest unspecified.
    val brandText = TextStyle(color = Orange)
    @get:JvmName("getIcon") val icon = Ink
    @get:JvmName("getOnAccent") val onAccent = White
    @get:JvmName("getText") val text = Ink
    @get:JvmName("getPersonal") val personal = Blue
    @get:JvmName("getAccentColor") val accentColor = Orange
    @get:JvmName("getAnswerText") val answerText = Ink
    @get:JvmName("getBackgroundColor") val backgroundColor = White
    @get:JvmName("getButtonContainer") val buttonContainer = Orange
    @get:JvmName("getButtonContent") val buttonContent = White
    @get:JvmName("getCardBackground") val cardBackground = White
    @get:JvmName("getContentColor") val contentColor = Ink
    @get:JvmName("getDivider") val divider = GrayLight
    @get:JvmName("getIconSecondary") val iconSecondary = InkSecondary
    @get:JvmName("getInfoBackground") val infoBackground = BlueLight
    @get:JvmName("getLabelTextColor") val labelTextColor = InkSecondary
    @get:JvmName("getLinkColor") val linkColor = Blue
    @get:JvmName("getPrimary") val primary = Orange
    @get:JvmName("getPrimaryText") val primaryText = Ink
    @get:JvmName("getSecondaryText") val secondaryText = InkSecondary
    @get:JvmName("getSuccess") val success = Green
    @get:JvmName("getSurface") val surface = White
    @get:JvmName("getTextPrimary") val textPrimary = Ink
    @get:JvmName("getTitleColor") val titleColor = Ink
    @get:JvmName("getValueTextColor") val valueTextColor = Ink
    @get:JvmName("getWhite") val white = White
    // The vals from here to overlay carry no JvmName annotation, so unlike the names above, their
    // JVM names are not fixed in this file.
    val textContent = Ink
    val textDisabled = Gray
    val pressedSurface = OrangeDark
    val highlight = OrangeLight
    val controlBackground = Surface
    val overlay = Ink

    // Each function returns the palette constant on every call. primary() and the val primary hold
    // the same Orange, and highlight() and the val highlight the same OrangeLight, so the function
    // and property forms of these names can be used interchangeably.
    fun primary() = Orange
    fun onPrimary() = White
    fun outline() = Gray
    fun highlight() = OrangeLight
    fun active() = Orange
    fun inactive() = Gray
    fun benefit() = Red
    fun contentDimmed() = InkSecondary
    // The JVM name getContentSecondary makes this function look like a property getter to Java. A
    // val named contentSecondary added to this object would get a getter with the same JVM name,
    // and the two would clash.
    @JvmName("getContentSecondary") fun contentSecondary() = InkSecondary
    fun dashedLine() = Gray
    fun disabledContainer() = GrayLight
    fun disabledContent() = Gray
    fun disabledFill() = GrayLight
    fun disabledSurface() = GrayLight
    fun imageBackground() = Surface
    fun surfaceFill() = Surface
    // The JVM name textPrimary keeps this function apart from the getter of the val textPrimary,
    // whose JVM name is getTextPrimary.
    @JvmName("textPrimary") fun textPrimary() = Ink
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
    // From here on, each function's JvmName equals its Kotlin name, so Java calls accent(),
    // backgroundColor() and so on. Where a val of the same name exists, its getter (getAccent,
    // getBackgroundColor, getCardBackground) is a separate JVM member.
    @JvmName("accent") fun accent() = Orange
    @JvmName("backgroundColor") fun backgroundColor() = White
    @JvmName("backgroundSecondary") fun backgroundSecondary() = Surface
    @JvmName("bannerBackground") fun bannerBackground() = BlueLight
    @JvmName("cardBackground") fun cardBackground() = White
    @JvmName("iconColor") fun iconColor() = Ink
    @JvmName("placeholderBackground") fun placeholderBackground() = GrayLight
    @JvmName("screenBackgroundColor") fun screenBackgroundColor() = Surface
    @JvmName("secondary") fun secondary() = InkSecondary
    @JvmName("sheetBackground") fun sheetBackground() = White
    @JvmName("surfaceColor") fun surfaceColor() = White
    @JvmName("tabsBackground") fun tabsBackground() = Surface
    @JvmName("textColor") fun textColor() = Ink
    @JvmName("textDefault") fun textDefault() = Ink
    @JvmName("tooltipText") fun tooltipText() = InkSecondary
    @JvmName("checkedBackground") fun checkedBackground() = OrangeLight
    @JvmName("uncheckedBackground") fun uncheckedBackground() = Surface

    // Each nested object is a separate singleton. Kotlin writes AppColors.Accent.main, and Java
    // reaches the same value through the object's INSTANCE field.
    object Accent {
        @get:JvmName("getMain") val main = Orange
        @get:JvmName("getPrimary") val primary = Orange
        val error = Red
        val star = Yellow
        val background = Orange
        val content = White
        @JvmName("debt") fun debt() = Red
        @JvmName("linkColor") fun linkColor() = Blue
        @JvmName("nameplate") fun nameplate() = Orange
        @JvmName("progress") fun progress() = Orange
    }

    object AppColorScheme {
        @JvmName("backgroundColor") fun backgroundColor() = Surface
        @JvmName("iconColor") fun iconColor() = Ink
    }

    // Here primary is Ink, not the Orange of AppColors.primary. The same member name can mean a
    // different colour in another object, so a caller must pick the object as well as the name.
    object AppColorSet {
        @get:JvmName("getIcon") val icon = Ink
        val closeIconTint = InkSecondary
        val defaultContent = Ink
        @get:JvmName("getIconColor") val iconColor = Ink
        @get:JvmName("getIconTint") val iconTint = InkSecondary
        @get:JvmName("getInactiveTint") val inactiveTint = Gray
        val neutral = Gray
        val primary = Ink
        fun active() = Orange
        @JvmName("iconColor") fun iconColor() = Ink
        @JvmName("iconTint") fun iconTint() = InkSecondary
        @JvmName("primary") fun primary() = Ink
    }

    // Inside AppColors, the name AppTheme means this nested object, while code outside AppColors
    // that writes AppTheme gets the top-level theme.AppTheme. Note that iconBackground is White
    // but iconBackgroundColor() is Surface, so those two are not interchangeable.
    object AppTheme {
        @get:JvmName("getPrimaryBackground") val primaryBackground = White
        val secondaryBackground = Surface
        val defaultBackground = Surface
        @get:JvmName("getIconBackground") val iconBackground = White
        val textColor = Ink
        val contrastSurface = White
        val card = White
        val surface = White
        @get:JvmName("getBackgroundColor") val backgroundColor = White
        @get:JvmName("getMessageBackground") val messageBackground = Surface
        @get:JvmName("getWidgetBackground") val widgetBackground = White
        @JvmName("backgroundColor") fun backgroundColor() = White
        @JvmName("checkedNameplate") fun checkedNameplate() = Orange
        @JvmName("iconBackgroundColor") fun iconBackgroundColor() = Surface
        @JvmName("uncheckedNameplate") fun uncheckedNameplate() = InkSecondary
    }

    // theme.AppTheme builds its screen backgrounds from these values: Background.primary (White)
    // and Background.secondary (Surface).
    object Background {
        @get:JvmName("getPrimary") val primary = White
        @get:JvmName("getSecondary") val secondary = Surface
        @get:JvmName("getSurface") val surface = Surface
        val disabled = GrayLight
        val inverse = Ink
        @JvmName("primary") fun primary() = White
        @JvmName("secondary") fun secondary() = Surface
    }

    object Backgrounds {
        @get:JvmName("getCard") val card = White
        @JvmName("card") fun card() = White
    }

    object Border {
        val primary = Gray
    }

    object Box {
        @get:JvmName("getIcon") val icon = Ink
    }

    object Brand {
        val surface = Orange
    }

    object Business {
        val background = Purple
    }

    object Caption {
        val text = InkSecondary
    }

    object Card {
        @get:JvmName("getBackground") val background = White
        @JvmName("background") fun background() = White
    }

    object Container {
        @JvmName("primary") fun primary() = Surface
    }

    object Contrast {
        val content = Ink
    }

    object Content {
        val primary = Ink
        val secondary = InkSecondary
        val tertiary = Gray
        val disabled = Gray
    }

    object ContentColors {
        @JvmName("primary") fun primary() = Ink
        @JvmName("secondary") fun secondary() = InkSecondary
    }

    object Disabled {
        val obscuredSurface = GrayLight
    }

    // Error pairs the light RedLight tint for the background with the full Red for the content,
    // the same pair as Status.errorBackground and Status.errorContent.
    object Error {
        @get:JvmName("getContent") val content = Red
        @JvmName("background") fun background() = RedLight
    }

    object Favorite {
        val active = Red
    }

    object Fill {
        val secondary = Surface
    }

    object Fills {
        @JvmName("iconBox") fun iconBox() = Surface
    }

    object Icon {
        @get:JvmName("getPrimary") val primary = Ink
        @get:JvmName("getTint") val tint = Ink
        @JvmName("primary") fun primary() = Ink
    }

    object IconColors {
        @get:JvmName("getPrimary") val primary = Ink
        @get:JvmName("getInfo") val info = Blue
    }

    object IconTints {
        @JvmName("arrow") fun arrow() = InkSecondary
    }

    object Link {
        @get:JvmName("getColor") val color = Blue
    }

    object Main {
        val dark = Ink
    }

    object Muted {
        val container = GrayLight
    }

    object Neutral {
        val star = Gray
        val disabled = GrayLight
        val border = Gray
        fun inactive() = Gray
    }

    object Palette {
        @get:JvmName("getBackground") val background = White
        val backgroundColor = Surface
        val surfaceColor = White
        @get:JvmName("getDivider") val divider = GrayLight
        @get:JvmName("getTextColor") val textColor = Ink
        @JvmName("textColor") fun textColor() = Ink
    }

    object Panel {
        val background = Surface
    }

    object PriceColors {
        @get:JvmName("getIconBackground") val iconBackground = Surface
        @get:JvmName("getIconTint") val iconTint = Ink
    }

    object Semantic {
        val backgroundColor = BlueLight
    }

    // Each status pairs a strong colour for content with a light tint for its background: error,
    // success and info follow this pattern. Attention is the exception, with Ink content on the
    // YellowLight background.
    object Status {
        val error = Red
        @get:JvmName("getErrorBackground") val errorBackground = RedLight
        @get:JvmName("getErrorContent") val errorContent = Red
        @get:JvmName("getSuccessBackground") val successBackground = GreenLight
        val successContent = Green
        val success = Green
        val info = Blue
        val infoBackground = BlueLight
        val infoContent = Blue
        val attentionBackground = YellowLight
        val attentionContent = Ink
    }

    object StatusColors {
        @get:JvmName("getWarning") val warning = Yellow
    }

    object Surfaces {
        @JvmName("screen") fun screen() = Surface
    }

    // Text.primary(), textPrimary() and the val primary all return Ink, and secondary(),
    // textSecondary() and textLabel() all return InkSecondary. AppTypography uses Text.secondary
    // for its secondary body style and its inactive discount style.
    object Text {
        @get:JvmName("getPrimary") val primary = Ink
        @get:JvmName("getSecondary") val secondary = InkSecondary
        val disabled = Gray
        @get:JvmName("getInverse") val inverse = White
        @get:JvmName("getOnAccent") val onAccent = White
        @JvmName("primary") fun primary() = Ink
        @JvmName("secondary") fun secondary() = InkSecondary
        @JvmName("inverse") fun inverse() = White
        @JvmName("accent") fun accent() = Orange
        fun textPrimary() = Ink
        fun textSecondary() = InkSecondary
        fun textLabel() = InkSecondary
    }

    object TextColorSet {
        @get:JvmName("getPrimary") val primary = Ink
        @get:JvmName("getSecondary") val secondary = InkSecondary
        @get:JvmName("getSuccess") val success = Green
    }

    // TextColors.error is Red, the same value as Status.error and Accent.error.
    object TextColors {
        @get:JvmName("getPrimary") val primary = Ink
        @get:JvmName("getSecondary") val secondary = InkSecondary
        @get:JvmName("getError") val error = Red
        @get:JvmName("getLabel") val label = InkSecondary
        @JvmName("bannerText") fun bannerText() = Ink
        @JvmName("nameplateContent") fun nameplateContent() = White
        @JvmName("text") fun text() = Ink
    }

    object Texts {
        @JvmName("primary") fun primary() = Ink
    }

    object Title {
        val text = Ink
    }

    object Track {
        /**
         * Track.primary() returns GrayLight, the same value as divider and the disabled fills.
         */
        @JvmName("primary") fun primary() = GrayLight
    }
}
