/*
 * Shows an installment plan in a dialog. newInstance stores the plan and the full price as
 * Parcelables in the arguments. onViewCreated reads both back and passes them to setupLayout,
 * which fills the binding that onCreateView inflated. The layout gets a subtitle, one text row per
 * advantage, an optional logo, the full-price label and one equal-width column per payment part,
 * with the first part highlighted.
 */
package ru.cynetro.vseinstrumenti.ui.installment

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.binding.ListItemTitleBinding
import app.ui.binding.RowWithDetailsBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.InstallmentParts
import ru.cynetro.vseinstrumenti.data.model.InstallmentPlan
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.formatShortMonth
import ru.cynetro.vseinstrumenti.extensions.isSameDay
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.parseDate
import ru.cynetro.vseinstrumenti.extensions.setPrice
import ru.cynetro.vseinstrumenti.extensions.setPriceText
import ru.cynetro.vseinstrumenti.extensions.setTextOrHide
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess

@AndroidEntryPoint
class InstallmentPlanBottomDialog : Hilt_InstallmentPlanBottomDialog() {

    private var viewBinding: RowWithDetailsBinding? = null
    /**
     * Throws if read before onCreateView has assigned viewBinding, so every setup step must run
     * after the view is inflated.
     */
    private val binding: RowWithDetailsBinding get() = requireNotNull(viewBinding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = RowWithDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Rows are appended to container and contentLayout without clearing them first, so each call
     * adds another full set. onViewCreated calls it once per created view.
     */
    private fun setupLayout(installmentPlan: InstallmentPlan, fullPrice: Price) {
        with(binding) {

            //subtitle
            subtitleText.setTextOrHide(installmentPlan.shortInfo)

            //advantages
            installmentPlan.info?.filter { it.isNotEmpty() }?.forEach {
                // A null info list adds nothing, and empty strings are skipped. For example, ["A",
                // "", "B"] produces two rows.
                container.addView(
                    TextView(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // The 12 is in dp and is converted to pixels, so the gap between
                            // advantage rows scales with screen density.
                            topMargin = 12.dpToPx()
                        }
                        // getDimension already returns pixels, so the PX unit keeps the size from
                        // being scaled a second time as sp.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_medium))
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.black_18))
                        // The advantage icon sits at the start of the text, separated from it by
                        // margin_medium.
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_installment_advantage, 0, 0, 0)
                        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.margin_medium)
                        text = it
                    }
                )
            }

            // details info
            details.apply {
                root.visibility = View.VISIBLE

                // logo
                installmentPlan.logo?.run {
                    // This branch runs only for a non-null logo. When the logo is null, the
                    // trailing run hides the icon so no empty space is left.
                    iconView.visibility = View.VISIBLE
                    GlideAccess.with(iconView)
                        .loadAuthorizedImage(this)
                        .into(iconView)
                } ?: run { iconView.visibility = View.GONE }

                // The label shows the full price together with the all_on_sale string.
                labelText.setPriceText(fullPrice.price, fullPrice.currency, getString(R.string.all_on_sale))

                // plan
                installmentPlan.parts?.forEachIndexed { index, item: InstallmentParts ->

                    val itemsBinding = ListItemTitleBinding.inflate(layoutInflater, contentLayout, true)
                    // inflate with attachToRoot true has already added the row, and these params
                    // replace the inflated ones. Width 0 with weight 1 makes the parts share the
                    // row equally, so three parts each get a third of the width. Only parts after
                    // the first get a left margin, which puts a gap between columns.
                    itemsBinding.root.layoutParams = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0F
                    ).apply {
                        leftMargin = if (index > 0) resources.getDimensionPixelSize(R.dimen.margin_medium) else 0
                    }

                    // A part with a null price leaves the subtitle as inflated.
                    item.price?.let {
                        itemsBinding.subtitleView.setPrice(price = it)
                    }

                    item.date?.let {
                        // Dates must arrive as "yyyy-MM-dd". A part due on the current day shows
                        // the lowercased "today" string, and any other day is shown in short-month
                        // form.
                        val date = it.parseDate("yyyy-MM-dd")
                        val formatted = if (date.isSameDay(Date()))
                            getString(R.string.installments_part_today).lowercase()
                        else {
                            date.formatShortMonth()
                        }
                        itemsBinding.titleView.text = formatted
                    }

                    // the first (current) part is highlighted
                    if (index == 0) {
                        // Only index 0 is restyled: its divider is tinted red_0 and both texts get
                        // black_18.
                        val contextColor = ContextCompat.getColor(requireContext(), R.color.red_0)
                        val contextWhiteColor = ContextCompat.getColor(requireContext(), R.color.black_18)
                        itemsBinding.divider.backgroundTintList = ColorStateList.valueOf(contextColor)
                        itemsBinding.titleView.setTextColor(contextWhiteColor)
                        itemsBinding.subtitleView.setTextColor(contextWhiteColor)
                    }
                }
            }

            // This is the outer binding's iconView, not details.iconView, and tapping it closes
            // the dialog.
            iconView.setOnClickListener { dismiss() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null arguments leave the dialog unfilled. If arguments are present but either Parcelable
        // is missing, requireNotNull throws.
        arguments?.let {
            val installmentPlan = requireNotNull(it.getParcelable<InstallmentPlan>(EXTRA_INSTALLMENT_PLAN))
            val fullPrice = requireNotNull(it.getParcelable<Price>(EXTRA_FULL_PRICE))
            setupLayout(installmentPlan, fullPrice)
        }
    }

    companion object {
        private const val EXTRA_INSTALLMENT_PLAN =
            "ru.cynetro.vseinstrumenti.extras.EXTRA_INSTALLMENT_PLAN"
        private const val EXTRA_FULL_PRICE = "ru.cynetro.vseinstrumenti.extras.EXTRA_FULL_PRICE"

        const val PERCENT_MAX = 100

        /**
         * The keys written here must match the ones onViewCreated reads back.
         */
        fun newInstance(plan: InstallmentPlan, price: Price): InstallmentPlanBottomDialog {
            return InstallmentPlanBottomDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_INSTALLMENT_PLAN, plan)
                    putParcelable(EXTRA_FULL_PRICE, price)
                }
            }
        }
    }
}
