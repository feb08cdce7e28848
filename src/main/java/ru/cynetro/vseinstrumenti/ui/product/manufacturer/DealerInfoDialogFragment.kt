/*
 * Shows a dealer's title, text and image in a dialog, plus a button that passes the certificate
 * URL to a callback. newInstance puts the DealerInfo into the arguments bundle, onCreate reads it
 * back into a field, and onViewCreated fills the views from that field. Because the data is read
 * from the arguments, a recreated dialog still shows the same dealer. The image is loaded through
 * GlideAccess when an image URL is present.
 */
package ru.cynetro.vseinstrumenti.ui.product.manufacturer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.DealerInfo
import app.ui.binding.ActionItemBinding
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess

@AndroidEntryPoint
class DealerInfoDialogFragment : Hilt_DealerInfoDialogFragment() {

    /**
     * Set in onCreateView; the binding getter throws if the views are touched before that.
     */
    private var viewBinding: ActionItemBinding? = null
    private val binding: ActionItemBinding get() = requireNotNull(viewBinding)
    /**
     * Stays null when there are no arguments or the key is absent; the texts are then empty and
     * the button is hidden.
     */
    private var dealerInfo : DealerInfo? = null

    /**
     * Only newInstance assigns it, and it lives in this field rather than in the arguments bundle,
     * so a sheet the system recreates has none: its button then only closes the sheet.
     */
    private var onCertificateClick: (String?) ->Unit = { dismiss() }

    companion object {

        const val EXTRA_DEALER_INFO = "ru.cynetro.vseinstrumenti.extras.EXTRA_DEALER_INFO"

        fun newInstance(info: DealerInfo,  onCertificateClick: (String?) -> Unit): DealerInfoDialogFragment = DealerInfoDialogFragment().apply {
            this.onCertificateClick = onCertificateClick
            arguments = Bundle().apply {
                putParcelable(EXTRA_DEALER_INFO, info)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // getParcelable yields null when the key is missing, which leaves dealerInfo null.
            dealerInfo = getParcelable(EXTRA_DEALER_INFO)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        viewBinding = ActionItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
    }


    private fun setupLayout() {
        binding.subtitleText.text = dealerInfo?.title
        binding.titleText.text = dealerInfo?.text
        val icon = dealerInfo?.image
        // A null or blank image URL skips loading and shows the circle drawable directly.
        if (!icon.isNullOrBlank()) {
            // The placeholder and the error image are the same drawable, so a failed load looks
            // the same as a missing image.
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.ic_checkbox_blank_circle)
                .error(R.drawable.ic_checkbox_blank_circle)
                .transform(CenterCrop())
            GlideAccess.with(requireContext())
                .loadAuthorizedImage(icon)
                .apply(requestOptions)
                .into(binding.icon)
        } else {
            binding.icon.setImageResource(R.drawable.ic_checkbox_blank_circle)
        }

        binding.actionButton.apply {
            // The button appears only when the dealer has a non-empty certificate URL, and that
            // URL is what the callback receives.
            if (dealerInfo != null && !dealerInfo?.certificateUrl.isNullOrEmpty() ) {
                visibility = View.VISIBLE
                setOnClickListener {
                    // dealerInfo is read when the click happens, not when the listener is set.
                    onCertificateClick(dealerInfo?.certificateUrl)
                }
            } else {
                visibility = View.GONE
            }
        }

    }
}
