/*
 * Lets the debug menu pick a server. The Compose content observes the view model's server list and
 * its error, and loadServers fills them once the content is set. A coroutine finishes the activity
 * as soon as serverChanged turns true, which happens after a tapped server has been stored as the
 * endpoint.
 */
package ru.cynetro.vseinstrumenti.ui.debug.changeserver

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.ui.debug.DebugButton
import ru.cynetro.vseinstrumenti.ui.debug.DebugViewModel

/** The debug menu's server choice: the store's server list; a tapped server becomes the app's endpoint. */
class DebugChangeServerActivity : Hilt_DebugChangeServerActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first use, after injection has filled viewModelFactory.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[DebugViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // collectAsState recomposes the list when loadServers delivers, starting from the
            // empty list the flow holds at first.
            val servers by viewModel.servers().collectAsState()
            val error by viewModel.serversError().collectAsState()
            Column(
                modifier = Modifier.fillMaxSize().background(Color.White).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(stringResource(R.string.debug_view_text_6), fontSize = 20.sp)
                // Read during composition, so this shows the endpoint as of the last
                // recomposition; a successful change closes the screen anyway.
                Text(viewModel.currentServer(), fontSize = 14.sp)
                // Each tap starts a change; tapping the shown server again stores it again.
                servers.forEach { url -> DebugButton(url) { viewModel.changeServer(url) } }
                error?.let { Text(it, color = Color.Red) }
            }
        }
        // Runs on every onCreate, so a recreated activity asks for the list again.
        viewModel.loadServers()
        lifecycleScope.launch {
            // first { it } suspends until the flag is true. serverChanged starts false, so only a
            // successful changeServer ends the wait, and an error leaves the screen open with its
            // message in red.
            viewModel.serverChanged().first { it }
            finish()
        }
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, DebugChangeServerActivity::class.java)
    }
}
