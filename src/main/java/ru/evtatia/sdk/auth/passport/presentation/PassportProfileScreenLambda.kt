/*
 * Supplies a reusable content lambda for a Coil subcomposed async image that renders a profile
 * avatar. The lambda reads the painter state from its SubcomposeAsyncImageScope receiver, so it
 * only works when passed as the content of a SubcomposeAsyncImage. Sizes, clipping shape and
 * colors come from YooTheme.Instance.
 */
package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens

/**
 * Holding the lambda in an object gives one shared instance, so callers pass the same reference on
 * every recomposition.
 */
internal object PassportProfileScreenLambda {
    // Shows the loaded avatar, or a tinted placeholder icon until loading succeeds
    val avatarContent: @Composable SubcomposeAsyncImageScope.() -> Unit = {
        if (painter.state is AsyncImagePainter.State.Success) {
            // Only the Success state shows the remote painter; Coil's Empty, Loading and Error
            // states all fall through to the placeholder branch.
            Image(
                modifier = Modifier.size(YooTheme.Instance.dimens.iconLarge).clip(CircleShape),
                painter = painter,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        } else {
            Box(
                modifier = Modifier.background(YooTheme.Instance.colors.tint),
                contentAlignment = Alignment.TopStart
            ) {
                // The bundled contact icon is recolored with onTint so it contrasts with the tint
                // background drawn by the surrounding Box.
                Image(
                    modifier = Modifier.size(YooTheme.Instance.dimens.iconLarge).clip(CircleShape),
                    painter = painterResource(R.drawable.ic_contact_l),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(YooTheme.Instance.colors.onTint),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
