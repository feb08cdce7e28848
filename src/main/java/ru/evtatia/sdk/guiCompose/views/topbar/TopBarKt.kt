/*
 * Builds a themed top app bar with an optional clickable navigation icon, a title slot that fills
 * the free width, and a right-aligned actions slot. The two public TopBarDefault overloads supply
 * theme defaults and always ask for the colored ripple. One passes a custom title slot straight to
 * the private TopBar. The other turns a string into a single-line ellipsized Text through
 * TitleTopBar, then calls TopBar. Spacing, elevation, colors and typography are all read from
 * YooTheme.Instance when the bar is composed.
 */
package ru.evtatia.sdk.guiCompose.views.topbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.DrawableResources
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography

/**
 * Compose component for the top bar with title.
 * Appearance and content can be customized.
 * @param modifier [Modifier] to apply to this top bar
 * @param navigationIcon optional [Painter], react to [navigationClick]
 * @param navigationContentDescription text used by accessibility services (Screen readers).
 * A11y null means that this icon is not part of a11y.
 * @param backgroundColor background color of top bar.
 * @param contentColor content color of all content.
 * @param elevated is need to show elevation
 * @param navigationClick optional listener, react on [navigationIcon] click
 * @param title composable content for displaying inside top bar
 * @param actions optional additional actions
 * @param alwaysBlack use the always black ripple instead of the colored one
 */
@Composable
private fun TopBar(
    modifier: Modifier,
    navigationIcon: Painter?,
    navigationContentDescription: String?,
    navigationClick: () -> Unit,
    title: @Composable RowScope.() -> Unit,
    actions: @Composable RowScope.() -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    elevated: Boolean,
    alwaysBlack: Boolean,
) {
    // Elevation is one of two values: the theme's elevation dimension or none. There is no value
    // in between.
    val elevation: Dp = if (elevated) {
        YooTheme.Instance.dimens.elevation
    } else {
        0.dp
    }
    // The bar is padded by spaceM on the left and right, so the icon and the last action stay
    // clear of the edges.
    TopAppBar(
        modifier = modifier.testTag(tag = "TopBar.root"),
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        contentPadding = PaddingValues(horizontal = YooTheme.Instance.dimens.spaceM),
    ) {
        // Both public overloads pass alwaysBlack as false, so when the bar is reached through them
        // the Colored ripple is used.
        RippleTheme(
            if (alwaysBlack) {
                RippleType.AlwaysBlack
            } else {
                RippleType.Colored
            }
        ) {
            // Sets contentColor again, at alpha 1f, for everything inside. The Icon and any title
            // or action composables that read LocalContentColor or LocalContentAlpha then draw at
            // full opacity, whatever alpha an outer scope set.
            CompositionLocalProvider(
                LocalContentColor provides contentColor,
                LocalContentAlpha provides 1f,
            ) {
                // When the icon is null, its spacer is left out too, so the title starts right at
                // the bar's left padding.
                if (navigationIcon != null) {
                    // The interaction source is remembered so the same one survives recomposition.
                    // The unbounded ripple may draw past the icon's own bounds.
                    Icon(
                        modifier = Modifier
                            .testTag(tag = "TopBar.navigation")
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false),
                                onClick = navigationClick,
                            ),
                        painter = navigationIcon,
                        contentDescription = navigationContentDescription
                    )
                    // Puts a gap of spaceS between the navigation icon and the title.
                    Spacer(modifier = Modifier.padding(end = YooTheme.Instance.dimens.spaceS))
                }
                // With weight 1f, the title row is measured last and gets only the width the icon
                // and actions leave. Actions keep their natural width at the right, and a long
                // title is the part that gets squeezed.
                Row(modifier = Modifier.weight(weight = 1f), verticalAlignment = Alignment.CenterVertically, content = title)
                // spacedBy with Alignment.End puts spaceM between neighbouring actions and pushes
                // the group toward the end of its row.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(YooTheme.Instance.dimens.spaceM, Alignment.End),
                    verticalAlignment = Alignment.CenterVertically,
                    content = actions
                )
            }
        }
    }
}

/**
 * This overload takes a custom title slot. Unless the caller passes an icon, the default
 * navigation icon is loaded with painterResource, so a bar shows an icon by default. The default
 * click does nothing, yet the icon still reacts to clicks with a ripple.
 */
@Composable
fun TopBarDefault(
    modifier: Modifier = Modifier,
    navigationIcon: Painter? = painterResource(id = DrawableResources.navigationIcon),
    navigationContentDescription: String? = null,
    navigationClick: () -> Unit = ::noOpNavigationClick,
    title: @Composable RowScope.() -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = YooTheme.Instance.colors.background,
    contentColor: Color = YooTheme.Instance.colors.text.primary,
    elevated: Boolean = false,
) {
    TopBar(
        modifier = modifier,
        navigationIcon = navigationIcon,
        navigationContentDescription = navigationContentDescription,
        navigationClick = navigationClick,
        title = title,
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevated = elevated,
        alwaysBlack = false,
    )
}

/**
 * This overload takes a string title. A null titleText leaves the title slot empty, but that slot
 * still takes the weighted width, so the actions stay at the right.
 */
@Composable
fun TopBarDefault(
    titleText: String?,
    modifier: Modifier = Modifier,
    navigationIcon: Painter? = painterResource(id = DrawableResources.navigationIcon),
    navigationContentDescription: String? = null,
    navigationClick: () -> Unit = ::noOpClick,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = YooTheme.Instance.colors.background,
    contentColor: Color = YooTheme.Instance.colors.text.primary,
    elevated: Boolean = false,
) {
    TitleTopBar(
        modifier = modifier,
        titleText = titleText,
        navigationIcon = navigationIcon,
        navigationContentDescription = navigationContentDescription,
        navigationClick = navigationClick,
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevated = elevated,
        alwaysBlack = false,
    )
}

/**
 * Composable component showing a top bar with header title
 */
@Composable
private fun TitleTopBar(
    titleText: String?,
    modifier: Modifier,
    navigationIcon: Painter?,
    navigationContentDescription: String?,
    navigationClick: (() -> Unit),
    actions: @Composable RowScope.() -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    elevated: Boolean,
    alwaysBlack: Boolean,
) {
    // Calls the private TopBar declared above. The title takes contentColor, as the icon and the
    // actions do.
    ru.evtatia.sdk.guiCompose.views.topbar.TopBar(
        modifier = modifier,
        navigationIcon = navigationIcon,
        navigationContentDescription = navigationContentDescription,
        navigationClick = navigationClick,
        title = {
            if (titleText != null) {
                // The title is limited to one line and ends in an ellipsis when too long. Its end
                // padding of spaceM keeps it apart from the actions.
                Text(
                    text = titleText,
                    modifier = Modifier
                        .testTag(tag = "TopBar.title")
                        .padding(end = YooTheme.Instance.dimens.spaceM),
                    color = contentColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = YooTheme.Instance.typography.title,
                )
            }
        },
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevated = elevated,
        alwaysBlack = alwaysBlack,
    )
}

/**
 * These two no-op functions are the default click handlers. The custom-title overload uses the
 * first and the string-title overload uses the second.
 */
private fun noOpNavigationClick() = Unit
private fun noOpClick() = Unit
