/*
 * Shows a bottom sheet that offers a product singly or as a pack, with prices, pack size and an
 * optional extra label, and reports the user's choice to the host. create stores every value in
 * the arguments Bundle, and onViewCreated reads them back into the radio-options layout. Pressing
 * the button tells onActionEvent whether the first option was checked, then dismisses the sheet.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RadioOptionsBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Price

@AndroidEntryPoint
class BuyPackBottomDialog : BottomSheetDialogFragment() {

    companion object {
        const val EXTRA_PRICE_SINGLE = "ru.cynetro.vseinstrumenti.extras.EXTRA_PRICE_SINGLE"
        const val EXTRA_PRICE_PACK = "ru.cynetro.vseinstrumenti.extras.EXTRA_PRICE_PACK"
        const val EXTRA_COUNT_PACK = "ru.cynetro.vseinstrumenti.extras.EXTRA_COUNT_PACK"
        const val EXTRA_PRICE_PACK_ITEM = "ru.cynetro.vseinstrumenti.extras.EXTRA_PRICE_PACK_ITEM"
        const val EXTRA_PRICE_PACK_PROFIT = "ru.cynetro.vseinstrumenti.extras.EXTRA_PRICE_PACK_PROFIT"
        const val EXTRA_IS_AB = "ru.cynetro.vseinstrumenti.extras.EXTRA_IS_AB"
        const val EXTRA_BUTTON_TITLE = "ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_TITLE"

        fun create(
            priceSingle: Price? = null,
            packPrice: Price? = null,
            countInPack: Int? = null,
            packSinglePrice: Price? = null,
            packRepresentation: String? = null,
            isUsedAbTest: Boolean = false,
            buttonTitle: String?
        ): BuyPackBottomDialog = BuyPackBottomDialog().apply {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_PRICE_SINGLE, priceSingle)
            bundle.putParcelable(EXTRA_PRICE_PACK, packPrice)
            // A null pack size is stored as 0, so the pack-count line then shows 0.
            bundle.putInt(EXTRA_COUNT_PACK, countInPack ?: 0)
            bundle.putParcelable(EXTRA_PRICE_PACK_ITEM, packSinglePrice)
            bundle.putString(EXTRA_PRICE_PACK_PROFIT, packRepresentation)
            bundle.putBoolean(EXTRA_IS_AB, isUsedAbTest)
            bundle.putString(EXTRA_BUTTON_TITLE, buttonTitle)
            arguments = bundle
        }
    }

    private var viewBinding: RadioOptionsBinding? = null
    /**
     * Throws IllegalArgumentException if read before onCreateView has assigned viewBinding.
     */
    private val binding: RadioOptionsBinding get() = requireNotNull(viewBinding)

    init {
        // Set in the initializer so the dialog can be dismissed by a back press or a tap outside
        // as soon as it exists.
        isCancelable = true
    }

    /**
     * Not kept in arguments, so a recreated instance starts with this no-op, and a choice is
     * dropped unless the host assigns the callback again.
     */
    var onActionEvent: ((insteadPositionClick: Boolean) -> Unit) = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = RadioOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, the labels keep their layout defaults, but the click listener below
        // is still attached.
        arguments?.let { args ->

            bindTextQuery(args)

            val packProfitSting: String? = args.getString(EXTRA_PRICE_PACK_PROFIT)

            // Null and empty profit text both hide the label. Otherwise the label is shown with a
            // background chosen by EXTRA_IS_AB, which reads as false when absent.
            if (packProfitSting.isNullOrEmpty()) {
                binding.thirdLabel.visibility = View.GONE
            } else {
                binding.thirdLabel.text = packProfitSting
                binding.thirdLabel.visibility = View.VISIBLE
                if (args.getBoolean(EXTRA_IS_AB)) {
                    binding.thirdLabel.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_item_label_exp)
                } else {
                    binding.thirdLabel.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_item_label)
                }
            }

            // A null title, including one passed explicitly to create, falls back to the
            // add_to_pack_cart_simple string.
            binding.button.text = args.getString(EXTRA_BUTTON_TITLE)
                ?: getString(R.string.add_to_pack_cart_simple)

        }

        binding.button.setOnClickListener {
            // True only when the first radio option is checked; any other option, or no selection,
            // sends false.
            val insteadPositionClick = binding.radioGroup.checkedId == binding.firstOption.id
            onActionEvent(insteadPositionClick)
            dismiss()
        }

    }

    private fun bindTextQuery(args: Bundle) {
        // Each price is rendered into its format string, and a missing price passes null as the
        // format argument. eighthLabel and fifthLabel share the same single-price format.
        val priceSingle: Price? = args.getParcelable(EXTRA_PRICE_SINGLE)
        val packPrice: Price? = args.getParcelable(EXTRA_PRICE_PACK)
        val countInPack: Int = args.getInt(EXTRA_COUNT_PACK)
        val packSinglePrice: Price? = args.getParcelable(EXTRA_PRICE_PACK_ITEM)
        binding.eighthLabel.text = getString(R.string.product_price_with_currency, priceSingle?.render())
        binding.sixthLabel.text = getString(R.string.product_pack_price_with_currency, packPrice?.render())
        binding.fifthLabel.text = getString(R.string.product_price_with_currency, packSinglePrice?.render())
        binding.fourthLabel.text = getString(R.string.pack_count, countInPack)
    }

}
