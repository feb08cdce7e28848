/*
 * Gives Java one static class, ComposeJava, of plainly named entry points into Compose. Every
 * function makes one forwarding call, keeps no state and may be called in any order. Non-null
 * value-class parameters and results travel in their raw JVM form: Dp as float; Color, Size,
 * Offset, IntSize and TextRange as long; TextAlign, TextOverflow and FontStyle as int. Nullable
 * ones force the boxed object, and that is how the box and unbox pairs convert between the two
 * forms. Many functions share one JvmName and are told apart only by their JVM parameter lists, so
 * a new overload must still differ after value classes are unwrapped and function types erased.
 */
@file:JvmName("ComposeJava")

package app.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformSpanStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit

/*
 * Java-callable forms of the Compose members that the decompiled Java composables call.
 * Kotlin gives members that take or return inline value classes (Dp, Color, TextUnit, ...) names
 * with a hash suffix ("padding-3ABfNKs") that Java source cannot name, and hides default
 * arguments in synthetic "$default" methods. Each function here keeps the JVM parameter list of
 * the member it stands for under a plain name and hands on to that member; composables keep
 * their default values, so the caller's $default bits work as before.
 */

// ---- Updater (the node update block of Layout, Box, Row and Column)

@JvmName("set")
fun <T, V> updaterSet(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

/**
 * Binding value as Int makes Kotlin pick Updater's Int overload of set, and gives a JVM signature
 * taking an int, apart from the generic form, which takes an Object. In both forms the block runs
 * on the node when the node is new or when value differs from the one remembered at this slot.
 */
@JvmName("set")
fun <T> updaterSet(composer: Composer, value: Int, block: T.(Int) -> Unit) = Updater<T>(composer).set(value, block)

/**
 * Wraps the same Composer in an Updater; reconcile takes only a block, with no value to compare
 * against.
 */
@JvmName("reconcile")
fun <T> updaterReconcile(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)

// ---- boxed value classes

@JvmName("boxColor")
fun boxColor(value: Long): Color? = Color(value.toULong())

/**
 * Inverse of boxColor: it reads the ULong bits back as a signed Long, so a color whose top bit is
 * set comes out negative, and boxColor(unboxColor(c)) gives c again. A null argument throws
 * NullPointerException.
 */
@JvmName("unboxColor")
fun unboxColor(color: Color?): Long = color!!.value.toLong()

/**
 * Builds a TextAlign from its raw Int through the companion's valueOf; the nullable return type
 * makes Kotlin hand Java the boxed object rather than the int.
 */
@JvmName("boxTextAlign")
fun boxTextAlign(value: Int): TextAlign? = TextAlign.valueOf(value)

/**
 * Packs the color into a 32-bit ARGB Int after converting it to sRGB; opaque white gives -1, that
 * is 0xFFFFFFFF.
 */
@JvmName("toArgb")
fun colorToArgb(color: Color): Int = color.toArgb()

/**
 * Size packs both floats into one long, so Java cannot read a field and goes through this getter
 * and getHeight.
 */
@JvmName("getWidth")
fun sizeWidth(size: Size): Float = size.width

@JvmName("getHeight")
fun sizeHeight(size: Size): Float = size.height

/**
 * Identity in Kotlin; the conversion lies in the signature, which takes the raw float and returns
 * Dp?, so the compiler boxes it. unboxDp does the reverse and throws on null.
 */
@JvmName("boxDp")
fun boxDp(value: Dp): Dp? = value

@JvmName("unboxDp")
fun unboxDp(value: Dp?): Dp = value!!

/**
 * The three getSize functions share a name and differ only in receiver type; this one gives the
 * current drawing area in pixels.
 */
@JvmName("getSize")
fun DrawScope.sizeOf(): Size = size

@JvmName("getSize")
fun TextLayoutResult.sizeOf(): IntSize = size

@JvmName("getSize")
fun LayoutCoordinates.sizeOf(): IntSize = size

/**
 * Multiplies by the Density's density: at density 2.75, 4.dp gives 11f.
 */
@JvmName("toPx")
fun Density.toPxOf(value: Dp): Float = value.toPx()

/**
 * Converts to pixels, then rounds to the nearest Int: at density 2.75, 3.dp is 8.25 px and gives
 * 8.
 */
@JvmName("roundToPx")
fun Density.roundToPxOf(value: Dp): Int = value.roundToPx()

/**
 * Divides pixels by density. The Int and Float forms keep distinct JVM signatures, int against
 * float, and at density 2.5 both turn 10 pixels into 4.dp.
 */
@JvmName("toDp")
fun Density.toDpOf(value: Int): Dp = value.toDp()

@JvmName("toDp")
fun Density.toDpOf(value: Float): Dp = value.toDp()

/**
 * The result varies with the Density's font scale, so the same Dp can give different sp values
 * under different font settings.
 */
@JvmName("toSp")
fun Density.toSpOf(value: Dp): TextUnit = value.toSp()

/**
 * Top-left corner from offset, extent from size: Offset(2, 3) with Size(10, 4) gives left 2, top
 * 3, right 12 and bottom 7.
 */
@JvmName("Rect")
fun rectOf(offset: Offset, size: Size): Rect = Rect(offset, size)

// ---- constants of value classes

@JvmName("getBlack")
fun Color.Companion.blackOf(): Color = Black

/**
 * Each constant getter is an extension on its companion, so Java passes the companion instance,
 * such as Color.Companion, as the first argument. Because the return type is non-null, the raw
 * long comes back, not a boxed Color.
 */
@JvmName("getGray")
fun Color.Companion.grayOf(): Color = Gray

@JvmName("getGreen")
fun Color.Companion.greenOf(): Color = Green

@JvmName("getLightGray")
fun Color.Companion.lightGrayOf(): Color = LightGray

@JvmName("getTransparent")
fun Color.Companion.transparentOf(): Color = Transparent

/**
 * Unspecified is a marker, not a drawable color. Compose parameters that receive it fall back to
 * their style or theme value, which is why the composables below use it as their color default.
 */
@JvmName("getUnspecified")
fun Color.Companion.unspecifiedOf(): Color = Unspecified

@JvmName("getWhite")
fun Color.Companion.whiteOf(): Color = White

/**
 * TextOverflow, and likewise TextAlign and FontStyle below, wrap an Int, so these getters return
 * the raw int.
 */
@JvmName("getClip")
fun TextOverflow.Companion.clipOf(): TextOverflow = Clip

@JvmName("getEllipsis")
fun TextOverflow.Companion.ellipsisOf(): TextOverflow = Ellipsis

@JvmName("getVisible")
fun TextOverflow.Companion.visibleOf(): TextOverflow = Visible

@JvmName("getCenter")
fun TextAlign.Companion.centerOf(): TextAlign = Center

@JvmName("getStart")
fun TextAlign.Companion.startOf(): TextAlign = Start

@JvmName("getEnd")
fun TextAlign.Companion.endOf(): TextAlign = End

@JvmName("getItalic")
fun FontStyle.Companion.italicOf(): FontStyle = Italic

@JvmName("getNormal")
fun FontStyle.Companion.normalOf(): FontStyle = Normal

/**
 * Turns a boxed Offset back into its raw long; a null argument throws NullPointerException.
 */
@JvmName("unboxOffset")
fun unboxOffset(offset: Offset?): Offset = offset!!

/**
 * TextRange packs start and end into one long; unboxing a null throws.
 */
@JvmName("unboxTextRange")
fun unboxTextRange(range: TextRange?): TextRange = range!!

/**
 * True when start equals end, that is, a caret with no selected text.
 */
@JvmName("getCollapsed")
fun textRangeCollapsed(range: TextRange): Boolean = range.collapsed

/**
 * min and max order the two ends, because a range can run backwards: TextRange(5, 2) has start 5,
 * end 2, min 2 and max 5.
 */
@JvmName("getMin")
fun textRangeMin(range: TextRange): Int = range.min

@JvmName("getMax")
fun textRangeMax(range: TextRange): Int = range.max

/**
 * The left and top edges count as inside, the right and bottom edges do not. For Rect(0, 0, 10,
 * 10), Offset(0, 5) is contained and Offset(10, 5) is not.
 */
@JvmName("contains")
fun rectContains(rect: Rect, offset: Offset): Boolean = rect.contains(offset)

/**
 * All four arguments are given, so nothing rests on linearGradient's defaults. The colors spread
 * evenly from start to end, and tileMode decides what is drawn beyond those points.
 */
@JvmName("linearGradient")
fun Brush.Companion.linearGradientOf(colors: List<Color>, start: Offset, end: Offset, tileMode: TileMode): Brush =
    linearGradient(colors, start, end, tileMode)

/**
 * Applies operation with path1 as the first operand. With Difference the result is the area of
 * path1 outside path2, so swapping the two paths changes the shape.
 */
@JvmName("combine")
fun Path.Companion.combineOf(operation: PathOperation, path1: Path, path2: Path): Path = combine(operation, path1, path2)

/**
 * maxWidth is in Dp while constraints is in pixels; both describe the same incoming limit.
 */
@JvmName("getMaxWidth")
fun BoxWithConstraintsScope.maxWidthOf(): Dp = maxWidth

@JvmName("getConstraints")
fun BoxWithConstraintsScope.constraintsOf(): Constraints = constraints

/**
 * This can be Constraints.Infinity when the parent leaves the height unbounded, so code that sizes
 * from it must handle that case.
 */
@JvmName("getMaxHeight")
fun constraintsMaxHeight(constraints: Constraints): Int = constraints.maxHeight

@JvmName("boxIntSize")
fun boxIntSize(size: IntSize): IntSize? = size

@JvmName("unboxIntSize")
fun unboxIntSize(size: IntSize?): IntSize = size!!

/**
 * Named getIntWidth rather than getWidth because IntSize, like Size, wraps a long, so both getters
 * would have the JVM signature getWidth(long) and clash. The same holds for getIntHeight.
 */
@JvmName("getIntWidth")
fun intSizeWidth(size: IntSize): Int = size.width

@JvmName("getIntHeight")
fun intSizeHeight(size: IntSize): Int = size.height

/**
 * A zero width and zero height.
 */
@JvmName("getZero")
fun IntSize.Companion.zeroOf(): IntSize = Zero

@JvmName("boxFontStyle")
fun boxFontStyle(style: FontStyle): FontStyle? = style

/**
 * Clear sets destination pixels to transparent wherever the shape is drawn, which is how the
 * blendMode form of drawRoundRect below can cut a hole.
 */
@JvmName("getClear")
fun BlendMode.Companion.clearOf(): BlendMode = Clear

/**
 * Round extends each end of a line by half its stroke width as a semicircle; Butt, below, stops
 * flush at the endpoints.
 */
@JvmName("getRound")
fun StrokeCap.Companion.roundOf(): StrokeCap = Round

@JvmName("getButt")
fun StrokeCap.Companion.buttOf(): StrokeCap = Butt

/**
 * Clamp repeats the edge colors beyond a gradient's start and end points.
 */
@JvmName("getClamp")
fun TileMode.Companion.clampOf(): TileMode = Clamp

/**
 * Used with combineOf, Difference keeps path1 minus path2.
 */
@JvmName("getDifference")
fun PathOperation.Companion.differenceOf(): PathOperation = Difference

// ---- modifiers, shapes, arrangements

@JvmName("padding")
fun Modifier.paddingAll(all: Dp): Modifier = padding(all)

/**
 * horizontal goes to start and end, vertical to top and bottom.
 */
@JvmName("padding")
fun Modifier.paddingHV(horizontal: Dp, vertical: Dp): Modifier = padding(horizontal, vertical)

/**
 * start and end follow layout direction, so in right-to-left layout start is the right side.
 */
@JvmName("padding")
fun Modifier.paddingEach(start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier = padding(start, top, end, bottom)

@JvmName("size")
fun Modifier.sizeOf(width: Dp, height: Dp): Modifier = size(width, height)

@JvmName("width")
fun Modifier.widthOf(width: Dp): Modifier = width(width)

/**
 * Moves the content without changing its measured size. Positive x moves right in left-to-right
 * layout and left in right-to-left layout.
 */
@JvmName("offset")
fun Modifier.offsetOf(x: Dp, y: Dp): Modifier = offset(x, y)

/**
 * The three PaddingValues forms take one, two and four floats on the JVM, which keeps them apart
 * under one name.
 */
@JvmName("PaddingValues")
fun paddingValuesOf(all: Dp): PaddingValues = PaddingValues(all)

@JvmName("PaddingValues")
fun paddingValuesOf(horizontal: Dp, vertical: Dp): PaddingValues = PaddingValues(horizontal, vertical)

@JvmName("PaddingValues")
fun paddingValuesOf(start: Dp, top: Dp, end: Dp, bottom: Dp): PaddingValues = PaddingValues(start, top, end, bottom)

@JvmName("size")
fun Modifier.sizeOf(size: Dp): Modifier = size(size)

@JvmName("height")
fun Modifier.heightOf(height: Dp): Modifier = height(height)

/**
 * The shape bounds only the background fill; it does not clip the content drawn after it.
 */
@JvmName("background")
fun Modifier.backgroundOf(color: Color, shape: Shape): Modifier = background(color, shape)

/**
 * This form takes no indication argument; the clickable form below takes one, so the two differ in
 * arity on the JVM. When enabled is false, taps are ignored.
 */
@JvmName("clickable")
fun Modifier.clickableOf(
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    interactionSource: MutableInteractionSource?,
    onClick: () -> Unit,
): Modifier = clickable(enabled, onClickLabel, role, interactionSource, onClick)

/**
 * A fixed corner size in Dp, as opposed to a percentage of the shape.
 */
@JvmName("CornerSize")
fun cornerSizeOf(size: Dp): CornerSize = CornerSize(size)

/**
 * The sides are absolute left and right, not start and end, so they are not mirrored in
 * right-to-left layout.
 */
@JvmName("WindowInsets")
fun windowInsetsOf(left: Dp, top: Dp, right: Dp, bottom: Dp): WindowInsets = WindowInsets(left, top, right, bottom)

/**
 * Only the animation is given, so repeatMode stays at Restart and each cycle begins again from the
 * initial value.
 */
@JvmName("infiniteRepeatable")
fun <T> infiniteRepeatableOf(animation: DurationBasedAnimationSpec<T>): InfiniteRepeatableSpec<T> = infiniteRepeatable(animation)

/**
 * As a suspend function it takes an extra Continuation parameter on the JVM and stays suspended
 * while taps are being watched. Only onTap is set; the double-tap, long-press and press handlers
 * keep their defaults.
 */
@JvmName("detectTapGestures")
suspend fun PointerInputScope.detectTapGesturesOf(onTap: ((Offset) -> Unit)?) = detectTapGestures(onTap = onTap)

/**
 * A null indication draws no press feedback, and interactionSource may also be null.
 */
@JvmName("clickable")
fun Modifier.clickableOf(
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    onClick: () -> Unit,
): Modifier = clickable(interactionSource, indication, enabled, onClickLabel, role, onClick)

/**
 * The same radius on all four corners.
 */
@JvmName("RoundedCornerShape")
fun roundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size)

/**
 * Corners go in order topStart, topEnd, bottomEnd, bottomStart, clockwise from the top start; in
 * right-to-left layout the start corners move to the right.
 */
@JvmName("RoundedCornerShape")
fun roundedCornerShape(topStart: Dp, topEnd: Dp, bottomEnd: Dp, bottomStart: Dp): RoundedCornerShape =
    RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)

/**
 * space goes only between neighboring children, not before the first or after the last: three
 * children with 8.dp get 16.dp of gaps in all.
 */
@JvmName("spacedBy")
fun Arrangement.spacedByOf(space: Dp): Arrangement.HorizontalOrVertical = spacedBy(space)

// ---- calls that leave some arguments to their defaults (one form per set of given arguments)

@JvmName("Font")
fun fontOfResId(resId: Int) = Font(resId = resId)

/**
 * Every other Font argument keeps its default, such as a normal style.
 */
@JvmName("Font")
fun fontOfResIdWeight(resId: Int, weight: FontWeight) = Font(resId = resId, weight = weight)

/**
 * Every field is unspecified, so merging this into another style changes nothing; each SpanStyle
 * form below sets only the fields in its name.
 */
@JvmName("SpanStyle")
fun spanStyleOf() = SpanStyle()

@JvmName("SpanStyle")
fun spanStyleOfFontSize(fontSize: TextUnit) = SpanStyle(fontSize = fontSize)

/**
 * A null fontStyle leaves the style to whatever this span is merged with, as does a null in the
 * other nullable fields.
 */
@JvmName("SpanStyle")
fun spanStyleOfFontStyle(fontStyle: FontStyle?) = SpanStyle(fontStyle = fontStyle)

@JvmName("SpanStyle")
fun spanStyleOfFontWeight(fontWeight: FontWeight?) = SpanStyle(fontWeight = fontWeight)

@JvmName("SpanStyle")
fun spanStyleOfFontWeightFontFamily(
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
) = SpanStyle(fontWeight = fontWeight, fontFamily = fontFamily)

@JvmName("SpanStyle")
fun spanStyleOfTextDecoration(textDecoration: TextDecoration?) = SpanStyle(textDecoration = textDecoration)

@JvmName("SpanStyle")
fun spanStyleOfColorTextDecoration(color: Color, textDecoration: TextDecoration?) =
    SpanStyle(color = color, textDecoration = textDecoration)

/**
 * Wraps one color as a Brush for the Brush-taking draw calls below.
 */
@JvmName("SolidColor")
fun solidColorOf(color: Color) = SolidColor(color)

/**
 * Fields not named here, such as letterSpacing and textAlign, stay unspecified. lineHeight in sp
 * is absolute, while in em it scales with fontSize.
 */
@JvmName("TextStyle")
fun textStyleOfColorFontSizeFontWeightFontFamilyLineHeight(
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    lineHeight: TextUnit,
) = TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily, lineHeight = lineHeight)

@JvmName("TextStyle")
fun textStyleOfColorFontSizeFontWeightLineHeight(
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    lineHeight: TextUnit,
) = TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight, lineHeight = lineHeight)

/**
 * With no arguments, size changes animate with the default spring and there is no finish listener.
 */
@JvmName("animateContentSize")
fun Modifier.animateContentSizeOf() = animateContentSize()

@JvmName("background")
fun Modifier.backgroundOfColor(color: Color) = background(color = color)

/**
 * Replaces only alpha and keeps red, green, blue and color space: Black copied with 0.5 gives
 * half-transparent black.
 */
@JvmName("copy")
fun Color.copyOfAlpha(alpha: Float) = copy(alpha = alpha)

/**
 * TextStyle.copy keeps every receiver field that is not named, so each copy form here changes only
 * what its name lists. The forms are told apart on the JVM by the count and types of their
 * parameters.
 */
@JvmName("copy")
fun TextStyle.copyOfColor(color: Color) = copy(color = color)

@JvmName("copy")
fun TextStyle.copyOfColorFontFamily(
    color: Color,
    fontFamily: FontFamily?,
) = copy(color = color, fontFamily = fontFamily)

@JvmName("copy")
fun TextStyle.copyOfColorFontSizeLineHeight(
    color: Color,
    fontSize: TextUnit,
    lineHeight: TextUnit,
) = copy(color = color, fontSize = fontSize, lineHeight = lineHeight)

@JvmName("copy")
fun TextStyle.copyOfColorFontWeight(
    color: Color,
    fontWeight: FontWeight?,
) = copy(color = color, fontWeight = fontWeight)

@JvmName("copy")
fun TextStyle.copyOfFontWeight(fontWeight: FontWeight?) = copy(fontWeight = fontWeight)

/**
 * Fills a circle of radius pixels around center with brush.
 */
@JvmName("drawCircle")
fun DrawScope.drawCircleOfBrushRadiusCenter(
    brush: Brush,
    radius: Float,
    center: Offset,
) = drawCircle(brush = brush, radius = radius, center = center)

/**
 * cap stays at its default, Butt, so the ends are flat; the next form adds cap.
 */
@JvmName("drawLine")
fun DrawScope.drawLineOfBrushStartEndStrokeWidth(
    brush: Brush,
    start: Offset,
    end: Offset,
    strokeWidth: Float,
) = drawLine(brush = brush, start = start, end = end, strokeWidth = strokeWidth)

@JvmName("drawLine")
fun DrawScope.drawLineOfBrushStartEndStrokeWidthCap(
    brush: Brush,
    start: Offset,
    end: Offset,
    strokeWidth: Float,
    cap: StrokeCap,
) = drawLine(brush = brush, start = start, end = end, strokeWidth = strokeWidth, cap = cap)

/**
 * A null pathEffect draws a solid line, while a dash effect makes it dashed.
 */
@JvmName("drawLine")
fun DrawScope.drawLineColorOfColorStartEndPathEffect(
    color: Color,
    start: Offset,
    end: Offset,
    pathEffect: PathEffect?,
) = drawLine(color = color, start = start, end = end, pathEffect = pathEffect)

/**
 * topLeft and size keep their defaults, so the rectangle fills the whole DrawScope.
 */
@JvmName("drawRect")
fun DrawScope.drawRectOfColor(color: Color) = drawRect(color = color)

@JvmName("drawRoundRect")
fun DrawScope.drawRoundRectOfBrushTopLeftSizeCornerRadius(
    brush: Brush,
    topLeft: Offset,
    size: Size,
    cornerRadius: CornerRadius,
) = drawRoundRect(brush = brush, topLeft = topLeft, size = size, cornerRadius = cornerRadius)

/**
 * With BlendMode.Clear this erases the rounded rectangle's area to transparent instead of painting
 * color.
 */
@JvmName("drawRoundRect")
fun DrawScope.drawRoundRectColorOfColorTopLeftSizeCornerRadiusBlendMode(
    color: Color,
    topLeft: Offset,
    size: Size,
    cornerRadius: CornerRadius,
    blendMode: BlendMode,
) = drawRoundRect(color = color, topLeft = topLeft, size = size, cornerRadius = cornerRadius, blendMode = blendMode)

/**
 * Draws at the DrawScope's origin in the colors stored in the layout result; the two forms below
 * add color and topLeft.
 */
@JvmName("drawText")
fun DrawScope.drawTextOfTextLayoutResult(
    textLayoutResult: TextLayoutResult,
) = drawText(textLayoutResult = textLayoutResult)

@JvmName("drawText")
fun DrawScope.drawTextOfTextLayoutResultColorTopLeft(
    textLayoutResult: TextLayoutResult,
    color: Color,
    topLeft: Offset,
) = drawText(textLayoutResult = textLayoutResult, color = color, topLeft = topLeft)

@JvmName("drawText")
fun DrawScope.drawTextOfTextLayoutResultTopLeft(
    textLayoutResult: TextLayoutResult,
    topLeft: Offset,
) = drawText(textLayoutResult = textLayoutResult, topLeft = topLeft)

/**
 * expandFrom picks the edge the content grows out of while it is revealed.
 */
@JvmName("expandVertically")
fun expandVerticallyOfExpandFrom(expandFrom: Alignment.Vertical) = expandVertically(expandFrom = expandFrom)

@JvmName("fadeIn")
fun fadeInOf() = fadeIn()

@JvmName("fadeOut")
fun fadeOutOf() = fadeOut()

/**
 * Uses the default constraints, which set no width limit, so the text breaks only at its own
 * newlines.
 */
@JvmName("measure")
fun TextMeasurer.measureOfTextStyle(text: String, style: TextStyle) = measure(text = text, style = style)

/**
 * The form below omits enabled, so the pull gesture stays enabled by default.
 */
@JvmName("pullToRefresh")
fun Modifier.pullToRefreshOfIsRefreshingStateEnabledOnRefresh(
    isRefreshing: Boolean,
    state: PullToRefreshState,
    enabled: Boolean,
    onRefresh: () -> Unit,
) = pullToRefresh(isRefreshing = isRefreshing, state = state, enabled = enabled, onRefresh = onRefresh)

@JvmName("pullToRefresh")
fun Modifier.pullToRefreshOfIsRefreshingStateOnRefresh(
    isRefreshing: Boolean,
    state: PullToRefreshState,
    onRefresh: () -> Unit,
) = pullToRefresh(isRefreshing = isRefreshing, state = state, onRefresh = onRefresh)

@JvmName("shrinkVertically")
fun shrinkVerticallyOf() = shrinkVertically()

/**
 * initialOffsetY receives the content's full height in pixels: { it } starts one height below the
 * final position, and { -it } one height above.
 */
@JvmName("slideInVertically")
fun slideInVerticallyOfInitialOffsetY(
    initialOffsetY: (Int) -> Int,
) = slideInVertically(initialOffsetY = initialOffsetY)

@JvmName("slideOutVertically")
fun slideOutVerticallyOf() = slideOutVertically()

// ---- composables

@JvmName("Text")
@Composable
fun TextOf(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    autoSize: TextAutoSize? = null,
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
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = Text(
    text, modifier, color, autoSize, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
    textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
)

/**
 * Named arguments bind Text's overload without autoSize, so this JVM parameter list lacks that
 * slot and can share the name Text with the form above.
 */
@JvmName("Text")
@Composable
fun TextWithoutAutoSizeOf(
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
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = Text(
    text = text, modifier = modifier, color = color, fontSize = fontSize, fontStyle = fontStyle, fontWeight = fontWeight,
    fontFamily = fontFamily, letterSpacing = letterSpacing, textDecoration = textDecoration, textAlign = textAlign,
    lineHeight = lineHeight, overflow = overflow, softWrap = softWrap, maxLines = maxLines, minLines = minLines,
    onTextLayout = onTextLayout, style = style,
)

/**
 * Arguments pass by position, so their order must stay exactly that of Scaffold; swapping two
 * Color or two lambda parameters here would still compile. contentColor defaults from
 * containerColor, so a call that sets only the container gets a matching content color.
 */
@JvmName("Scaffold")
@Composable
fun ScaffoldOf(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor),
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(
    modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition, containerColor,
    contentColor, contentWindowInsets, content,
)

/**
 * topAppBarColors replaces Unspecified colors with the theme's top app bar defaults.
 */
@JvmName("topAppBarColors")
@Composable
fun TopAppBarDefaults.topAppBarColorsOf(
    containerColor: Color = Color.Unspecified,
    scrolledContainerColor: Color = Color.Unspecified,
    navigationIconContentColor: Color = Color.Unspecified,
    titleContentColor: Color = Color.Unspecified,
    actionIconContentColor: Color = Color.Unspecified,
    subtitleContentColor: Color = Color.Unspecified,
): TopAppBarColors = topAppBarColors(
    containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor,
    subtitleContentColor,
)

/**
 * colors defaults to topAppBarColors(), which reads the theme during composition. With a null
 * scrollBehavior the bar does not react to scrolling.
 */
@OptIn(ExperimentalMaterial3Api::class)
@JvmName("TopAppBar")
@Composable
fun TopAppBarOf(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {},
    expandedHeight: Dp = TopAppBarDefaults.TopAppBarExpandedHeight,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
) = TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, scrollBehavior)

/**
 * disabledContentColor derives from the resolved contentColor, which in turn derives from
 * containerColor. Passing only a container color gives its matching content color, and that same
 * color at 0.38 alpha for the disabled state.
 */
@JvmName("cardColors")
@Composable
fun CardDefaults.cardColorsOf(
    containerColor: Color = Color.Unspecified,
    contentColor: Color = contentColorFor(containerColor),
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = contentColor.copy(alpha = 0.38f),
): CardColors = cardColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

/**
 * All four colors default to Unspecified, and buttonColors replaces each with the theme's button
 * color.
 */
@JvmName("buttonColors")
@Composable
fun ButtonDefaults.buttonColorsOf(
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = Color.Unspecified,
): ButtonColors = buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

/**
 * contentColor defaults to LocalContentColor.current, the color set by the enclosing content, and
 * the disabled form is that color at 0.38 alpha.
 */
@JvmName("iconButtonColors")
@Composable
fun IconButtonDefaults.iconButtonColorsOf(
    containerColor: Color = Color.Unspecified,
    contentColor: Color = LocalContentColor.current,
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = contentColor.copy(alpha = 0.38f),
): IconButtonColors = iconButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

/**
 * Draws the bitmap fully opaque by default, scaled with FilterQuality.Low.
 */
@JvmName("Image")
@Composable
fun ImageOf(
    bitmap: ImageBitmap,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = FilterQuality.Low,
) = Image(bitmap, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, filterQuality)

/**
 * inlineContent keys are matched against the inline content annotations in text. Unlike the String
 * forms, onTextLayout is non-null and defaults to an empty lambda.
 */
@JvmName("Text")
@Composable
fun AnnotatedTextOf(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    autoSize: TextAutoSize? = null,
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
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) = Text(
    text, modifier, color, autoSize, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
    textAlign, lineHeight, overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style,
)

/**
 * There is no progress argument, so the indicator is indeterminate and keeps spinning; strokeCap
 * and trackColor default to the indeterminate values.
 */
@OptIn(ExperimentalMaterial3Api::class)
@JvmName("CircularProgressIndicator")
@Composable
fun CircularProgressIndicatorOf(
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.circularColor,
    strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
    trackColor: Color = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
    gapSize: Dp = ProgressIndicatorDefaults.CircularIndicatorTrackGapSize,
) = CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize)

/**
 * An extension on the PullToRefreshDefaults object, so Java passes that object as the first
 * argument. The color and distance defaults read its own properties, and isRefreshing true shows
 * the running state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@JvmName("Indicator")
@Composable
fun PullToRefreshDefaults.IndicatorOf(
    state: PullToRefreshState,
    isRefreshing: Boolean,
    modifier: Modifier = Modifier,
    containerColor: Color = indicatorContainerColor,
    color: Color = indicatorColor,
    maxDistance: Dp = IndicatorMaxDistance,
) = Indicator(state, isRefreshing, modifier, containerColor, color, maxDistance)
