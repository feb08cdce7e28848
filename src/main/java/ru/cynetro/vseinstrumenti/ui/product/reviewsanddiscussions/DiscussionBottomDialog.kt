/*
 * Shows one discussion (author name, long-format date, comment) in a bottom sheet, with a list of
 * its answers when it has any. The Discussion travels as a Parcelable argument packed by
 * newInstance and read back in onCreate; onViewCreated then fills the views, builds the answer
 * list and posts a peek-height change. The two click callbacks are plain properties set by
 * newInstance and are not in the arguments, so a fragment the system recreates from its arguments
 * gets only the property defaults. Setting isNeedShowWriteCommentSuccessDialog before the sheet
 * appears makes a success dialog open once, on show.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ScrollListBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.extensions.formatDateLong
import ru.cynetro.vseinstrumenti.extensions.parseIsoDate
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.evtatia.sdk.gui.widgetV2.dialog.behaviorOf

@AndroidEntryPoint
class DiscussionBottomDialog : Hilt_DiscussionBottomDialog() {

    /**
     * Set only in onCreate, and only when arguments exist; setupLayout reads it, so a dialog
     * created without arguments throws on first access.
     */
    private lateinit var discussion: Discussion

    private var viewBinding: ScrollListBinding? = null
    /**
     * Throws IllegalArgumentException if used before onCreateView has inflated the layout.
     */
    private val binding get() = requireNotNull(viewBinding)

    private var adapter: DiscussionAdapter? = null

    /**
     * newInstance may store null here, in which case the confirm button does nothing.
     */
    var onShowAllClick: (() -> Unit)? = {}
    /**
     * Used both by the cancel button for the top-level discussion and as the adapter's click
     * listener for the answer rows.
     */
    var onAnswerToDiscussionClick: (Discussion) -> Unit = {}
    /**
     * Read once in the show listener and cleared there, so one setting yields at most one success
     * dialog.
     */
    var isNeedShowWriteCommentSuccessDialog: Boolean = false

    /**
     * Posting defers the call until the root view is in its window; the isResumed check skips it
     * if the fragment left the resumed state meanwhile. The peek height becomes the display height
     * in pixels, for example 2340 on a 2340-pixel-tall screen.
     */
    private fun expandWindow() {
        binding.root.post {
            if(isResumed) {
                behaviorOf(this@DiscussionBottomDialog).setPeekHeight(resources.displayMetrics.heightPixels)
            }
        }
    }

    /**
     * With null or empty answers nothing is called, so the list keeps the visibility its layout
     * declares.
     */
    private fun setupAnswers() {
        binding.apply {
            discussion.answers.takeIf { !it.isNullOrEmpty() }?.let {
                setupRecyclerView()
            }
        }
    }

    private fun setupLayout() {
        binding.apply {
            titleText.text = discussion.userName
            subtitleText.text = discussion.date.parseIsoDate().formatDateLong()
            footerText.text = discussion.comment

            cancelButton.setOnClickListener {
                onAnswerToDiscussionClick.invoke(discussion)
            }

            confirmButton.setOnClickListener {
                onShowAllClick?.invoke()
            }
        }

        // Answers are built before expandWindow posts its resize.
        setupAnswers()
        expandWindow()
        // dialog is null when the fragment is not shown as a dialog; the listener replaces any
        // earlier show listener on it.
        dialog?.setOnShowListener {
            if(isNeedShowWriteCommentSuccessDialog) {
                showWriteCommentSuccessDialog()
                isNeedShowWriteCommentSuccessDialog = false
            }
        }
    }

    private fun setupRecyclerView() {
        binding.apply {
            discussion.answers.takeIf { !it.isNullOrEmpty() }?.let {
                recyclerView.visibility = View.VISIBLE
                // requireNotNull cannot throw here because takeIf already rejected null.
                adapter = DiscussionAdapter(requireNotNull(discussion.answers), adminAnswersEnabled = true).also {
                    it.clickListener = this@DiscussionBottomDialog.onAnswerToDiscussionClick
                }
                recyclerView.apply {
                    // The qualifier is needed: inside recyclerView.apply a bare adapter would mean
                    // the RecyclerView's own property.
                    adapter = this@DiscussionBottomDialog.adapter
                    layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    // A null item animator turns off the default add, remove and change animations
                    // for answer rows.
                    itemAnimator = null
                }
                // Leaves the function so the GONE line below runs only when there are no answers.
                return
            }

            recyclerView.visibility = View.GONE
        }
    }

    /**
     * Shown through parentFragmentManager with isAboveBottomSheet set, and tagged with the class
     * name.
     */
    private fun showWriteCommentSuccessDialog() = CustomizableDialogFragment.create(
        iconResId = R.drawable.icon_success,
        titleResId = R.string.discussion_success_title,
        messageResId = R.string.discussion_success_subtitle,
        buttonPositive = getString(R.string.ok),
        isAboveBottomSheet = true
    ).show(parentFragmentManager, CustomizableDialogFragment::class.java.name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws if the arguments lack EXTRA_DISCUSSION.
            discussion = requireNotNull(it.getParcelable(EXTRA_DISCUSSION))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ScrollListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
    }

    companion object {

        /**
         * Bundle key shared by newInstance and onCreate.
         */
        const val EXTRA_DISCUSSION = "ru.cynetro.vseinstrumenti.extras.EXTRA_DISCUSSION"

        fun newInstance(
            discussion: Discussion,
            onShowAllClick: (() -> Unit)?,
            onAnswerToDiscussionClick: (Discussion) -> Unit
        ) = DiscussionBottomDialog().apply {
            this.onShowAllClick = onShowAllClick
            this.onAnswerToDiscussionClick = onAnswerToDiscussionClick
            arguments = Bundle().apply {
                putParcelable(EXTRA_DISCUSSION, discussion)
            }
        }
    }

}
