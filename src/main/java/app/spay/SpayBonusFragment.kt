/*
 * Fragment for the bonus screen: it builds SpayBonusBinding by hand from spay_bonus, sends
 * BonusCardClicked when the card button is tapped, and renders four view model streams (fee,
 * balance, events and screen state) through their own collectors. Each stream runs in a separate
 * coroutine tied to the STARTED state, so the streams update independently and pause together when
 * the fragment stops.
 */
package app.spay

import android.media.MediaPlayer
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SpayBonusOverallCompositeView

class SpayBonusFragment : BaseVmFragment<SpayBonusViewModel, SpayBonusBinding>() {

    /**
     * Here the factory comes from SdkHolder.appComponent rather than DiContainer; when that is
     * null, this method leaves the factory unset.
     */
    override fun injectDependencies() {
        val component = SdkHolder.appComponent
        if (component != null) {
            viewModelFactory = component.viewModelFactory
        }
    }

    override fun getViewModelClass(): Class<SpayBonusViewModel> = SpayBonusViewModel::class.java

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.spay_bonus, null, false)

        val titleText: AppCompatTextView
        val bankName: AppCompatTextView
        val bonusName: AppCompatTextView
        val balance: SpayBonusOverallCompositeView
        val button: CardView

        titleText = ViewBindings.findChildViewById(root, R.id.spay_bonus_title) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.spay_bonus_title)}"
        )
        bankName = ViewBindings.findChildViewById(root, R.id.spay_bonus_bank_name) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.spay_bonus_bank_name)}"
        )
        bonusName = ViewBindings.findChildViewById(root, R.id.spay_bonus_name) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.spay_bonus_name)}"
        )
        // The animation view is only checked for presence, the binding does not keep it
        ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.spay_bonus_animation) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.spay_bonus_animation)}"
        )
        balance = ViewBindings.findChildViewById(root, R.id.spay_bonus_balance) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.spay_bonus_balance)}"
        )
        // The hint view is likewise only checked, not stored.
        ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.spay_bonus_hint) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.spay_bonus_hint)}"
        )
        button = ViewBindings.findChildViewById(root, R.id.spay_bonus_button) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.spay_bonus_button)}"
        )

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return SpayBonusBinding(root as ConstraintLayout, titleText, bankName, bonusName, balance, button)
    }

    override fun onBindingReady() {
        // Throws ViewBindingAccessException.INSTANCE when no binding is available.
        val binding = binding ?: throw ViewBindingAccessException.INSTANCE
        binding.button.setOnClickListener { onSubmitClick(it) }
    }

    override fun onViewInflated() {
        val binding = binding ?: throw ViewBindingAccessException.INSTANCE
        // The context is read once here and shared by the fee and balance collectors.
        val context = requireContext()

        val feeFlow = viewModel.feeState.filterNotNull()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                feeFlow.collect(BonusFeeCollector(binding, this@SpayBonusFragment, context))
            }
        }

        val balanceFlow = viewModel.balanceState.filterNotNull()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                balanceFlow.collect(BonusBalanceCollector(binding, this@SpayBonusFragment, context))
            }
        }

        // Events and screen state are collected without filterNotNull, so their collectors receive
        // every value as it is emitted.
        val eventsFlow = viewModel.bonusEvents
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventsFlow.collect(BonusEventCollector(binding, this@SpayBonusFragment))
            }
        }

        val screenFlow = viewModel.screenState
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                screenFlow.collect(BonusScreenStateCollector(binding, this@SpayBonusFragment))
            }
        }
    }

    fun playSound() {
        // MediaPlayer.create returns null if creation fails; the null-checked calls then skip
        // playback without an error.
        val mediaPlayer = MediaPlayer.create(requireContext(), R.raw.spay_bonus_sound)
        // Each player releases itself on completion, so repeated calls create and free separate
        // players.
        mediaPlayer?.setOnCompletionListener { it.release() }
        mediaPlayer?.start()
    }

    /**
     * The clicked view is ignored; every tap sends the same action.
     */
    fun onSubmitClick(view: View) {
        viewModel.onBonusAction(BonusCardClicked)
    }
}
