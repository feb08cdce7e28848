/*
 * Hosts the debug menu in Compose. DebugView gets the view model and callbacks that reset the
 * stored preferences, drop the cart token, open the server picker or restart from the splash
 * screen. A coroutine waits for the view model's exit value to decide how the activity ends.
 */
package ru.cynetro.vseinstrumenti.ui.debug

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.ui.debug.changeserver.DebugChangeServerActivity
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity

/** The debug menu: DebugView over DebugViewModel. */
class DebugActivity : Hilt_DebugActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first use with the injected factory, so it must not be read before super.onCreate
     * has injected it.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[DebugViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DebugView(
                viewModel = viewModel,
                clipboard = getSystemService(ClipboardManager::class.java),
                context = this,
                onClearProfile = { preferenceStorage.resetPreferences() },
                onClearTradeToken = { preferenceStorage.setCartToken(null) },
                onChangeServer = { startActivity(DebugChangeServerActivity.newIntent(this)) },
                onFirstScreen = { startFirstScreen() }
            )
        }
        // Suspends until exit holds a value: true restarts from the splash screen, false only
        // closes the menu, and in both cases the activity finishes.
        lifecycleScope.launch {
            if (viewModel.exit().filterNotNull().first()) startFirstScreen()
            finish()
        }
    }

    /** The app again from its launcher screen, in a new task. */
    private fun startFirstScreen() {
        // CLEAR_TASK with NEW_TASK drops every activity of the current task, this menu included,
        // before the splash screen starts.
        startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, DebugActivity::class.java)
    }
}
