package ru.evtatia.sdk.auth.utils

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.channels.SendChannel
import ru.evtatia.sdk.auth.model.ErrorTooFrequentlyResend
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.guiCompose.views.notice.Notice

/**
 * Handles a Failure by sending an error notice.
 * For a FeatureFailure with ErrorTooFrequentlyResend, shows the wait confirmation bottom sheet instead.
 * 
 * @param notices Channel to send notices
 * @param failure The failure to handle
 * @param resourceMapper Resource mapper for error messages
 * @param showWaitConfirmationBottomSheet Function to show wait confirmation bottom sheet with delay
 */
internal suspend fun handleFailure(
    notices: SendChannel<Notice>,
    failure: Failure,
    resourceMapper: ResourceMapper,
    showWaitConfirmationBottomSheet: (nextResendFrom: Any?) -> Unit,
) {
    when (failure) {
        is FeatureFailure -> {
            // Only ErrorTooFrequentlyResend inside a FeatureFailure opens the bottom sheet; every
            // other failure, feature or not, becomes an error notice.
            when (val error = failure.error) {
                is ErrorTooFrequentlyResend -> showWaitConfirmationBottomSheet(error.nextResendFrom)
                else -> noticeError(notices, resourceMapper.map(failure))
            }
        }

        else -> noticeError(notices, resourceMapper.map(failure))
    }
}

/**
 * Sends an error notice with the given message
 */
internal suspend fun noticeError(
    notices: SendChannel<Notice>,
    message: String,
) {
    // send suspends until the channel accepts the notice.
    notices.send(Notice.error(message))
}

/**
 * Sends a success notice with the given message
 */
internal suspend fun noticeSuccess(
    notices: SendChannel<Notice>,
    message: String,
) {
    notices.send(Notice.success(message))
}

/**
 * Composable версия viewModel с возможностью передачи factory
 */
@Suppress("NOTHING_TO_INLINE")
@Composable
public inline fun <reified VM : ViewModel> viewModel(
    key: String,
    owner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    },
    factory: () -> ViewModelProvider.Factory,
): VM {
    // factory() is invoked on every call, but the provider uses it only when the store has no view
    // model under this key yet.
    val viewModelProvider = ViewModelProvider(
        store = owner.viewModelStore,
        factory = factory()
    )
    // The key, not the class, identifies the instance: two different keys give two separate view
    // models of the same type in one store.
    return viewModelProvider.get(key, VM::class.java)
}
