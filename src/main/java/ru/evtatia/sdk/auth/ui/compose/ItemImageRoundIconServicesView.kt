/*
 * Renders a list row with a circular poster image on the left and, to its right, a one-line title
 * followed by an overlapping stack of service logos. The outer Row owns the click handling and
 * ripple, and LeftImage draws the poster. The inner Row records its own measured width in state,
 * and that state caps the logo box at half of it. The enabled flag both disables clicks and dims
 * the title and logos, and all images load asynchronously through Coil.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import ru.evtatia.sdk.auth.account.model.Service
import ru.evtatia.sdk.auth.account.model.ServiceType
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography

/**
 * Alpha given to the title and the logo stack when enabled is false; the poster image is not
 * dimmed.
 */
const val disabledAlpha = 0.3f
/**
 * Share of the inner row's measured width the logo box may use; a 400 px row at density 2 gives
 * 400 * 0.5 / 2 = 100 dp.
 */
const val rightElementWidthPercent = 0.5f

@Preview
@Composable
private fun ItemImageRoundIconServicesPreview() {
    // Two entries make the overlap visible: the second drawn logo is shifted left by one
    // overlapStep.
    val services = listOf(
        Service(ServiceType.WALLET, "dsd", "https://random.imagecdn.app/200/200"),
        Service(ServiceType.WALLET, "dsd", "https://random.imagecdn.app/200/200")
    )
    ItemImageRoundIconServicesView(
        title = "ddd@dd.cc",
        imagePosterUrl = null,
        services = services,
        onClick = {},
    )
}

/**
 * The item has a round image on the left side.
 * On the right side there is text and a list of service icons.
 *
 * @property title the item text
 * @property imagePosterUrl photo poster url
 * @property services list of service icons
 * @property onClick the callback occurs when the user taps current item
 * @property enabled controls item enabled state
 */
@Composable
fun ItemImageRoundIconServicesView(
    modifier: Modifier = Modifier,
    title: String,
    imagePosterUrl: String?,
    services: List<Service>,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
) {
    // The ripple() indication on the row below is created inside this RippleTheme block with the
    // Colored type.
    RippleTheme(RippleType.Colored) {
        // clickable comes before padding in the chain, so the pressable area and ripple include
        // the start padding as well as the content.
        Row(
            modifier = modifier
                .testTag("ListItem.root")
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = enabled,
                    onClick = onClick,
                )
                .padding(start = YooTheme.Instance.dimens.spaceM)
                .heightIn(min = YooTheme.Instance.dimens.listItemMinHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // LeftImage is a RowScope extension so it can align itself to the top of this row.
            LeftImage(imagePosterUrl)

            // fillMaxWidth here takes whatever width the poster leaves.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = YooTheme.Instance.dimens.listItemMinHeight)
            ) {
                // Services block may take at most half of the row width (in dp)
                var halfWidth by remember { mutableStateOf(Float.MAX_VALUE) }
                // Raw density is needed to turn the measured pixel width into dp for widthIn.
                val density = LocalDensity.current.density
                // onGloballyPositioned runs after layout, so the first frame uses Float.MAX_VALUE
                // (no cap), and writing halfWidth triggers a recomposition with the real cap.
                Row(
                    modifier = Modifier
                        .padding(end = YooTheme.Instance.dimens.spaceM)
                        .fillMaxWidth()
                        .onGloballyPositioned { coordinates ->
                            halfWidth = coordinates.size.width * rightElementWidthPercent / density
                        }
                        .align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A weighted child is measured after the unweighted logo box, so the title
                    // gets only the leftover width and ellipsizes on one line.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .alpha(if (enabled) 1f else disabledAlpha),
                        text = title,
                        color = YooTheme.Instance.colors.text.primary,
                        style = YooTheme.Instance.typography.bodyMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The start padding sits inside the widthIn cap, so it eats into the
                    // half-width allowance.
                    Box(
                        modifier = Modifier
                            .height(YooTheme.Instance.dimens.iconSize)
                            .alpha(if (enabled) 1f else disabledAlpha)
                            .widthIn(max = halfWidth.dp)
                            .padding(start = YooTheme.Instance.dimens.spaceM)
                            .align(Alignment.Top),
                        contentAlignment = Alignment.Center
                    ) {
                        // The list is reversed so its last service gets index 0 with no offset and
                        // is drawn first, underneath. Each earlier service is shifted further left
                        // by overlapStep times its index and drawn on top. With three services,
                        // the first is drawn last at 2 * overlapStep, leftmost and uppermost. An
                        // empty list leaves an empty box that still keeps its height and padding.
                        services.reversed().forEachIndexed { index, service ->
                            AsyncImage(
                                model = service.logoUrl,
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .padding(end = YooTheme.Instance.dimens.overlapStep * index)
                                    .size(YooTheme.Instance.dimens.iconLarge)
                                    .clip(CircleShape)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the poster as an iconSize circle with spaceM padding on top, end and bottom, aligned to
 * the top of the parent row.
 */
@Composable
private fun RowScope.LeftImage(imagePosterUrl: String?) {
    Box(
        modifier = Modifier
            .padding(
                top = YooTheme.Instance.dimens.spaceM,
                end = YooTheme.Instance.dimens.spaceM,
                bottom = YooTheme.Instance.dimens.spaceM,
            )
            .size(YooTheme.Instance.dimens.iconSize)
            .clip(CircleShape)
            .align(Alignment.Top)
    ) {
        // The content lambda only delegates to SubcomposeAsyncImageContent, so no separate loading
        // or error content is supplied.
        SubcomposeAsyncImage(
            model = imagePosterUrl,
            contentDescription = null,
        ) {
            SubcomposeAsyncImageContent()
        }
    }
}
