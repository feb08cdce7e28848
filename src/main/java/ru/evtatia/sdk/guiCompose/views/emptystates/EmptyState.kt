/*
 * Lays out an empty-screen message as a centred column tagged for tests. The column holds an
 * optional image, the title, an optional subtitle, and then either a progress indicator or a
 * secondary button. Spacing, text styles and colours all come from the current theme.
 */
package ru.evtatia.sdk.guiCompose.views.emptystates

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import ru.evtatia.sdk.guiCompose.views.buttons.SecondaryButton

/**
 * A screen's message when it has nothing else to show: an [image], a [title], a [subtitle] and
 * an action; [loading] shows a progress in place of the action.
 */
@Composable
fun EmptyState(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    image: Painter? = null,
    actionText: String? = null,
    onAction: () -> Unit = {},
    loading: Boolean = false
) {
    // The padding is spaceL and the gaps are spaceM; with defaultDimens that is 24 dp and 16 dp.
    Column(
        modifier = modifier.fillMaxWidth().padding(YooTheme.Instance.dimens.spaceL).testTag("EmptyState"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(YooTheme.Instance.dimens.spaceM)
    ) {
        // Decorative: it has no content description, and nothing is drawn when image is null.
        image?.let { Image(it, contentDescription = null) }
        Text(title, style = YooTheme.Instance.typography.title, textAlign = TextAlign.Center)
        // Drawn only when given, in the secondary text colour.
        subtitle?.let {
            Text(it, style = YooTheme.Instance.typography.body, color = YooTheme.Instance.colors.text.secondary, textAlign = TextAlign.Center)
        }
        when {
            // loading is checked first, so loading together with an actionText shows only the
            // progress. With neither, no action row appears and onAction goes unused.
            loading -> CircularProgressIndicator(color = YooTheme.Instance.colors.tint)
            actionText != null -> SecondaryButton(text = actionText, onClick = onAction)
        }
    }
}
