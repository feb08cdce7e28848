package ru.cynetro.vseinstrumenti.ui.productcard

import kotlinx.coroutines.CoroutineScope

/**
 * Корутина из getRRBlocks, ничего не выполняет
 */
internal val getRRBlocks: suspend CoroutineScope.() -> Unit = {}
