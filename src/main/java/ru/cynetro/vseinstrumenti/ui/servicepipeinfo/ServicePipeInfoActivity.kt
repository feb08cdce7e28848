/*
 * Shows a ServicePipeInfo, passed in the starting intent, as a Compose screen, and turns back
 * navigation into a double-press exit. createIntent stores the info under the extra key that
 * onCreate reads back. Each back press goes through the dispatcher callback to handleBackPress,
 * which compares it with lastBackPressTime.
 */
package ru.cynetro.vseinstrumenti.ui.servicepipeinfo

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import screens.ServicePipeInfoScreen
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.ServicePipeInfo
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity

class ServicePipeInfoActivity: BaseActivity() {

    /**
     * Zero means no earlier press, so the first press always shows the hint.
     */
    private var lastBackPressTime = 0L

    // A second back press within 2 seconds closes the app
    private fun handleBackPress() {
        // Example: a press at 10000 ms followed by one at 11500 ms passes 12000 > 11500 and calls
        // finishAffinity, while a second press at 12500 ms shows the hint again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            finishAffinity()
        } else {
            showCustomSnackbar(
                findViewById<View>(android.R.id.content),
                text = getString(R.string.service_pipe_info_press_back_to_exit),
                bottomMargin = 32.dpToPx()
            )
        }
        // Updated on both paths, so every press starts a new 2-second window.
        lastBackPressTime = System.currentTimeMillis()

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }

        // API 33 added the typed overload; older versions use the untyped call with a safe cast,
        // so a wrong type yields null.
        val info = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_SERVICE_PIPE_INFO", ServicePipeInfo::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("ru.cynetro.vseinstrumenti.extras.EXTRA_SERVICE_PIPE_INFO") as? ServicePipeInfo
        }

        // Without the extra, no content is set and the screen stays blank.
        if (info != null) {
            setContent {
                ServicePipeInfoScreen(info)
            }
        }
    }

    companion object {

        fun createIntent(context: Context, info: ServicePipeInfo): Intent {
            return Intent(context, ServicePipeInfoActivity::class.java).apply {
                // This key must match the one read in onCreate.
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_SERVICE_PIPE_INFO", info)
            }
        }
    }
}
