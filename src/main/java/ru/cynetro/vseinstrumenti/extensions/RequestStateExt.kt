/*
 * Shows a screen's loading, error or empty state by toggling child views that it looks up by ID
 * under the given root, where any view the layout lacks is skipped through null-safe calls. In the
 * error state it chooses the message text and Lottie animation from the network status and the
 * server error body. The retry button is wired on every call. `onStateChanged` runs last, after
 * the views are updated, including for states that change no visibility.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.notissimus.allinstruments.android.R
import app.mvvm.ErrorMapper as ErrorParser
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.RequestState

fun withScreenStates(
    loadState: LoadState,
    view: View,
    onRetry: () -> Unit,
    connectivityManager: ConnectivityManager?,
    errorParser: ErrorParser,
    onStateChanged: (LoadState) -> Unit = {},
) {
    val viewLoading: View? = view.findViewById(R.id.viewLoading)
    val viewError: View? = view.findViewById(R.id.viewError)
    val viewEmpty: View? = view.findViewById(R.id.viewEmpty)
    val textViewDescriptionError = view.findViewById<TextView?>(R.id.textViewDescriptionError)
    val animationView = view.findViewById<LottieAnimationView?>(R.id.lottieAnimationViewError)
    // The listener is replaced on each call, so the retry button always invokes the `onRetry`
    // passed most recently.
    viewError?.findViewById<Button?>(R.id.buttonRetry)?.run {
        setOnClickListener {
            onRetry()
        }
    }

    when (loadState.state) {
        RequestState.INIT_LOADING -> {
            viewLoading?.visibility = View.VISIBLE
            viewError?.visibility = View.GONE
            viewEmpty?.visibility = View.GONE
        }
        RequestState.INIT_ERROR -> {
            // When there is no manager or no active network, the device is treated as offline.
            val isNetworkAvailable = connectivityManager?.activeNetworkInfo?.isConnected ?: false
            viewLoading?.visibility = View.GONE
            // The running animation is stopped before its source is swapped, and it is restarted
            // once the error view is visible.
            animationView?.cancelAnimation()

            val errorBody = loadState.errorBody
            // Both conditions are needed for the server-error branch, so an online error with no
            // body falls through to the no-internet text and animation.
            if (isNetworkAvailable && errorBody != null) {
                // Show the title of the first parsed server error, if any
                val errorMessage = errorParser.parse(errorBody).firstOrNull()?.title
                // An empty title, or a parse that yields no errors, falls back to the generic
                // error description.
                if (!errorMessage.isNullOrEmpty()) {
                    textViewDescriptionError?.text = errorMessage
                } else {
                    textViewDescriptionError?.setText(R.string.error_description)
                }
                animationView?.setAnimation(R.raw.something_wrong_data)
            } else {
                textViewDescriptionError?.setText(R.string.no_internet_description)
                animationView?.setAnimation(R.raw.no_internet_data)

            }
            viewError?.visibility = View.VISIBLE
            viewEmpty?.visibility = View.GONE
            animationView?.playAnimation()
        }
        RequestState.INIT_SUCCESS, RequestState.SUCCESS -> {
            viewLoading?.visibility = View.GONE
            viewError?.visibility = View.GONE
            viewEmpty?.visibility = View.GONE
        }
        RequestState.EMPTY -> {
            viewLoading?.visibility = View.GONE
            viewError?.visibility = View.GONE
            viewEmpty?.visibility = View.VISIBLE
        }
        else -> {}
    }

    onStateChanged(loadState)
}
