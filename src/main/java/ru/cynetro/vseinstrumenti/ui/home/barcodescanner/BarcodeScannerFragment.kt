/*
 * Runs a full-screen camera barcode scanner that turns each decoded code into a search and follows
 * the resulting redirect. Decoded text goes to viewModel.search, decoding stops and a timeout
 * starts, so scanning stays off until timeoutEvent calls decodeSingle again. Search states arrive
 * through searchResults and go to BarcodeResultHandler. That handler vibrates, shows a loading
 * dialog or an error snackbar, or dispatches the redirect. The camera preview follows onResume and
 * onPause. A one-time onboarding dialog for the history button drops scan results while it is
 * visible.
 */
package ru.cynetro.vseinstrumenti.ui.home.barcodescanner

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.binding.BarcodeScannerBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.SearchType
import ru.cynetro.vseinstrumenti.data.analytics.TypeSearch
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.setMargins2
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class BarcodeScannerFragment : Hilt_BarcodeScannerFragment() {

    override val bottomInset = false
    override val topInset = false

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created on first access, so viewModelFactory must already be injected by then.
     */
    private val viewModel: BarcodeScannerViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(BarcodeScannerViewModel::class.java) }

    override val destinationId = R.id.barcodeScannerFragment

    /**
     * Kept so barcodeCallback can drop scans while the onboarding dialog is visible; it stays set
     * after the dialog closes.
     */
    private var searchHistoryOnboarding: OnboardingBarcodeSearchHistory? = null
    /**
     * Toggles viewModel.isPaused and uses it as the torch state. True turns the torch on and plays
     * the Lottie animation forward; false turns it off and plays it backwards. With
     * setMaxProgress(0.5f) from onSetupLayout, the animation moves between its start and midpoint.
     * Returns the animation view.
     */
    private fun changeFlashStatus(): LottieAnimationView {
        return binding.run {
            viewModel.isPaused = !viewModel.isPaused

            // The current progress is saved and reapplied after playAnimation(), so reversing keeps the
            // animation on the frame it had reached.
            val progress = lottiePrices.progress
            lottiePrices.speed = if (viewModel.isPaused) 1.2f else -1.2f
            lottiePrices.playAnimation()
            lottiePrices.progress = progress

            zxingBarcodeScanner.setTorch(viewModel.isPaused)
            lottiePrices
        }
    }

    private fun navigateToHistory() {
        findNavController().navigate(BarcodeScannerDirections.historyAction())
    }

    /**
     * Shows the onboarding on the parent fragment manager with a frameless transparent style. It
     * is marked as shown right away, so later onResume checks skip it even if it was closed early.
     */
    private fun showBarcodeSearchHistoryOnboarding() {
        val searchOnboarding = OnboardingBarcodeSearchHistory().apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OnboardingDialogThemeTransparent)
        }.also {
            searchHistoryOnboarding = it
        }
        searchOnboarding.show(parentFragmentManager, OnboardingBarcodeSearchHistory::class.java.name)
        preferenceStorage.setBarcodeSearchHistoryOnboardingShown(true)
    }


    /**
     * Usable only after onCreateView has assigned viewBinding.
     */
    private val binding: BarcodeScannerBinding
        get() = viewBinding as BarcodeScannerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = BarcodeScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Hides the system bars for the scanner, and onDestroyView shows them again. ivTorch opens the
     * history screen, while the torch itself is toggled by tapping lottiePrices.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        WindowInsetsControllerCompat(requireActivity().window, binding.root).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
        binding.apply {
            ivClose.setMargins2(top = true)
            ivClose.setOnClickListener {
                navigateBack()
            }
            ivTorch.setMargins2(top = true)
            ivTorch.setOnClickListener {
                navigateToHistory()
            }

            lottiePrices.apply {
                setMaxProgress(0.5f)
                setOnClickListener {
                    changeFlashStatus()
                }
            }
        }
    }

    /**
     * Turns the torch off before the view goes away so it is not left lit, and restores the system
     * bars hidden in onSetupLayout.
     */
    override fun onDestroyView() {
        binding.zxingBarcodeScanner.setTorch(false)
        WindowInsetsControllerCompat(requireActivity().window, binding.root).let { controller ->
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
        super.onDestroyView()
    }

    /**
     * Maps each search LoadState to UI feedback. Both Error and Success vibrate and dismiss the
     * loading dialog. Error tracks a QR redirect search with totalFound 0, and Success hands
     * dispatchRedirect an open event with totalFound 1. Both do this only when viewModel.lastQuery
     * is non-null.
     */
    class BarcodeResultHandler(private val fragment: BarcodeScannerFragment) : Function1<LoadState<Redirect>, Unit> {
        override fun invoke(state: LoadState<Redirect>) {
            when (state) {
                is LoadState.ErrorState -> {
                    fragment.startVibration(isSuccess = false)

                    fragment.viewModel.lastQuery?.let {query ->
                        fragment.analyticsManager.trackSearchResultsOpen(query, null, SearchType.QR, typeSearch = TypeSearch.REDIRECT, totalFound = 0)
                    }

                    fragment.dismissCustomDialog()

                    // Only the first parsed error is used; with no errors or no title, the generic
                    // product-not-found text is shown.
                    val error = fragment.errorParser.parse(state.error).errors.firstOrNull()

                    fragment.requireContext().showCustomSnackbar(
                            fragment.binding.root,
                            text = error?.title ?: fragment.getString(R.string.barcode_scanner_error_product_not_found),
                            anchor = fragment.binding.viewfinderContainer,
                            sideMargin = 32,
                            bottomMargin = 8.dpToPx()
                    )
                }
                is LoadState.SuccessState -> {
                    fragment.startVibration(isSuccess = true)
                    fragment.dismissCustomDialog()
                    // Decoding stops on success, so no further code is read while the redirect
                    // opens.
                    fragment.binding.zxingBarcodeScanner.stopDecoding()
                    state.data.let { redirect ->
                        if (redirect.type == RedirectType.PRODUCT) {
                            redirect.id?.run {
                                if (isNotBlank()) {
                                    fragment.preferenceStorage.addViewedProductId(redirect.id)
                                }
                            }
                        }
                        val openEvent = fragment.viewModel.lastQuery?.let {query ->
                            SearchResultOpenEvent(query, null, SearchType.QR, typeSearch = TypeSearch.REDIRECT, totalFound = 1)
                        }
                        fragment.dispatchRedirect(redirect, event = openEvent)
                    }
                }
                is LoadState.Loading -> {
                    // Shows a dialog whose cancel button calls cancelSearch; the Error and Success
                    // branches close it through dismissCustomDialog.
                    fragment.showLoadingDialog(actionCancelRequest = {
                        fragment.viewModel.cancelSearch()
                    }, showButton = true)
                }
                is LoadState.Idle -> Unit
            }
        }
    }

    override fun onPause() {
        // Pausing the scanner view stops the camera preview; onResume restarts it when the
        // permission is granted.
        binding.zxingBarcodeScanner.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume because the permission can change while the screen is paused.
        // When denied, only the rationale is shown and resume()/decodeSingle() are not called.
        val checkSelfPermission = requireContext().checkSelfPermission(CAMERA_PERMISSION)

        if (checkSelfPermission == PackageManager.PERMISSION_DENIED) {
            requireContext().showCustomSnackbar(
                    binding.root,
                    text = getString(R.string.should_allow_camera_usage_rationale_message),
                    anchor = binding.viewfinderContainer,
                    sideMargin = 32,
                    bottomMargin = 8.dpToPx()
            )
        } else {
            with(binding.zxingBarcodeScanner) {
                resume()
                decodeSingle(barcodeCallback)
            }
        }

        // Checked on each resume; the flag is set as soon as the onboarding is shown.
        if (!preferenceStorage.isBarcodeSearchHistoryOnboardingShown()) {
            showBarcodeSearchHistoryOnboarding()
        }
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()

        // Each emitted event is passed through ifNotHandled to a new BarcodeResultHandler bound to
        // this fragment.
        viewModel.searchResults.observe(viewLifecycleOwner, Observer { event ->
            event.ifNotHandled(BarcodeResultHandler(this))
        })

        // Once the timeout event arrives, barcodeCallback is passed to decodeSingle() again, the same call
        // onResume makes.
        viewModel.timeoutEvent.observe(viewLifecycleOwner) {
            binding.zxingBarcodeScanner.decodeSingle(barcodeCallback)
        }
    }

    /**
     * Receives results from decodeSingle, started in onResume and again on each timeout event.
     */
    private val barcodeCallback = object : BarcodeCallback {

        override fun barcodeResult(result: BarcodeResult?) {
            // While the onboarding is visible, a result is dropped without calling startTimeout.
            // The timeout observer therefore does not restart decoding from this path.
            if (searchHistoryOnboarding?.isVisible == true) {
                return
            }

            // A null result or null text is dropped. runCatching keeps an exception from stopDecoding() from
            // skipping startTimeout().
            result?.text?.run {
                viewModel.search(this)
                kotlin.runCatching {
                    binding.zxingBarcodeScanner.stopDecoding()
                }
                viewModel.startTimeout()
            }


        }

        // Candidate result points are not used.
        override fun possibleResultPoints(resultPoints: List<ResultPoint>) = Unit
    }

    /**
     * Success is a single 100 ms pulse at default amplitude. Error uses the waveform 0, 100, 100,
     * 100: start at once, buzz 100 ms, pause 100 ms, buzz 100 ms, and -1 means no repeat. On API
     * 31 and above, the default vibrator from VibratorManager plays either effect. Older versions
     * use the Vibrator service, and the error pattern goes through vibrate(long[], int) with the
     * same timings.
     */
    fun startVibration(isSuccess: Boolean) {

        val successVibrationEffect = VibrationEffect.createOneShot(VIBRATION_DURATION, VibrationEffect.DEFAULT_AMPLITUDE)
        val waveForm = longArrayOf(0, VIBRATION_DURATION, VIBRATION_DURATION, VIBRATION_DURATION)
        val errorVibrationEffect = VibrationEffect.createWaveform(waveForm, -1)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator.vibrate(if (isSuccess) successVibrationEffect else errorVibrationEffect)
        } else {
            (requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).run {
                if (isSuccess) {
                    vibrate(successVibrationEffect)
                } else {
                    vibrate(waveForm, -1)
                }
            }
        }
    }

    companion object {
        private const val CAMERA_PERMISSION = Manifest.permission.CAMERA
        /**
         * Milliseconds used for every pulse and pause in startVibration.
         */
        private const val VIBRATION_DURATION = 100L
    }
}
