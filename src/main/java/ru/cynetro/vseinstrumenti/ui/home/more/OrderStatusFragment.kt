/*
 * Non-cancelable dialog that shows a guest order's status or, failing that, an error with a way to
 * check again. The two factories store the order number plus either a Parcelable OrderGuestStatus
 * or an error string in the arguments. onCreateView reads these back, and setupLayout picks the
 * branch by whether a status is present. In the error branch the check button opens
 * CheckOrderStatusFragment for the same number and closes this dialog.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.res.ResourcesCompat
import com.notissimus.allinstruments.android.R
import databinding.FragmentOrderStatusBinding
import ru.cynetro.vseinstrumenti.data.model.OrderGuestStatus
import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment

class OrderStatusFragment : BaseDialogFragment() {

    private val binding get() = viewBinding as FragmentOrderStatusBinding
    /**
     * Assigned only when arguments exist; setupLayout reads it, so the fragment must be built by
     * one of the factories.
     */
    private lateinit var orderNumber: String
    private var orderGuestStatus: OrderGuestStatus? = null
    private var error: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentOrderStatusBinding.inflate(inflater, container, false)
        val view = binding.root

        dialog?.apply {
            // Drops the dialog's title area and gives its window a transparent background.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back presses and outside touches do not close it; only the buttons do.
        isCancelable = false

        arguments?.let {
            orderNumber = it.getString(EXTRA_ORDER_NUMBER, "")
            // Null when built by newInstanceWithError, which sends setupLayout to the error
            // branch.
            orderGuestStatus = it.getParcelable(EXTRA_ORDER_STATUS)
            error = it.getString(EXTRA_ORDER_ERROR)
        }

        setupLayout()

        return view
    }

    private fun setupLayout() {
        binding.apply {
            textViewOrderNumber.text = getString(R.string.order_status_number, orderNumber)
            // For example, newInstanceWithError("123", "Not found") shows "Not found" in scarlet
            // plus the check button, while newInstanceWithStatus shows the status text in black
            // without it.
            if (orderGuestStatus != null) {
                textViewStatus.text = orderGuestStatus?.text
                textViewStatus.setTextColor(ResourcesCompat.getColor(resources, ru.evtatia.sdk.auth.R.color.black, null))
            } else {
                // A null error sets null text, which the TextView shows as empty.
                textViewStatus.text = error
                textViewStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.scarlet, null))
                // The check button is only made visible here; in the status branch it keeps the
                // layout's own visibility.
                buttonCheck.visibility = View.VISIBLE
                buttonCheck.setOnClickListener {
                    // If no FragmentManager is attached, nothing new is shown, but this dialog is
                    // still dismissed.
                    fragmentManager?.let { fm ->
                        CheckOrderStatusFragment.newInstance(orderNumber)
                            .show(fm, CheckOrderStatusFragment.javaClass.name)
                    }
                    dismiss()
                }
            }
            buttonClose.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        const val EXTRA_ORDER_NUMBER = "ru.cynetro.vseinstrumenti.extras.EXTRA_ORDER_NUMBER"
        const val EXTRA_ORDER_STATUS = "ru.cynetro.vseinstrumenti.extras.EXTRA_ORDER_STATUS"
        const val EXTRA_ORDER_ERROR = "ru.cynetro.vseinstrumenti.extras.EXTRA_ORDER_ERROR"

        /**
         * Stores no status, so the error branch is chosen when the dialog is built.
         */
        fun newInstanceWithError(orderNumber: String, error: String?): BaseDialogFragment = OrderStatusFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_ORDER_NUMBER, orderNumber)
                putString(EXTRA_ORDER_ERROR, error)
            }
        }

        fun newInstanceWithStatus(orderNumber: String, orderGuestStatus: OrderGuestStatus): BaseDialogFragment = OrderStatusFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_ORDER_NUMBER, orderNumber)
                putParcelable(EXTRA_ORDER_STATUS, orderGuestStatus)
            }
        }
    }
}
