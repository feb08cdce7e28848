/*
 * Dialog that shows a QualityInfo passed in through its arguments: a title, HTML text with
 * tappable links and an icon loaded from a URL. newInstance stores the info in the arguments
 * bundle, and the lazy qualityInfo reads it back on first use. onViewCreated then fills the
 * inflated views, hiding the title and text when their values are null or blank and the icon when
 * its URL is null or blank or fails to load.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.QualityInfoBinding
import ru.cynetro.vseinstrumenti.data.model.QualityInfo
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getParcelableCompat
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.setHtmlWithUnderlinedLinks

@AndroidEntryPoint
class QualityInfoBottomDialog : Hilt_QualityInfoBottomDialog() {

    /**
     * Read on first access. requireArguments throws when there are no arguments, and
     * requireNotNull throws when the key is missing, so the dialog must be created through
     * newInstance.
     */
    private val qualityInfo: QualityInfo by lazy { requireNotNull(requireArguments().getParcelableCompat(EXTRA_QUALITY_INFO, QualityInfo::class.java)) }

    private var viewBinding: QualityInfoBinding? = null

    /**
     * Throws if used before onCreateView assigns viewBinding.
     */
    private val binding get() = requireNotNull(viewBinding)

    companion object {
        private const val EXTRA_QUALITY_INFO = "ru.cynetro.vseinstrumenti.extras.EXTRA_QUALITY_INFO"

        /**
         * The info goes into arguments, so the system can recreate the dialog with it.
         */
        fun newInstance(qualityInfo: QualityInfo) = QualityInfoBottomDialog().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_QUALITY_INFO, qualityInfo) }
        }
    }

    init {
        // Lets the user dismiss the dialog with back or a tap outside it, in addition to the close
        // button.
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = QualityInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            buttonClose.setOnClickListener { dismiss() }

            textViewTitle.run {
                text = qualityInfo.title
                visibility = if (qualityInfo.title.isNullOrBlank()) View.GONE else View.VISIBLE
            }
            textViewText.run {
                // A null text is shown as an empty string.
                textViewText.setHtmlWithUnderlinedLinks(qualityInfo.text ?: "")
                visibility = if (qualityInfo.text.isNullOrBlank()) View.GONE else View.VISIBLE
                updateLayoutParams<LinearLayout.LayoutParams> {
                    // The text's top margin is 8dp when there is no title and 12dp below a title
                    // otherwise.
                    topMargin = if (qualityInfo.title.isNullOrBlank()) dpToPx(8) else dpToPx(12)
                }
            }
            // Without this movement method, links in the HTML would not respond to taps.
            textViewText.movementMethod = LinkMovementMethod.getInstance()

            // Visibility is first set from whether a URL exists; the load callbacks then hide the
            // icon on failure and show it on success.
            imageViewIcon.visibility = if (qualityInfo.icon.isNullOrBlank()) View.GONE else View.VISIBLE
            imageViewIcon.loadImage(context = requireContext(),
                url = qualityInfo.icon,
                loadFailed = {
                    imageViewIcon.visibility = View.GONE
                },
                loadOk = {
                    imageViewIcon.visibility = View.VISIBLE
                })
        }
    }
}
