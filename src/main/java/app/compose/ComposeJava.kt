@file:JvmName("ComposeJava")

package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.FabPosition
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.Role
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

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

@JvmName("set")
fun <T> updaterSet(composer: Composer, value: Int, block: T.(Int) -> Unit) = Updater<T>(composer).set(value, block)

@JvmName("reconcile")
fun <T> updaterReconcile(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)

// ---- boxed value classes

@JvmName("boxColor")
fun boxColor(value: Long): Color? = Color(value.toULong())

@JvmName("unboxColor")
fun unboxColor(color: Color?): Long = color!!.value.toLong()

@JvmName("boxTextAlign")
fun boxTextAlign(value: Int): TextAlign? = TextAlign.valueOf(value)

@JvmName("toArgb")
fun colorToArgb(color: Color): Int = color.toArgb()

@JvmName("getWidth")
fun sizeWidth(size: Size): Float = size.width

@JvmName("getHeight")
fun sizeHeight(size: Size): Float = size.height

@JvmName("boxDp")
fun boxDp(value: Dp): Dp? = value

@JvmName("unboxDp")
fun unboxDp(value: Dp?): Dp = value!!

@JvmName("getSize")
fun DrawScope.sizeOf(): Size = size

@JvmName("getSize")
fun TextLayoutResult.sizeOf(): IntSize = size

@JvmName("getSize")
fun LayoutCoordinates.sizeOf(): IntSize = size

@JvmName("toPx")
fun Density.toPxOf(value: Dp): Float = value.toPx()

@JvmName("roundToPx")
fun Density.roundToPxOf(value: Dp): Int = value.roundToPx()

@JvmName("toDp")
fun Density.toDpOf(value: Int): Dp = value.toDp()

@JvmName("toDp")
fun Density.toDpOf(value: Float): Dp = value.toDp()

@JvmName("toSp")
fun Density.toSpOf(value: Dp): TextUnit = value.toSp()

@JvmName("Rect")
fun rectOf(offset: Offset, size: Size): Rect = Rect(offset, size)

// ---- constants of value classes

@JvmName("getBlack")
fun Color.Companion.blackOf(): Color = Black

@JvmName("getGray")
fun Color.Companion.grayOf(): Color = Gray

@JvmName("getGreen")
fun Color.Companion.greenOf(): Color = Green

@JvmName("getLightGray")
fun Color.Companion.lightGrayOf(): Color = LightGray

@JvmName("getTransparent")
fun Color.Companion.transparentOf(): Color = Transparent

@JvmName("getUnspecified")
fun Color.Companion.unspecifiedOf(): Color = Unspecified

@JvmName("getWhite")
fun Color.Companion.whiteOf(): Color = White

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

@JvmName("getMaxWidth")
fun BoxWithConstraintsScope.maxWidthOf(): Dp = maxWidth

@JvmName("getMaxHeight")
fun BoxWithConstraintsScope.maxHeightOf(): Dp = maxHeight

// ---- modifiers, shapes, arrangements

@JvmName("padding")
fun Modifier.paddingAll(all: Dp): Modifier = padding(all)

@JvmName("padding")
fun Modifier.paddingHV(horizontal: Dp, vertical: Dp): Modifier = padding(horizontal, vertical)

@JvmName("padding")
fun Modifier.paddingEach(start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier = padding(start, top, end, bottom)

@JvmName("size")
fun Modifier.sizeOf(width: Dp, height: Dp): Modifier = size(width, height)

@JvmName("width")
fun Modifier.widthOf(width: Dp): Modifier = width(width)

@JvmName("offset")
fun Modifier.offsetOf(x: Dp, y: Dp): Modifier = offset(x, y)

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

@JvmName("background")
fun Modifier.backgroundOf(color: Color, shape: Shape): Modifier = background(color, shape)

@JvmName("clickable")
fun Modifier.clickableOf(
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    interactionSource: MutableInteractionSource?,
    onClick: () -> Unit,
): Modifier = clickable(enabled, onClickLabel, role, interactionSource, onClick)

@JvmName("RoundedCornerShape")
fun roundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size)

@JvmName("RoundedCornerShape")
fun roundedCornerShape(topStart: Dp, topEnd: Dp, bottomEnd: Dp, bottomStart: Dp): RoundedCornerShape =
    RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)

@JvmName("spacedBy")
fun Arrangement.spacedByOf(space: Dp): Arrangement.HorizontalOrVertical = spacedBy(space)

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

@JvmName("cardColors")
@Composable
fun CardDefaults.cardColorsOf(
    containerColor: Color = Color.Unspecified,
    contentColor: Color = contentColorFor(containerColor),
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = contentColor.copy(alpha = 0.38f),
): CardColors = cardColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
