/*
 * Kotlin view of the composable that ExtendedAccessKt.java holds as a Java static (a decompiled
 * Kotlin facade): ExtendedAccessBottomDialog calls it by this name, and it hands on to the static.
 */
package ru.cynetro.vseinstrumenti.ui.extendedaccess

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessInfo

@Composable
fun ExtendedAccessSection(
    extendedAccessInfo: ExtendedAccessInfo,
    onEvent: (ExtendedAccessEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    ExtendedAccessKt.ExtendedAccessSection(modifier, extendedAccessInfo, onEvent, currentComposer, 0, 0)
}

/** The section's default sizes, for ExtendedAccessKt.java (a Java caller can't use the defaults). */
fun defaultDimens(): ExtendedAccessInformationBlockDimens = ExtendedAccessInformationBlockDimens()

/** The section's image: coil's AsyncImage, whose JVM name a Java caller can't write. */
@Composable
fun asyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier,
    placeholder: Painter?,
    error: Painter?,
    contentScale: ContentScale
) {
    AsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        contentScale = contentScale
    )
}
