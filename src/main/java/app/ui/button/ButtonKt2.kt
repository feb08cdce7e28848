/*
 * Renders a rounded button with a single-line label and optional leading and trailing icons, in
 * one of three styles. Button first settles the effective style. It then picks a color set through
 * colorsFor and a dimension set through dimensionsFor, unless the caller passes dimensions, which
 * replaces the whole set. The pressed state of the shared interaction source decides between
 * normal and tap colors. buttonModifier turns those choices into clip, background, border and
 * click handling on the outer Box, while Link buttons attach the click to each content child
 * instead.
 */
@file:JvmName("ButtonKt")

package app.ui.button

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.ui.compose.renderIcon
import com.zenderia.ui.controls.button.ButtonSize
import com.zenderia.ui.controls.button.ButtonStyle
import com.zenderia.ui.controls.icons.IconSize
import com.zenderia.ui.foundation.icons.Icons
import com.zenderia.ui.foundation.spacing.Spacing
import typography.AppTypography as Typography
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/**
 * フォーカスカラーやタップ時のエフェクトを持つボタンコンポーネント。
 *
 * サポートされているボタンスタイルは以下の3種類：
 * - Fill: 標準的なボタン。背景色が前景色となり、テキストに反映される
 * - Outline: 背景なしのアウトラインボタン
 * - Link: テキストのみ。背景なし、境界線なし
 *
 * Fill、Outlineボタンには背景色を透明にする機能があり、これを有効にすると背景色が透明になる。
 *
 * ボタンの形状は角を丸めた矩形となる。
 *
 * ボタンサイズと状態に応じて以下がカスタマイズ可能：
 * - 水平方向のパディング
 * - 角丸のサイズ
 * - アイコンとテキスト間のスペース
 * - ラベルの段落スタイル
 * - アイコンサイズ
 *
 * このコンポーネントはComposeUIのClickable上に構築されており、タップ時のエフェクトと無効化ステートを扱う。
 *
 * @param modifier 任意のレイアウトカスタマイズ用Modifier
 * @param style ボタンスタイル（デフォルトはButtonStyle.Fill）
 * @param size ボタンサイズ（デフォルトはButtonSize.Medium）
 * @param colors ボタンのカラースキーム
 * @param text ボタンラベル
 * @param icon 先頭に表示するアイコン（オプション）
 * @param trailingIcon 末尾に表示するアイコン（オプション）
 * @param transparentBackground 背景色を透明にしてテキスト/アイコンのみ表示したい場合にtrue
 * @param enabled ボタンの無効化制御（falseの場合タップ不可）
 * @param interactionSource ButtonPressに対するカスタムMutableInteractionSource。
 * @param dimensions カスタムディメンション設定（デフォルト設定で足りない場合のみ使用）
 * @param onClick ボタンクリック時の処理
 */
@Composable
public fun Button(
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Fill,
    size: ButtonSize = ButtonSize.Medium,
    colors: ButtonColorScheme,
    text: String,
    icon: Icons? = null,
    trailingIcon: Icons? = null,
    transparentBackground: Boolean = false,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    dimensions: ViButtonAppearance? = null,
    onClick: () -> Unit = {},
) {
    // Linkスタイルはdisable時はFillボタンに変化します
    val buttonStyle = if (style == ButtonStyle.Link && !enabled) ButtonStyle.Fill else style

    // 色の設定
    val colorStyle = colorsFor(buttonStyle, colors, transparentBackground)

    // ディメンションの設定
    val dimensionStyle = dimensions ?: dimensionsFor(size, buttonStyle)

    // Pressed state comes from whichever clickable shares this interaction source: the outer one
    // for Fill and Outline, the content ones for Link. Each press recomposes the button with the
    // tap colors chosen below.
    val tapInUse by interactionSource.collectIsPressedAsState()

    // タップ時の色反映
    val currentContainerColor = if (tapInUse) colorStyle.containerColorOnTap else colorStyle.containerColor
    // This color applies only while enabled; a disabled button takes disabledContentColor below,
    // whatever the press state.
    val currentContentColor = if (tapInUse) colorStyle.contentColorOnTap else colorStyle.contentColor
    val currentBorderColor = if (tapInUse) colorStyle.borderColorOnTap else colorStyle.borderColor

    // The padding comes after buttonModifier, so it lies inside the clipped, tinted and clickable
    // area; for Link it is zero with default dimensions. The contentColor argument receives the
    // container color because buttonModifier uses it as the enabled background.
    val outerModifier = modifier
        .buttonModifier(
            style = buttonStyle,
            dimensions = dimensionStyle,
            enabled = enabled,
            colors = colorStyle,
            contentColor = currentContainerColor,
            borderColor = currentBorderColor,
            interactionSource = interactionSource,
            onClick = onClick
        )
        .padding(horizontal = dimensionStyle.horizontalPadding)

    // For Link, this clickable is added separately to each icon and to the label, all sharing one
    // interaction source, so pressing any of them switches all three to tap colors; the Box itself
    // gets no click handler in that case.
    val contentModifier = Modifier
        .then(
            if (buttonStyle == ButtonStyle.Link) //Linkボタンの場合にはクリック処理をコンテンツ側に置く
                Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,// rippleエフェクトを無効化
                    enabled = enabled,
                    onClick = onClick,
                )
            else Modifier,
        )

    val contentColor =
        if (enabled) currentContentColor
        else colorStyle.disabledContentColor

    // The Box carries all decoration and centers the Row, so content stays centered when the
    // caller's modifier makes the button wider than its content.
    Box(
        modifier = outerModifier,
        contentAlignment = Alignment.Center,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 先頭アイコンの表示
            icon?.let {
                // Uses the resolved icon size and the same enabled or disabled tint as the label.
                renderIcon(
                    modifier = contentModifier,
                    icon = it,
                    size = dimensionStyle.iconSize,
                    tint = contentColor
                )
            }

            // ラベルの表示
            if (text.isNotEmpty()) {
                // Start and end padding appear only beside an icon that is present; e.g. Medium
                // with only a leading icon and default dimensions gives start = Spacing.small and
                // end = zero. An empty text skips the label entirely, so two icons then sit side
                // by side with no gap.
                Text(
                    text = text,
                    modifier = contentModifier
                        .padding(
                            start = if (icon != null) dimensionStyle.iconTextPadding else Spacing.zero.value,
                            end = if (trailingIcon != null) dimensionStyle.iconTextPadding else Spacing.zero.value,
                        ),
                    color = contentColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = dimensionStyle.textStyle,
                )
            }

            // 末尾アイコンの表示
            trailingIcon?.let {
                // The trailing icon has no padding of its own; the gap comes from the label's end
                // padding.
                renderIcon(
                    contentModifier,
                    icon = it,
                    size = dimensionStyle.iconSize,
                    tint = contentColor
                )
            }
        }
    }
}

/**
 * ボタンのスタイルに応じた色セット取得
 *
 * @param style ボタンスタイル
 * @param colors ボタンのカラースキーム
 * @param transparentBackground ボタンの背景色を透明にするかどうか
 */
private fun colorsFor(
    style: ButtonStyle,
    colors: ButtonColorScheme,
    transparentBackground: Boolean
): ViButtonColors = when (style) {
    // The when covers all three styles as an expression, so any added ButtonStyle value must be
    // handled here before the code compiles.
    ButtonStyle.Fill -> colors.fillColors(transparentBackground)
    ButtonStyle.Outline -> colors.outlineColors(transparentBackground)
    // Link takes no transparentBackground flag, since its container color is transparent in every
    // case.
    ButtonStyle.Link -> colors.linkColors()
}

/**
 * ボタンスタイルに応じたディメンションスタイル（パディング、アイコンサイズ、テキストスタイルなど）取得
 *
 * @param buttonSize ボタンのサイズ
 * @param buttonStyle ボタンスタイル
 */
private fun dimensionsFor(
    buttonSize: ButtonSize,
    buttonStyle: ButtonStyle,
): ViButtonAppearance {
    // アイコンサイズ設定
    val iconSize = when (buttonSize) {
        // Sizes share icon sizes in pairs; e.g. Large resolves to IconSize.Small, and only XLarge
        // gets IconSize.Normal.
        ButtonSize.XSmall, ButtonSize.Small -> IconSize.XSmall
        ButtonSize.Medium, ButtonSize.Large -> IconSize.Small
        ButtonSize.XLarge -> IconSize.Normal
    }

    // roundedCorners is filled from verticalPadding, whose result is used only as the corner
    // radius. Because Button passes the effective style, a disabled Link, already turned into
    // Fill, gets Fill spacing, corners and text style.
    return ViButtonAppearance(
        iconTextPadding = iconSpacing(buttonSize),
        iconSize = iconSize,
        horizontalPadding = horizontalPadding(buttonSize, buttonStyle),
        roundedCorners = verticalPadding(buttonSize, buttonStyle),
        textStyle = textStyleFor(buttonSize, buttonStyle),
    )
}

/**
 * スタイルに応じたボタンのModifier設定
 *
 * @param style ボタンスタイル
 * @param dimensions ボタンのディメンション設定
 * @param enabled ボタンの有効/無効
 * @param colors ボタンのカラー設定
 * @param contentColor タップ状態を反映した背景色
 * @param borderColor タップ状態を反映した境界線色
 * @param interactionSource タップイベントを処理するためのInteractionSource
 * @param onClick ボタンクリック時の処理
 */
@Composable
private fun Modifier.buttonModifier(
    style: ButtonStyle,
    dimensions: ViButtonAppearance,
    enabled: Boolean,
    colors: ViButtonColors,
    contentColor: Color,
    borderColor: Color,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
): Modifier {
    // BackgroundとBorderカラーの決定
    val backgroundColor =
        if (enabled) {
            // Enabled Link buttons always draw a transparent background; other styles use the
            // tap-aware container color passed in.
            when (style) {
                ButtonStyle.Link -> Color.Transparent
                else -> contentColor
            }
        } else {
            // Disabled buttons ignore press state and use the fixed disabled container color.
            colors.disabledContainerColor
        }
    // The border stroke is still drawn when disabled, only in a transparent color.
    val borderColor =
        if (enabled) {
            borderColor
        } else {
            Color.Transparent
        }

    // Clip and border use the same shape, so the stroke follows the clipped outline. The ripple is
    // remembered with the tap color as its key, so it follows changes to that color.
    return this
        .clip(RoundedCornerShape(dimensions.roundedCorners))
        .background(backgroundColor)
        .border(
            border = BorderStroke(Spacing.xxxxSmall.value, borderColor),
            shape = RoundedCornerShape(dimensions.roundedCorners)
        )
        .then(
            if (style != ButtonStyle.Link)
                Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = remember(colors.containerColorOnTap) { ripple(color = colors.containerColorOnTap) },
                    enabled = enabled,
                    onClick = onClick,
                )
            else Modifier,
        )
}

/**
 * With transparentBackground, all three container colors (normal, disabled, tapped) become
 * transparent while the content colors stay, so only the label and icons show.
 */
private fun ButtonColorScheme.fillColors(transparentBackground: Boolean): ViButtonColors =
    ViButtonColors(
        containerColor = if (transparentBackground) Color.Transparent else this.containerColor,
        contentColor = this.contentColor,
        disabledContainerColor = if(transparentBackground) Color.Transparent else this.disabledContainerColor,
        disabledContentColor = this.disabledContentColor,
        containerColorOnTap = if (transparentBackground) Color.Transparent else this.containerColorOnTap,
        contentColorOnTap = this.contentColorOnTap,
    )

/**
 * Only the container, content and disabled content colors are set; the other fields keep
 * ViButtonColors's default values.
 */
private fun ButtonColorScheme.linkColors(): ViButtonColors = ViButtonColors(
    containerColor = Color.Transparent,
    contentColor = this.disabledBorderColor,
    disabledContentColor = this.disabledContentColorOnTap,
)

/**
 * transparentBackground clears the normal and disabled container colors; the tap-time container
 * color is not set here and keeps its default.
 */
private fun ButtonColorScheme.outlineColors(transparentBackground: Boolean): ViButtonColors =
    ViButtonColors(
        containerColor = if(transparentBackground) Color.Transparent else this.containerColorOnTap,
        contentColor = this.disabledContainerColorOnTap,
        borderColor = this.disabledContainerColorOnTap,
        disabledContainerColor = if(transparentBackground) Color.Transparent else this.disabledBorderColorOnTap,
        disabledContentColor = this.contentColorOnTap,
        borderColorOnTap = this.contentColorOnTap,
    )

/**
 * ボタンサイズとスタイルに応じた水平方向のパディング取得
 */
private fun horizontalPadding(
    buttonSize: ButtonSize,
    buttonStyle: ButtonStyle,
): Dp {
    // Small, Medium and Large share Spacing.regular, while XSmall and XLarge each take their own
    // value.
    val desireSize =
        when (buttonSize) {
            ButtonSize.XSmall -> Spacing.small.value
            ButtonSize.Small -> Spacing.regular.value
            ButtonSize.Medium -> Spacing.regular.value
            ButtonSize.Large -> Spacing.regular.value
            ButtonSize.XLarge -> Spacing.xMedium.value
        }
    // Link always gets zero, whatever the size; e.g. XLarge Link gives zero instead of
    // Spacing.xMedium.
    return when (buttonStyle) {
        ButtonStyle.Link -> Spacing.zero.value
        else -> desireSize
    }
}

/**
 * ボタンスタイルとサイズに応じた角丸サイズ取得
 *
 * @param buttonSize　ボタンのサイズ
 * @param buttonStyle ボタンのスタイル
 */
private fun verticalPadding(
    buttonSize: ButtonSize,
    buttonStyle: ButtonStyle,
): Dp {
    // XSmall uses the same radius for every style, and the other sizes give Link a different
    // value; e.g. Medium Fill gives Spacing.xxSmall and Medium Link gives Spacing.xxxSmall.
    return when (buttonSize) {
        ButtonSize.XSmall -> Spacing.xxxSmall.value
        ButtonSize.Small -> if (buttonStyle == ButtonStyle.Link) Spacing.xxxSmall.value else Spacing.xxSmall.value
        ButtonSize.Medium -> if (buttonStyle == ButtonStyle.Link) Spacing.xxxSmall.value else Spacing.xxSmall.value
        ButtonSize.Large -> if (buttonStyle == ButtonStyle.Link) Spacing.xxxSmall.value else Spacing.xxSmall.value
        ButtonSize.XLarge -> if (buttonStyle == ButtonStyle.Link) Spacing.xxSmall.value else Spacing.small.value
    }
}

/**
 * ボタンサイズに応じたアイコンとテキスト間のスペース
 *
 * @param buttonSize ボタンのサイズ
 */
private fun iconSpacing(buttonSize: ButtonSize) =
    when (buttonSize) {
        // The result is used as the label's padding next to an icon; XSmall and Small share
        // xxSmall, and the larger three share small.
        ButtonSize.XSmall -> Spacing.xxSmall.value
        ButtonSize.Small -> Spacing.xxSmall.value
        ButtonSize.Medium -> Spacing.small.value
        ButtonSize.Large -> Spacing.small.value
        ButtonSize.XLarge -> Spacing.small.value
    }

/**
 * ボタンサイズとスタイルに応じたラベルのテキストスタイル取得
 */
private fun textStyleFor(buttonSize: ButtonSize, buttonStyle: ButtonStyle): TextStyle {
    // Link labels differ by font weight at the two smallest sizes and by font size at the two
    // largest; Medium returns the shared style unchanged for every style.
    return when (buttonSize){
        ButtonSize.XSmall -> Typography.Button.xSmall.copy(
            fontWeight = if (buttonStyle == ButtonStyle.Link) FontWeight.Normal else FontWeight.SemiBold
        )

        ButtonSize.Small -> Typography.Button.small.copy(
            fontWeight = if (buttonStyle == ButtonStyle.Link) FontWeight.Normal else FontWeight.SemiBold
        )

        // Large and XLarge both start from the large style and override only fontSize; e.g. XLarge
        // Fill gives 16.sp and XLarge Link 18.sp, so at these sizes a Link label is 2 sp bigger.
        ButtonSize.Large -> Typography.Button.large.copy(
            fontSize = if (buttonStyle == ButtonStyle.Link) 16.sp else 14.sp,
        )

        ButtonSize.XLarge -> Typography.Button.large.copy(
            fontSize = if (buttonStyle == ButtonStyle.Link) 18.sp else 16.sp,
        )
        ButtonSize.Medium -> Typography.Button.medium
    }
}
