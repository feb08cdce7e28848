/*
 * Kotlin view of the top-level functions that ViewStateExtensionsKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import androidx.compose.ui.Modifier
import app.mvvm.ErrorMapper
import app.mvvm.LoadState
import app.ui.message.WholesaleDiscountWebView
import ru.cynetro.vseinstrumenti.R

fun LoadState<*>.bindButtonState(
    button: Button,
    textRes: Int,
    loadingTextRes: Int = R.string.label_loading,
    updateOnSuccess: Boolean = true,
    onState: (LoadState<*>) -> Unit = {}
) = ViewStateExtensionsKt.bindButtonState(this, button, textRes, loadingTextRes, updateOnSuccess, onState)

fun LoadState<*>.bindStateViews(
    rootView: View,
    onRetry: () -> Unit,
    connectivityManager: ConnectivityManager?,
    errorMapper: ErrorMapper,
    skipSuccessUpdate: Boolean = false,
    updateContainerOnIdle: Boolean = false,
    defaultCheckForEmpty: Boolean = true,
    modifier: Modifier = Modifier,
    notFoundInCategoryFilter: WholesaleDiscountWebView? = null,
    onState: (LoadState<*>) -> Unit = {}
) = ViewStateExtensionsKt.bindStateViews(
    this, rootView, onRetry, connectivityManager, errorMapper, skipSuccessUpdate, updateContainerOnIdle,
    defaultCheckForEmpty, modifier, notFoundInCategoryFilter, onState
)
