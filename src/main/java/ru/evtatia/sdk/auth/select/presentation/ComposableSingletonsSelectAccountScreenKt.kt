/*
 * Holds, as one reusable composable lambda, the lazy-list item content that renders
 * NewAccountInformer.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSelectAccountScreenKt {

    internal var lambda_1: @Composable LazyItemScope.() -> Unit = {
        NewAccountInformer()
    }
}
