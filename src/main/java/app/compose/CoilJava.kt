/*
 * Lets Java code call coil's AsyncImage and SubcomposeAsyncImage as static methods of CoilJava.
 * Each function passes its arguments, in order, straight to the coil composable of the same shape
 * and holds no state, so everything beyond that call lies in the default values. Three functions
 * share the JVM name AsyncImage, which works only because their JVM parameter lists differ. The
 * first takes a transform function in the fourth slot where the second takes a Painter. The coil 2
 * form differs from its coil3 twin only by lacking clipToBounds, because their callback function
 * types erase to the same JVM type.
 */
@file:JvmName("CoilJava")

package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.SubcomposeAsyncImageScope

/*
 * Java-callable forms of the coil image composables that the decompiled Java composables call
 * (the same mend as ComposeJava.kt: the real members take the FilterQuality value class, so their
 * JVM names carry a hash suffix). Each keeps the parameter list and the default values of the
 * member it stands for, so the caller's $changed and $default bits work as before.
 */

@JvmName("AsyncImage")
@Composable
fun asyncImageOf(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    transform: (coil3.compose.AsyncImagePainter.State) -> coil3.compose.AsyncImagePainter.State =
        coil3.compose.AsyncImagePainter.DefaultTransform,
    onState: ((coil3.compose.AsyncImagePainter.State) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    clipToBounds: Boolean = true,
) = coil3.compose.AsyncImage(
    model, contentDescription, modifier, transform, onState, alignment, contentScale, alpha, colorFilter,
    filterQuality, clipToBounds,
)

/**
 * fallback defaults to whatever error resolved to, because Kotlin evaluates defaults left to
 * right. A Java call that passes an error painter and sets the default bit for fallback gets that
 * painter in both slots, and a call that leaves both at their defaults gets null in both. The
 * callbacks here are split by state, where the form above has a single onState.
 */
@JvmName("AsyncImage")
@Composable
fun asyncImageWithPaintersOf(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    onLoading: ((coil3.compose.AsyncImagePainter.State.Loading) -> Unit)? = null,
    onSuccess: ((coil3.compose.AsyncImagePainter.State.Success) -> Unit)? = null,
    onError: ((coil3.compose.AsyncImagePainter.State.Error) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    clipToBounds: Boolean = true,
) = coil3.compose.AsyncImage(
    model, contentDescription, modifier, placeholder, error, fallback, onLoading, onSuccess, onError, alignment,
    contentScale, alpha, colorFilter, filterQuality, clipToBounds,
)

/**
 * content has no default and comes last, so every call must supply it. It runs inside coil's
 * subcomposition scope, which exposes the painter, so it can draw different content for loading,
 * error or success.
 */
@JvmName("SubcomposeAsyncImage")
@Composable
fun subcomposeAsyncImageOf(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    transform: (coil3.compose.AsyncImagePainter.State) -> coil3.compose.AsyncImagePainter.State =
        coil3.compose.AsyncImagePainter.DefaultTransform,
    onState: ((coil3.compose.AsyncImagePainter.State) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    clipToBounds: Boolean = true,
    content: @Composable SubcomposeAsyncImageScope.() -> Unit,
) = coil3.compose.SubcomposeAsyncImage(
    model, contentDescription, modifier, transform, onState, alignment, contentScale, alpha, colorFilter,
    filterQuality, clipToBounds, content,
)

/** Coil 2 form without clipToBounds. */
@JvmName("AsyncImage")
@Composable
fun coil2AsyncImageOf(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    onLoading: ((coil.compose.AsyncImagePainter.State.Loading) -> Unit)? = null,
    onSuccess: ((coil.compose.AsyncImagePainter.State.Success) -> Unit)? = null,
    onError: ((coil.compose.AsyncImagePainter.State.Error) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
) = coil.compose.AsyncImage(
    model, contentDescription, modifier, placeholder, error, fallback, onLoading, onSuccess, onError, alignment,
    contentScale, alpha, colorFilter, filterQuality,
)
