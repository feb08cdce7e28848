/*
 * Shows a bottom sheet that lists order receipts and passes a tapped receipt to the caller's
 * handler. newInstance puts the receipts in the arguments Bundle but keeps the handler only in a
 * field. After the fragment is recreated, the handler is back to its no-op default. onViewCreated
 * reads the list back, gives the adapter the handler and fills it. When the arguments hold no
 * list, it returns early, leaving the adapter unattached and the close button without a listener.
 */
package ru.cynetro.vseinstrumenti.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.BottomDialogOrderReceiptUrlsBinding
import ru.cynetro.vseinstrumenti.data.model.Receipt

class OrderReceiptUrlBottomDialog : Hilt_OrderReceiptUrlBottomDialog() {
    companion object {
        private const val EXTRA_LIST_ITEMS = "ru.cynetro.vseinstrumenti.extras.EXTRA_LIST_ITEMS"

        fun newInstance(onItemClickListener: (Receipt) -> Unit, listItems: ArrayList<Receipt>?): OrderReceiptUrlBottomDialog {
            val dialog = OrderReceiptUrlBottomDialog()
            dialog.onItemClickListener = onItemClickListener
            dialog.arguments = Bundle().apply {
                putParcelableArrayList(EXTRA_LIST_ITEMS, listItems)
            }
            return dialog
        }
    }

    private var viewBinding: BottomDialogOrderReceiptUrlsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = viewBinding!!

    private var onItemClickListener: (Receipt) -> Unit = {}
    private val adapter by lazy {
        ReceiptsAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = BottomDialogOrderReceiptUrlsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = arguments?.getParcelableArrayList<Receipt>(EXTRA_LIST_ITEMS) ?: return
        binding.recyclerView.adapter = adapter
        adapter.onReceiptClickListener = onItemClickListener
        adapter.setReceipts(items)
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }
}
