/*
 * Hosts the payment flow as a bottom-sheet dialog, with child fragments swapped inside one
 * container. Setup runs through base-class hooks: dependencies come from SdkHolder, the binding is
 * inflated only after its views are checked, and observeState launches three collectors for the
 * view model's state, sensor and effect flows, each active from STARTED. User choices, such as
 * answers to the biometric suggestion, go back as events through the view model's event channel.
 * Dismissal disposes the view model with SheetDismissed.
 */
package app.spay

import com.google.android.material.R as MaterialR
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.domain.model.BiometricSuggestionModel
import java.io.File
import kotlinx.coroutines.flow.filterNotNull

internal class PaymentBottomSheetFragment : BaseVmFragment<PaymentViewModel3, PaymentSheetBinding>() {

    /**
     * Created on first access to value; initSensors attaches a StateHolder for this fragment to
     * it.
     */
    val lazyListener = lazy { SensorListener() }


    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * helper and config stay null unless bindListeners finds SdkHolder.instance.
     */
    var helper: SdkHelper? = null
    var sensorManager: SensorManager? = null
    /**
     * Set by initSensors, and null on a device that has no accelerometer.
     */
    var sensor: Sensor? = null
    /**
     * Created by the first showDialog call and reused on every later call.
     */
    var logsDialog: Dialog? = null
    var config: spay.sdk.SdkConfig? = null

    /**
     * Delegates to inflateBinding, so both return a PaymentSheetBinding for the same layout.
     */
    override fun createBinding(): ViewBinding = inflateBinding()

    override fun getViewModelClass() = PaymentViewModel3::class.java

    override fun injectDependencies() {
        viewModelFactory = SdkHolder.appComponent.viewModelFactory
    }

    /**
     * Checks the icon, container and image views in that order, and id tracks the view being
     * checked, so the exception names the first one missing. For example, a layout with the icon
     * but no container throws with the resource name of payment_sheet_container.
     */
    override fun inflateBinding(): ViewBinding {
        // Inflated with no parent, so the root's XML layout params are not applied here.
        val view = layoutInflater.inflate(R.layout.payment_sheet, null, false)
        var id = R.id.payment_sheet_icon
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (icon != null) {
            id = R.id.payment_sheet_container
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, id) != null) {
                id = R.id.payment_sheet_image
                val image = ViewBindings.findChildViewById<View>(view, id)
                if (image != null) {
                    // Fails early if the view has an unexpected type.
                    image as AppCompatImageView
                    // Only the root and the icon are kept in the binding; the container and image
                    // are only checked.
                    return PaymentSheetBinding(view as ConstraintLayout, icon)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Opens the sheet fully expanded, and with skipCollapsed a drag down hides it instead of
     * stopping at a collapsed height.
     */
    private fun Dialog.setUpBottomSheet() {
        with(BottomSheetBehavior.from(findViewById<View>(MaterialR.id.design_bottom_sheet))) {
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = true
            skipCollapsed = true
        }
    }

    fun initSensors() {
        sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        lazyListener.value.listener = StateHolder(this)
    }

    /**
     * The first call builds and shows the dialog. Later calls reshow the same instance only if it
     * is hidden, so its click handlers are set once.
     */
    fun showDialog() {
        if (logsDialog == null) {
            logsDialog =
                Dialog(requireContext(), R.style.LogsDialogTheme).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setCancelable(false)
                    setContentView(R.layout.logs_dialog)
                    // Each card runs its action and then closes the dialog; the open-logs card
                    // swaps LoggerFragment into the sheet's container.
                    findViewById<CardView>(R.id.open_logs_card).setOnClickListener {
                        showFragment(LoggerFragment(), "LoggerFragment")
                        dismiss()
                    }
                    findViewById<CardView>(R.id.share_logs_card).setOnClickListener {
                        shareLogs()
                        dismiss()
                    }
                    setCanceledOnTouchOutside(true)
                    show()
                }
        } else {
            if (logsDialog?.isShowing == false) {
                logsDialog?.show()
            }
        }
    }

    fun shareLogs() {
        // Uses the first external files directory returned and creates an SDK_logs folder under it
        // if it is absent.
        val logDir = File(ContextCompat.getExternalFilesDirs(requireContext(), null).first(), "SDK_logs")
        if (!logDir.exists()) {
            logDir.mkdir()
        }
        val photoFile = File(logDir, "")
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // The stream URI comes from the FileProvider whose authority is the app package name
            // plus .fileprovider, so that provider must be declared for getUriForFile to succeed.
            putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().applicationContext.packageName + ".fileprovider",
                    photoFile,
                ),
            )
        }
        startActivity(intent)
    }

    /**
     * The negative handler passes false to updateFont and the positive passes true, and both then
     * send BiometricSuggestionAnswered. The cancel listener sends BiometricSuggestionCancelled instead.
     */
    fun showBiometricSuggestion(suggestion: BiometricSuggestionModel) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(requireActivity(), R.style.BiometricDialogTheme)
            .setTitle(suggestion.title)
            .setMessage(suggestion.message)
            .setNegativeButton(suggestion.negativeButtonText) { _, _ ->
                viewModel.stateHolder.updateFont(false)
                viewModel.eventChannel.handleEffect(BiometricSuggestionAnswered)
            }
            .setPositiveButton(suggestion.positiveButtonText) { _, _ ->
                viewModel.stateHolder.updateFont(true)
                viewModel.eventChannel.handleEffect(BiometricSuggestionAnswered)
            }
            .setOnCancelListener { viewModel.eventChannel.handleEffect(BiometricSuggestionCancelled) }
            .show()
    }

    /**
     * Expects at least one child fragment, since fragments[0] throws on an empty list. Nothing
     * happens when the first child already carries this tag, which keeps repeated requests from
     * stacking transitions.
     */
    fun showFragment(fragment: SheetChildFragment, tag: String) {
        if (childFragmentManager.fragments[0].tag == tag) {
            return
        }
        val view = childFragmentManager.fragments[0].requireView()
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        // The current view's own transitionName is the target name, so the incoming fragment needs
        // a view with that same name to pick up the shared element.
        transaction.addSharedElement(view, view.transitionName)
        // Shared element transitions between fragments need reordering allowed.
        transaction.setReorderingAllowed(true)
        if (fragment is NoTransitionFragment) {
            fragment.sharedElementEnterTransition = SharedElementTransition(0L)
        } else {
            fragment.sharedElementEnterTransition = SharedElementTransition(600L)
        }
        // replace removes what the container holds, and no back-stack entry is added, so back does
        // not return to the previous child.
        transaction.replace(R.id.payment_sheet_container, fragment, tag).commit()
    }

    override fun bindListeners() {
        // Returns early when SdkHolder.instance is null, which leaves config and helper null.
        val injectComponent = SdkHolder.instance ?: return
        this.config = injectComponent.config.get()
        // checkNotNullFromProvides throws on a null argument, which a newly constructed SdkHelper
        // never is.
        this.helper = dagger.internal.Preconditions.checkNotNullFromProvides(SdkHelper())
    }

    /**
     * Each collector gets this fragment both as lifecycle owner and as observer. They run in
     * lifecycleScope, so they end when the fragment is destroyed.
     */
    override fun observeState() {
        with(viewModel) {
            lifecycleScope.launch(
                block = SheetStateCollector(this@PaymentBottomSheetFragment, Lifecycle.State.STARTED, stateFlow, this@PaymentBottomSheetFragment),
            )
            lifecycleScope.launch(
                block = SensorFlowCollector(this@PaymentBottomSheetFragment, Lifecycle.State.STARTED, sensorFlow, this@PaymentBottomSheetFragment),
            )
            lifecycleScope.launch(
                block = EffectsCollector(this@PaymentBottomSheetFragment, Lifecycle.State.STARTED, effects.filterNotNull(), this@PaymentBottomSheetFragment),
            )
        }
    }

    override fun dismiss() {
        with(viewModel) {
            PaymentSheetDismissLambda(this@PaymentBottomSheetFragment)
            disposeAll(SheetDismissed)
        }
        super.dismiss()
    }

    /**
     * Adds EmptyFragment on top of the current child rather than replacing it, and records it in
     * the back stack so back pops it off.
     */
    override fun showEmptyFragment() {
        childFragmentManager.beginTransaction()
            .add(R.id.payment_sheet_container, EmptyFragment())
            .addToBackStack("EmptyFragment")
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the view model a callback bound to this fragment instance, set again each time a
        // fragment instance is created.
        viewModel.onDismiss = PaymentSheetCreateLambda(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Whether an outside tap cancels the sheet follows the view model's flag.
            setCanceledOnTouchOutside(viewModel.isOutsideTouchCancelling)
            // The sheet is set up in the show listener, so setUpBottomSheet runs only once the
            // dialog is shown.
            setOnShowListener { setUpBottomSheet() }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Not when the sheet is only torn down for its screen's rebuild (its state saved, the screen not finishing).
        if (!isStateSaved || requireActivity().isFinishing) with(viewModel) {
            // Invokes the dismiss block for this fragment before disposing the view model with
            // SheetDismissed.
            PaymentSheetDismissLambda(this@PaymentBottomSheetFragment)()
            disposeAll(SheetDismissed)
        }
        // The base onDismiss runs whether or not the view model was disposed.
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        PaymentSheetPauseLambda(this)
    }

    override fun onResume() {
        super.onResume()
        PaymentSheetResumeLambda(this)
    }
}
