/*
 * Collects a callback flow through FlowSinkCollectingLambda, together with the second fragment and
 * its binding. It uses repeatOnLifecycle, so collection runs only while the owner is at least
 * minState and is restarted on each return.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleCollectTwoFlowsLambda(
  private val owner: BnplFragment,
  private val minState: Lifecycle.State,
  private val flow: CallbackFlow,
  private val secondOwner: BnplFragment,
  private val secondFlow: ScreenBinding,
) {
  suspend operator fun invoke() {
    owner.repeatOnLifecycle(
      state = minState,
      block = { FlowSinkCollectingLambda(flow, secondOwner, secondFlow)() }
    )
  }
}
