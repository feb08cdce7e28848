/*
 * Callback that runs handleAction in the view model's viewModelScope, which cancels it when the
 * view model is cleared.
 */
package app.spay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchViewModelAction(
    private val viewModel: SpayViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            handleAction(viewModel)
        }
    }
}
