/*
 * Suspend callable that repeatedly collects a state flow into a state collector through
 * FlowCollectLambda3. Each collection lasts only while the host is at least minState.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

class LifecycleCollectWithStateLambda(
  private val owner: LifecycleHost,
  private val minState: Lifecycle.State,
  private val flow: StateFlow<*>,
  private val action: StateCollector2,
) {
  suspend operator fun invoke() {
    owner.repeatOnLifecycle(
      state = minState,
      block = { FlowCollectLambda3(flow, action)() }
    )
  }
}
