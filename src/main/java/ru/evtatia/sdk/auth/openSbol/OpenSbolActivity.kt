/*
 * Runs a Sber sign-in step on screen: from a return URL, Sber OAuth code parameters and dialog
 * text passed as extras, it either shows a confirmation dialog or calls openSbol directly, then
 * waits for a deeplink and returns its URI as the result. In onCreate, showState and showEffect
 * are registered with the view model through i. showState drives the window dim, the waiting view
 * and the dialog, and showEffect opens, finishes, or finishes with data. The first onResume
 * chooses between Open and ShowDialog from prefs. Later resumes and onNewIntent feed deeplink
 * actions to k.
 */
package ru.evtatia.sdk.auth.openSbol

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.openSbol.impl.OpenSbolViewModelFactoryImpl
import ru.evtatia.sdk.auth.openSbol.prefs.OpenSbolPrefs
import ru.evtatia.sdk.auth.openSbol.prefs.OpenSbolPrefsImpl
import ru.evtatia.sdk.auth.ui.AlertDialog
import ru.evtatia.sdk.auth.ui.EmptyStateLargeView
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.auth.utils.openSbol
import ru.evtatia.sdk.gui.dialog.YmAlertDialog
import ru.evtatia.sdk.gui.widget.StateFlipViewGroup
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.i

internal class OpenSbolActivity : AppCompatActivity() {

    /**
     * Built lazily, so it is only created when the viewModels delegate first needs it.
     */
    private val factory: ViewModelProvider.Factory by lazy { OpenSbolViewModelFactoryImpl() }

    private val viewModel: RuntimeViewModel by viewModels { factory }

    /**
     * Separates the first onResume, which starts the flow, from every later resume, which only
     * checks for a deeplink.
     */
    private var resumedOnce = false

    /**
     * These lazy lookups must not be read before setContentView in onCreate, or findViewById finds
     * nothing.
     */
    private val stateFlipper by lazy {
        findViewById<StateFlipViewGroup>(R.id.stateFlipper)
    }

    private val waitingView by lazy {
        findViewById<EmptyStateLargeView>(R.id.waiting)
    }

    private val topBar by lazy {
        findViewById<TopBarDefault>(R.id.top_bar)
    }

    private val openSbolPrefs: OpenSbolPrefs by lazy {
        OpenSbolPrefsImpl.getOpenSbolPrefs(this)
    }

    /**
     * Safe calls leave this a no-op if the layout has no stateFlipper.
     */
    private fun setWaitingVisible(isSet: Boolean) {
        if (isSet) stateFlipper?.b() else stateFlipper?.c()
    }

    private fun setDimAmount(isSet: Boolean) {
        // Copies the current window attributes so that only dimAmount changes. 0.6 darkens what is
        // behind the window while the dialog state is shown, and 0.0 removes the dim.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(window.attributes)
        lp.dimAmount = if (isSet) 0.6f else 0.0f
        window.attributes = lp
    }

    private fun showEffect(effect: OpenSbol.Effect) = when (effect) {
        is OpenSbol.Effect.Open -> {
            val returnUrl = intent.getStringExtra(EXTRA_RETURN_URL)
            val sberParams = intent.getParcelableExtra<SberOauthCodeParameters>(EXTRA_SBER_PARAMS)
            // If either extra is missing, the screen passes Cancel instead of opening.
            when {
                returnUrl != null && sberParams != null -> {
                    openSbol(
                        this,
                        sberParams,
                        returnUrl
                    )
                }
                else -> viewModel.k(OpenSbol.Action.Cancel)
            }
        }
        is OpenSbol.Effect.Finish -> {
            finish()
        }
        is OpenSbol.Effect.FinishWithData -> {
            // The deeplink URI from the effect goes back to the caller as the result intent's
            // data, with RESULT_OK.
            val result = Intent()
            result.data = effect.data
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    private fun showState(state: OpenSbol.State) = when (state) {
        is OpenSbol.State.Empty -> {
            setDimAmount(false)
            setWaitingVisible(false)
        }
        is OpenSbol.State.Waiting -> {
            setDimAmount(false)
            setWaitingVisible(true)
        }
        is OpenSbol.State.OpenSbolDialog -> {
            setDimAmount(true)
            setWaitingVisible(false)
            val text = intent.getStringExtra(EXTRA_COMMON_LABEL_TEXT)
            val content = YmAlertDialog.DialogContent(
                title = text ?: getString(R.string.auth_loading_sber_dialog_title),
                positive = getString(R.string.auth_loading_sber_dialog_ok),
                negative = getString(R.string.auth_loading_sber_dialog_cancel),
            )
            val dialog = AlertDialog.create(
                supportFragmentManager,
                content
            )
            dialog.attachListener(object : YmAlertDialog.DialogListener {
                // Closing the dialog without confirming sends Cancel.
                override fun onDismiss() {
                    viewModel.k(OpenSbol.Action.Cancel)
                }

                override fun onPositiveClick() {
                    viewModel.k(OpenSbol.Action.Open)
                    // Persisted so that the first onResume of later launches picks Open and skips
                    // this dialog.
                    openSbolPrefs.shouldSkipDialog = true
                }
            })
            dialog.show(supportFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_sbol)
        viewModel.i(this, ::showState, ::showEffect) {}
        setSupportActionBar(topBar?.toolbar)
        supportActionBar?.apply {
            s(true)
            x("")
        }
        waitingView?.setActionListener(OpenSbolActionListener(this))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The delayed check in onResume reads intent.data. Without this copy, a deeplink delivered
        // here would not stop that check from sending WaitForDeeplink. A new intent without data
        // sets the field back to null.
        this.intent.data = intent?.data
        when (val uri = intent?.data) {
            null -> viewModel.k(OpenSbol.Action.WaitForDeeplink)
            else -> viewModel.k(
                OpenSbol.Action.DeeplinkReceived(uri)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The toolbar's home (up) button cancels the flow, the same as dismissing the dialog.
            item.itemId == android.R.id.home -> {
                viewModel.k(OpenSbol.Action.Cancel)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        when {
            resumedOnce -> {
                // switch to waiting after a short delay if no deeplink came with the intent
                Handler(Looper.getMainLooper()).postDelayed({
                    if (intent?.data == null) {
                        viewModel.k(OpenSbol.Action.WaitForDeeplink)
                    }
                }, 300)
                // Returns early so that a later resume never restarts the dialog-or-open choice.
                return
            }
            else -> {
                // For example, shouldSkipDialog true gives Open and no dialog. On a first run it
                // is false, which gives ShowDialog.
                val action = when {
                    openSbolPrefs.shouldSkipDialog -> OpenSbol.Action.Open
                    else -> OpenSbol.Action.ShowDialog
                }
                viewModel.k(action)
                resumedOnce = true
            }
        }
    }

    companion object {
        private const val EXTRA_SBER_PARAMS = "ru.evtatia.sdk.auth.openSbol.sberOauthCodeParameters"
        private const val EXTRA_RETURN_URL = "ru.evtatia.sdk.auth.openSbol.sberReturnUrl"
        private const val EXTRA_COMMON_LABEL_TEXT = "ru.evtatia.sdk.auth.openSbol.sberOauthDialogText"

        /**
         * Puts all three extras under the private keys above, which showEffect and showState read
         * back.
         */
        fun createIntent(
            context: Context,
            parameters: SberOauthCodeParameters,
            sberReturnUrl: String,
            sberDialogText: String,
        ): Intent {
            val intent = Intent(context, OpenSbolActivity::class.java)
            intent.putExtra(EXTRA_RETURN_URL, sberReturnUrl)
            intent.putExtra(EXTRA_SBER_PARAMS, parameters)
            intent.putExtra(EXTRA_COMMON_LABEL_TEXT, sberDialogText)
            return intent
        }
    }
}
