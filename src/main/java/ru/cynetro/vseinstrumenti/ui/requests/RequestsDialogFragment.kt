/*
 * A dialog that shows one of three request messages, picked by the RequestType passed to
 * newInstance, and cannot be cancelled. newInstance stores the type in the argument bundle, and
 * onCreateView reads it back into typeScreen before it calls setupLayout, so that order must be
 * kept. The single button dismisses the dialog and also finishes the hosting activity.
 */
package ru.cynetro.vseinstrumenti.ui.requests

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.notissimus.allinstruments.android.R
import databinding.RequestsBinding
import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment

class RequestsDialogFragment : BaseDialogFragment() {

    companion object {
        private const val EXTRA_TYPE = "ru.cynetro.vseinstrumenti.extras.EXTRA_TYPE"

        /**
         * typeScreen is a lateinit set only from these arguments, so the dialog must be built
         * here, or given a bundle holding EXTRA_TYPE, before setupLayout reads it.
         */
        fun newInstance(type: RequestType): BaseDialogFragment {
            return RequestsDialogFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(EXTRA_TYPE, type)
                arguments = bundle
            }
        }
    }

    private val binding get() = viewBinding as RequestsBinding
    private lateinit var typeScreen: RequestType

    private fun setupLayout() = with(binding) {
        button.setOnClickListener {
            dismiss()
            activity?.finish()
        }
        // A type other than the three listed keeps whatever text the layout already gives
        // textViewEmpty.
        when (typeScreen) {
            RequestType.ANALOG -> {
                textViewEmpty.text = getString(R.string.request_analog_dialog_text)
            }
            RequestType.DELIVERY_DATE -> {
                textViewEmpty.text = getString(R.string.request_deliver_time_dialog_text)
            }
            RequestType.REPORT_ADMISSION -> {
                textViewEmpty.text = getString(R.string.request_availability_dialog_text)
            }
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = RequestsBinding.inflate(inflater, container, false)
        val view = binding.root
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        arguments?.apply {
            typeScreen = getSerializable(EXTRA_TYPE) as RequestType
        }

        setupLayout()
        // With isCancelable false, back presses and outside taps do not close the dialog, so the
        // button is the only way out.
        this.isCancelable = false
        return view
    }


}
