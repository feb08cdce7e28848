/*
 * Builds a scrollable Jetpack Compose debug screen from a DebugViewModel, with titled sections
 * that show the device id, hand work to helper blocks and start other debug activities. The view
 * model's promo, device id and auth token streams are collected as Compose state. Clicks either
 * call back into the view model, start activities through the passed Context, or show a snackbar.
 * Snackbars go through one shared SnackbarHostState and the remembered coroutine scope. The four
 * string callbacks are not invoked here; they are only forwarded to DebugActionsBlock.
 */
package ru.cynetro.vseinstrumenti.ui.debug

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

import kotlinx.coroutines.launch

import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.ui.debug.abtestsvalues.AbTestsValuesActivity
import ru.cynetro.vseinstrumenti.ui.debug.changeserver.DebugChangeServerActivity
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity

/**
 * The caller supplies the clipboard and Context so child blocks can copy values and start
 * activities without looking them up themselves.
 */
@Composable
fun DebugView(
    viewModel: DebugViewModel,
    clipboard: ClipboardManager,
    context: Context,
    onClearProfile: (String) -> Unit,
    onClearTradeToken: (String) -> Unit,
    onChangeServer: (String) -> Unit,
    onFirstScreen: (String) -> Unit
) {
    // These are remembered so the host, scope and scroll position survive recomposition; the same
    // host and scope go to every block, so all snackbars queue in one place.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Each collectAsState subscription makes the screen recompose whenever the matching view model
    // stream emits.
    val promoStateValue = viewModel.promo().collectAsState()
    val deviceId = viewModel.deviceId().collectAsState()
    val token = viewModel.authToken().collectAsState()

    // The switch is seeded once from the current promo value; remember has no key, so later promo
    // emissions do not reset it, and after that only the switch toggles it.
    var showFakeCheckout by remember {
        mutableStateOf(promoStateValue.value)
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Back navigation is left to the view model rather than handled here.
                IconButton(onClick = { viewModel.onBackClick() }) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
                Text(stringResource(2132018046), fontSize = 20.sp)
            }
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .background(Color.White)
                .padding(horizontal = 16.dp)
                .padding(paddingValues),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SectionTitle(modifier = Modifier.padding(top = 16.dp), text = stringResource(2132017971))
            // The device id is shown as plain text directly under its section title.
            Text(deviceId.value, fontSize = 16.sp)
            DebugInfoBlock(clipboard, viewModel, scope, snackbarHostState, context)

            SectionTitle(modifier = Modifier.padding(top = 8.dp), text = stringResource(2132017972))
            DebugActionsBlock(
                clipboard,
                viewModel,
                scope,
                snackbarHostState,
                context,
                onClearProfile,
                onClearTradeToken,
                onChangeServer,
                onFirstScreen
            )

            SectionTitle(modifier = Modifier.padding(top = 8.dp), text = stringResource(2132017913))
            DebugButton(stringResource(2132017914), true) {
                // Opens the A/B test values activity on top of this screen.
                context.startActivity(AbTestsValuesActivity.newIntent(context))
            }

            SectionTitle(modifier = Modifier.padding(top = 8.dp), text = stringResource(2132018026))
            DebugButton(stringResource(2132018027), true) {
                // The token is read when the button is clicked, so the value used is the latest
                // one collected, not the one from the first composition.
                val value = token.value
                // A null or empty token shows a snackbar instead of opening the home screen.
                if (!value.isNullOrEmpty()) {
                    val intent = HomeActivity.createRedirectIntent(context, Redirect(RedirectType.PROMO_POPUP, value))
                    // Reuse the existing home screen instead of stacking a new one
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(intent)
                } else {
                    // showSnackbar suspends until the snackbar is dismissed, so it runs in a
                    // launched coroutine to keep the click handler from blocking.
                    scope.launch {
                        snackbarHostState.showSnackbar(ContextCompat.getString(context, 2132018028))
                    }
                }
            }

            SectionTitle(modifier = Modifier.padding(top = 8.dp), text = stringResource(2132017978))
            DebugFlagsBlock(viewModel, scope, snackbarHostState, context)

            SectionTitle(modifier = Modifier.padding(top = 8.dp), text = stringResource(2132017977))
            DebugOptionsBlock(viewModel, scope, snackbarHostState, context)
            Divider()

            SectionTitle(modifier = Modifier.padding(top = 8.dp), text = stringResource(2132017979))
            // The button label is whatever currentServer() returns when this part is composed.
            DebugButton(viewModel.currentServer(), true) {
                context.startActivity(DebugChangeServerActivity.newIntent(context))
            }
            // The local state is flipped before the view model is told, so it receives the new
            // value; for example, false becomes true and setFakeCheckout(true) is called.
            DebugSwitch(checked = showFakeCheckout, text = stringResource(2132017983)) {
                showFakeCheckout = !showFakeCheckout
                viewModel.setFakeCheckout(showFakeCheckout)
                scope.launch {
                    snackbarHostState.showSnackbar(ContextCompat.getString(context, 2132018033))
                }
            }
            Divider()
            // The second DebugButton argument is omitted here, so its default value applies.
            DebugButton(stringResource(2132018025)) {
                viewModel.onBottomButtonClick()
            }
        }
    }
}

/**
 * Renders section headings in uppercase at 12sp; callers pass the top padding, 16dp for the first
 * section and 8dp for the others.
 */
@Composable
private fun SectionTitle(modifier: Modifier = Modifier, text: String) {
    Text(modifier = modifier, text = text.uppercase(), fontSize = 12.sp)
}
