/*
 * Renders each screen value into the binding, collecting only while the fragment is at or above
 * the given state.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.StateFlow

suspend fun BnplFragment.lifecycleCollect(
    state: Lifecycle.State,
    flow: StateFlow<ScreenBinding>,
    binding: FragmentOrderBnplBinding
) = repeatOnLifecycle(state) {
    flow.collect { screen -> binding.render(screen) }
}
