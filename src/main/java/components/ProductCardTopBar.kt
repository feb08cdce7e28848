/*
 * Lays out the product card's toolbar as one row on a surface that gains a shadow once the content
 * has scrolled. The bar holds no state of its own: each tap only calls the matching callback. The
 * compare icon and its label follow the isInCompare flag passed in, so after a toggle the caller
 * must recompose the bar with the new flag for the icon to change.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.cynetro.vseinstrumenti.R
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import toolbar.ToolbarState

/**
 * The product card's top bar: back on the left; share (only when the product can be shared),
 * compare (a check while the product is in the comparison), favourite and, when given, menu on the
 * right.
 */
@Composable
fun ProductCardTopBar(
    isInCompare: Boolean,
    isShareAvailable: Boolean,
    toolbarState: ToolbarState,
    onBackClick: () -> Unit,
    onShareClick: () -> Unit,
    onCompareClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onMenuClick: (() -> Unit)? = null
) {
    Surface(
        color = AppColors.Palette.surfaceColor,
        shadowElevation = if (toolbarState.scrollFraction > 0f) 4.dp else 0.dp
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().statusBarsPadding(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBackClick) { Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.back)) }
            // The weighted spacer takes all the leftover width, so back stays at the left and
            // every icon after it is pushed to the right edge.
            Spacer(Modifier.weight(1f))
            if (isShareAvailable) {
                IconButton(onClick = onShareClick) { Icon(Icons.Filled.Share, contentDescription = stringResource(R.string.product_card_actions_build_share_action)) }
            }
            IconButton(onClick = onCompareClick) {
                // The icon and its description switch together: Add with compare_add while the
                // product is outside the comparison, and Check with compare_remove while it is
                // inside.
                Icon(
                    if (isInCompare) Icons.Filled.Check else Icons.Filled.Add,
                    contentDescription = stringResource(if (isInCompare) R.string.compare_remove else R.string.compare_add)
                )
            }
            IconButton(onClick = onFavoriteClick) { Icon(Icons.Filled.FavoriteBorder, contentDescription = stringResource(R.string.add_to_favorite)) }
            if (onMenuClick != null) {
                IconButton(onClick = onMenuClick) { Icon(Icons.Filled.MoreVert, contentDescription = null) }
            }
        }
    }
}
