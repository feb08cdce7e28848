/*
 * Gives Java plain-named entry points into Material 2. The file-level JvmName turns every function
 * here into a static of MaterialJava, and each function's own JvmName sets the exact name Java
 * sees. Value-class parameters such as Dp, Color and TextUnit therefore reach Java as their
 * underlying float or long. Kotlin defaults apply only to Kotlin callers, because no overloads are
 * generated, so Java passes every argument. Extension receivers become a leading argument.
 */
@file:JvmName("MaterialJava")
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package app.compose

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/*
 * Java-callable forms of the Material (2) members that the decompiled Java composables call, kept
 * apart from ComposeJava because some share a JVM signature with their Material 3 namesakes. As in
 * ComposeJava, each keeps the parameter list of the member it stands for and hands on to it.
 */

@JvmName("Text")
@Composable
fun MaterialTextOf(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) = Text(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
    lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
)

/**
 * Java calls this with the ButtonDefaults object first, then the five elevations. The defaults of
 * 2, 8, 0, 4 and 4 dp apply only to Kotlin calls. The values are passed on by position, so this
 * order must stay the same as elevation's own parameter order.
 */
@JvmName("elevation")
@Composable
fun ButtonDefaults.elevationOf(
    defaultElevation: Dp = 2.dp,
    pressedElevation: Dp = 8.dp,
    disabledElevation: Dp = 0.dp,
    hoveredElevation: Dp = 4.dp,
    focusedElevation: Dp = 4.dp,
): ButtonElevation = elevation(defaultElevation, pressedElevation, disabledElevation, hoveredElevation, focusedElevation)

/**
 * color defaults to the primary colour of the MaterialTheme around the call site, read during
 * composition. Java callers must pass it themselves.
 */
@JvmName("CircularProgressIndicator")
@Composable
fun MaterialCircularProgressIndicatorOf(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
    backgroundColor: Color = Color.Transparent,
    strokeCap: StrokeCap = StrokeCap.Square,
) = CircularProgressIndicator(modifier, color, strokeWidth, backgroundColor, strokeCap)

/**
 * This is not composable, so Java can call it from any code to get the no-argument Material ripple
 * factory.
 */
@JvmName("ripple")
fun rippleOf(): IndicationNodeFactory = ripple()

/**
 * Color is a value class, so Java passes it as its underlying long. rippleAlpha is nullable and is
 * passed on unchanged.
 */
@JvmName("RippleConfiguration")
fun rippleConfigurationOf(color: Color, rippleAlpha: RippleAlpha?): RippleConfiguration =
    RippleConfiguration(color, rippleAlpha)

/**
 * This is an extension on RippleTheme.Companion, so Java passes RippleTheme.Companion as the first
 * argument, then the content colour and the light-theme flag.
 */
@JvmName("defaultRippleAlpha")
fun RippleTheme.Companion.defaultRippleAlphaOf(contentColor: Color, lightTheme: Boolean): RippleAlpha =
    defaultRippleAlpha(contentColor, lightTheme)
