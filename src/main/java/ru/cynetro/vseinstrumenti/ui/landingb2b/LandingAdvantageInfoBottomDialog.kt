/*
 * Shows one text block with a button in a bottom sheet rendered by Compose. newInstance puts the
 * text in the arguments, and onViewCreated copies it into infoArg. setupLayout then sets the
 * content, and expandWindow raises the peek height once layout is done.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.binding.ComposeBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.evtatia.sdk.gui.widgetV2.dialog.behaviorOf

class LandingAdvantageInfoBottomDialog : BottomSheetDialogFragment() {

    private var viewBinding: ComposeBinding? = null
    private val binding: ComposeBinding get() = requireNotNull(viewBinding)

    private var infoArg: String? = null
    /**
     * Throws when the argument was absent or null. newInstance accepts null, so a null text fails
     * when the composition first reads info.
     */
    private val info: String
        get() = requireNotNull(infoArg)

    init {
        // Allows the sheet to be dismissed by the back action or an outside tap.
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            infoArg = it.getString(EXTRA_ADVANTAGE)
        }
        // infoArg must be set before setupLayout, because the content reads info.
        setupLayout()
        expandWindow()
    }

    // stretches the sheet to the screen height once the view is laid out
    private fun expandWindow() {
        // post waits until the view has been laid out. The isResumed check skips the change if the
        // fragment is no longer resumed by the time the action runs.
        binding.root.post {
            if (isResumed) {
                // A peek height equal to the screen height in pixels makes the sheet open fully
                // expanded.
                behaviorOf(this).setPeekHeight(resources.displayMetrics.heightPixels)
            }
        }
    }

    private fun setupLayout() {
        with(binding) {
            composeView.apply {
                // Ties the composition's disposal to the view lifecycle rather than the
                // fragment's, so it does not outlive the view.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
                )
                setContent {
                    TextButtonBlock(
                        text = info,
                        onClick = { dismiss() }
                    )
                }
            }
        }
    }

    companion object {
        private const val EXTRA_ADVANTAGE =
            "ru.cynetro.vseinstrumenti.extras.EXTRA_ADVANTAGE"

        fun newInstance(info: String?): LandingAdvantageInfoBottomDialog {
            return LandingAdvantageInfoBottomDialog().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_ADVANTAGE, info)
                }
            }
        }
    }
}
