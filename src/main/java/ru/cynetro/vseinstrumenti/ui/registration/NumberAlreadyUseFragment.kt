/*
 * Shows a dialog with a message passed in through the fragment arguments and two buttons that
 * report the user's choice to a NumberConfirmViewModel keyed to the hosting activity. newInstance
 * puts the text in a Bundle, and onCreateView reads it back, styles the dialog window and wires
 * the buttons. Each button calls the view model and then dismisses the dialog. viewModelFactory
 * must be set before the first click, because the view model is created lazily on that click.
 */
package ru.cynetro.vseinstrumenti.ui.registration

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import ru.cynetro.vseinstrumenti.d.NumberAlreadyUseBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment
import ru.cynetro.vseinstrumenti.ui.registration.enterandconfirmphone.NumberConfirmViewModel

class NumberAlreadyUseFragment : BaseDialogFragment() {
    private var message : String? = null

    companion object {
        const val EXTRA_MESSAGE = "ru.cynetro.vseinstrumenti.extras.EXTRA_MESSAGE"
        /**
         * The given text is stored in the arguments under EXTRA_MESSAGE, and onCreateView reads it
         * from there to fill the message view.
         */
        fun newInstance(title: String): BaseDialogFragment = NumberAlreadyUseFragment().apply {
            val args = Bundle()
            args.putString(EXTRA_MESSAGE, title)
            arguments = args

        }
    }

    lateinit var viewModelFactory: ViewModelFactory

    // Shared with the hosting activity; null while the fragment is detached
    private val viewModel: NumberConfirmViewModel? by lazy {
        activity?.run {
            // Because the provider is keyed to the activity, any other owner asking this activity
            // for NumberConfirmViewModel gets this same instance.
            ViewModelProvider(this, viewModelFactory)[NumberConfirmViewModel::class.java]
        }
    }


    /**
     * This cast is only valid after onCreateView has assigned viewBinding.
     */
    private val binding: NumberAlreadyUseBinding
        get() = viewBinding as NumberAlreadyUseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = NumberAlreadyUseBinding.inflate(inflater, container, false)
        val fragmentView: View = binding.root
        // Removing the title and making the window background transparent leaves only the inflated
        // layout visible.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = true
        // Without arguments, message stays null and the text view is left empty.
        arguments?.let {
            message = it.getString(EXTRA_MESSAGE)
        }
        setupLayout()
        viewModelSubscribe()
        return fragmentView
    }


    private fun setupLayout(){
        binding.textViewMessage.text = message
        binding.buttonConfirm.setOnClickListener{
            // If the fragment is detached, viewModel is null and the call is skipped, but dismiss
            // still runs.
            viewModel?.onNumberAlreadyUseConfirm()
            dismiss()
        }
        binding.buttonCancel.setOnClickListener {
            viewModel?.onNumberAlreadyUseCancel()
            dismiss()
        }
    }

    private fun viewModelSubscribe() {}
}
