package ru.evtatia.sdk.marchcompose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Runs [block] for each value of the flow while the screen is started. */
@Composable
infix fun <T> Flow<T>.observe(block: suspend (T) -> Unit) {
    val owner = LocalLifecycleOwner.current
    val current = rememberUpdatedState(block)
    LaunchedEffect(this, owner) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { current.value(it) }
        }
    }
}

/** Runs [block] for each value received from the channel. */
@Composable
infix fun <T> ReceiveChannel<T>.observe(block: suspend (T) -> Unit) {
    val current = rememberUpdatedState(block)
    LaunchedEffect(this) {
        for (value in this@observe) current.value(value)
    }
}

/** The flow's values mapped by [mapper], [initial] until the first one. */
@Composable
fun <T, R> Flow<T>.observeAsState(initial: R, mapper: (T) -> R): State<R> {
    val current = rememberUpdatedState(mapper)
    val mapped = remember(this) { map { current.value(it) } }
    return mapped.collectAsState(initial)
}
