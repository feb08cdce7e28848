/*
 * Shows a debug screen that lists every RemoteConfigParams entry with the AB value stored for it
 * in PreferenceStorage, and lets the user change each value. While the screen is in the
 * composition, a fragment-result listener writes each value the dialog returns into the storage
 * and bumps a counter. Reading that counter during composition makes the list recompose and read
 * the stored values again.
 */
package vb

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigParams
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.ui.debug.DebugButton
import ru.cynetro.vseinstrumenti.ui.debug.abtestsvalues.AbTestValueDialogFragment

/**
 * The debug menu's AB values: each remote-config parameter with the value stored for it on this device (-1: none).
 * A row opens AbTestValueDialogFragment; the value it returns is stored for the parameter.
 */
@Composable
fun AbTestsValuesScreen(
    context: Context,
    preferenceStorage: PreferenceStorage,
    remoteConfigManager: RemoteConfigManager,
    onExit: () -> Unit
) {
    // The context must be a FragmentActivity; any other Context makes this cast throw
    // ClassCastException.
    val fragmentManager = (context as FragmentActivity).supportFragmentManager
    val changes = remember { mutableIntStateOf(0) }
    // Keyed on the fragment manager, so the listener is set once and replaced only if the manager
    // changes. onDispose clears it, so leaving the screen stops results from being written.
    DisposableEffect(fragmentManager) {
        // With the activity as lifecycle owner, results are delivered only while the activity is
        // at least started.
        fragmentManager.setFragmentResultListener(AbTestValueDialogFragment.RESULT_KEY, context) { _, result ->
            val param = result.getSerializable(AbTestValueDialogFragment.EXTRA_PARAM) as RemoteConfigParams
            preferenceStorage.setAbTestValue(param, result.getLong(AbTestValueDialogFragment.EXTRA_VALUE))
            changes.intValue++
        }
        onDispose { fragmentManager.clearFragmentResultListener(AbTestValueDialogFragment.RESULT_KEY) }
    }
    Column(modifier = Modifier.fillMaxSize().background(Color.White).verticalScroll(rememberScrollState()).padding(16.dp)) {
        DebugButton(stringResource(R.string.debug_view_text)) { onExit() }
        changes.intValue // the rows read the stored values again after each change
        // There is one row per entry, in declaration order. For example, after the dialog returns
        // 3 for a parameter, that parameter's row reads "type: 3" on the next recomposition.
        RemoteConfigParams.entries.forEach { param ->
            DebugButton("${param.type}: ${preferenceStorage.getAbTestValue(param)}") {
                (AbTestValueDialogFragment.createFragment(param) as AbTestValueDialogFragment)
                    .apply { this.preferenceStorage = preferenceStorage } // no DI component injects this dialog: the screen hands it on
                    .show(fragmentManager, AbTestValueDialogFragment.RESULT_KEY)
            }
        }
    }
}
