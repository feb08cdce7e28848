/*
 * Suspends while collecting amount display models, handing each to a CounterStateCollector that
 * updates the binding.
 */
package app.spay

import android.content.Context
import kotlinx.coroutines.flow.Flow

suspend fun collectCounterState(
    flow: Flow<AmountDisplayModel>,
    binding: ScreenBinding,
    context: Context,
    fragment: BnplFragment
) = flow.collect(CounterStateCollector(binding, context, fragment))
