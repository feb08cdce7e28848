/*
 * Kotlin view of the composable that NoticeBannerKt.java holds as a Java static (a decompiled
 * Kotlin facade), so Kotlin callers can use named and default arguments.
 */
package app.notice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import notice.GetOrderByCodeInformerState

@Composable
fun NoticeBanner(
    modifier: Modifier = Modifier,
    state: GetOrderByCodeInformerState,
    onAction: (BannerAction) -> Unit
) = NoticeBannerKt.NoticeBanner(modifier, state, onAction, currentComposer, 0, 0)
