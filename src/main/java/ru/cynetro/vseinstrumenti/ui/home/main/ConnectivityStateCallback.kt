/*
 * Turns each LoadState into the fragment's state views by handing it to bindStateViews with the
 * fragment's connectivity manager, error parser and stored view mode.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.extensions.bindStateViews

class ConnectivityStateCallback(
  private val fragment: MainFragment
) : (LoadState) -> Unit {

  override fun invoke(state: LoadState) {
    with(fragment) {
      // A new ViewModelSubscribeAction and MainPageResultHandler are built on every call, and the
      // handler holds the state being bound.
      state.bindStateViews(
        binding.root,
        ViewModelSubscribeAction(this),
        connectivityManager,
        errorParser,
        modifier = Modifier
          .safeDrawingPadding()
          .padding(bottom = 56.dp),
        stateViewsMode = preferenceStorage.stateViewsMode(),
        onResult = MainPageResultHandler(fragment, state)
      )
    }
  }
}
