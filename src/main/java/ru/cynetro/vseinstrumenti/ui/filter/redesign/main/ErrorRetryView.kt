/*
 * Embeds the XML retry layout in Compose for an error state. The error is mapped to a list and
 * only the first entry is shown. onBind fills the inflated view, and the retry button calls
 * onRetry.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.main

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.mvvm.ErrorMapper
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.remote.response.Errors

@Composable
fun ErrorView(
    modifier: Modifier = Modifier,
    errorMapper: ErrorMapper,
    errorState: LoadState.ErrorState<*>,
    onBind: (View, Errors.Error) -> Unit,
    onRetry: () -> Unit
) {
    // first() throws NoSuchElementException if the mapper returns an empty list.
    val error = errorMapper.toErrors(errorState.error).first()
    // The factory runs only when the view is created, and there is no update block. A later
    // recomposition with a different error or onRetry keeps the first binding.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            val view = LayoutInflater.from(context).inflate(R.layout.view_error_retry, null)
            onBind(view, error)
            view.findViewById<Button>(R.id.retry).setOnClickListener { onRetry() }
            view
        },
    )
}
