/*
 * Shows a rating's title and text in a dialog. newInstance stores the RatingInfo in the arguments
 * bundle, onCreate reads it into a field, and onViewCreated copies its two strings into the
 * layout. Because everything comes from the arguments, a recreated dialog shows the same data.
 */
package ru.cynetro.vseinstrumenti.ui.product.manufacturer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.data.model.RatingInfo
import app.ui.binding.TwoTextLayoutBinding

@AndroidEntryPoint
class RatingInfoDialogFragment : Hilt_RatingInfoDialogFragment() {

    /**
     * Assigned in onCreateView; the binding getter throws if it is read earlier.
     */
    private var viewBinding: TwoTextLayoutBinding? = null
    private val binding: TwoTextLayoutBinding get() = requireNotNull(viewBinding)
    private var ratingInfo : RatingInfo? = null

    companion object {

        const val EXTRA_RATING_INFO = "ru.cynetro.vseinstrumenti.extras.EXTRA_RATING_INFO"

        fun newInstance(info: RatingInfo): RatingInfoDialogFragment = RatingInfoDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_RATING_INFO, info)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A missing key leaves ratingInfo null.
            ratingInfo = getParcelable(EXTRA_RATING_INFO)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        viewBinding = TwoTextLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
    }

    private fun setupLayout() {
        // When ratingInfo is null both texts are set to null, which leaves them empty.
        binding.secondText.text = ratingInfo?.title
        binding.firstText.text = ratingInfo?.text
    }
}
