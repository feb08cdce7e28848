/*
 * Shows a bottom sheet with promo codes offered for a review and a description that may end in a
 * tappable details link. newInstance puts the PromoForReviewInfo into the arguments bundle and
 * keeps the tap callback in a field. onViewCreated reads the info back, closes the sheet when
 * there is nothing to show, adds one row per code and builds the description, whose details part
 * hands the link to the callback.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CaptionValueBinding
import databinding.PromoForReviewBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Code
import ru.cynetro.vseinstrumenti.data.model.PromoForReviewInfo
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.openCustomTab
import ru.cynetro.vseinstrumenti.extensions.setClickableSpans

class PromoForReviewBottomDialog : Hilt_PromoForReviewBottomDialog() {

    private var viewBinding: PromoForReviewBinding? = null
    private val binding: PromoForReviewBinding
        get() = requireNotNull(viewBinding)

    /**
     * A lambda cannot go into the arguments bundle, so it is kept as a field and set by
     * newInstance. It receives the link when the details text is tapped. A dialog the system
     * recreates opens the link in a custom tab, as every caller does.
     */
    private var onDetailsClick: (String) -> Unit = { requireContext().openCustomTab(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = PromoForReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The suppression covers the untyped getParcelable, used below Android 13 where the typed
     * overload does not exist.
     */
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener { dismiss() }

        val promoForReviewInfo = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(EXTRA_PROMO_FOR_REVIEW_INFO, PromoForReviewInfo::class.java)
            } else {
                getParcelable<PromoForReviewInfo>(EXTRA_PROMO_FOR_REVIEW_INFO)
            }
        }

        // With codes = null, isEmpty yields null, which is != false, so a blank link as well
        // closes the sheet; empty codes with a link set keep it open with only the description.
        if (promoForReviewInfo == null || (promoForReviewInfo.codes?.isEmpty() != false && promoForReviewInfo.link.isNullOrBlank())) {
            return dismiss()
        }

        promoForReviewInfo.codes?.forEach { code ->
            drawCode(code)
        }

        val details = getString(R.string.general_details)
        // A non-empty description gets the details word after a space, e.g. "Save 10%" becomes
        // "Save 10% Details"; otherwise the resource string is used as it is.
        binding.descriptionText.text = promoForReviewInfo.description?.takeIf { it.isNotEmpty() }?.let { "$it $details" } ?: getString(R.string.write_review_promo_for_review_dialog_description)

        val link = promoForReviewInfo.link
        // dropLast removes exactly details.length characters, so "Save 10% Details" becomes "Save
        // 10% " with the space kept.
        if (link.isNullOrBlank()) {
            // Without a link the trailing "details" text is not shown
            binding.descriptionText.text = binding.descriptionText.text.dropLast(details.length)
        } else {
            // The listener captures link, so the callback receives the non-blank value checked
            // above.
            binding.descriptionText.setClickableSpans(
                false,
                requireContext().getColorCompat(R.color.blue),
                details to View.OnClickListener { onDetailsClick.invoke(link) }
            )
        }
    }

    /**
     * Rows are inflated unattached and then added, so they follow the order of the codes list.
     */
    private fun drawCode(promoCode: Code) {
        CaptionValueBinding.inflate(layoutInflater, binding.container, false).also {
            it.valueText.text = promoCode.value
            it.captionText.text = promoCode.text
        }.let {
            binding.container.addView(it.root)
        }
    }

    companion object {

        private const val EXTRA_PROMO_FOR_REVIEW_INFO = "extra_promo_for_review_info"

        fun newInstance(promoForReviewInfo: PromoForReviewInfo, onDetailsClick: (String) -> Unit): PromoForReviewBottomDialog {
            return PromoForReviewBottomDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_PROMO_FOR_REVIEW_INFO, promoForReviewInfo)
                }
                this.onDetailsClick = onDetailsClick
            }
        }
    }
}
