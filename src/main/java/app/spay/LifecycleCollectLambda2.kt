/*
 * Suspend callable that collects a mutable state flow into the phone-number fragment through
 * repeatOnLifecycle. Collection is cancelled whenever the owner drops below minState and restarts
 * when it reaches it again.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.MutableStateFlow

class LifecycleCollectLambda2(
  private val owner: PhoneNumberFragment,
  private val minState: Lifecycle.State,
  private val flow: MutableStateFlow<*>,
  private val collector: PhoneNumberFragment,
) {

  suspend operator fun invoke() {
    owner.repeatOnLifecycle(
      state = minState,
      block = { CollectFlowLambda(flow, collector)() }
    )
  }
}
