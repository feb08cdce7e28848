/*
 * Shows one discussion in a bottom sheet: its author, date and text, and below them its answers,
 * if there are any, drawn by AnswersAdapter in admin mode. The discussion travels in the fragment
 * arguments as a Parcelable and is read back in onCreate. The click handlers are plain properties
 * set by newInstance. setupLayout fills the view in onViewCreated, asks the sheet to open at
 * screen height, and may show a success message once the dialog appears.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussionsab

import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.MaterialDialog
import ru.evtatia.sdk.gui.widgetV2.dialog.behaviorOf
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.notissimus.allinstruments.android.R
import databinding.DialogDiscussionBottomBinding
import databinding.WriteCommentDialogBinding
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.extensions.formatDate
import ru.cynetro.vseinstrumenti.extensions.toDate

class DiscussionBottomDialog : BottomSheetDialogFragment() {
    /**
     * Called with ?.invoke(), so setting it to null makes the show-all button do nothing.
     */
    var onShowAllClick: (() -> Unit)? = {}
    var onAnswerToDiscussionClick: (Discussion) -> Unit = {}
    /**
     * Checked when the dialog is shown and cleared after use. It must therefore be set before the
     * sheet is shown, and each setting shows the message at most once.
     */
    var isNeedShowWriteCommentSuccessDialog = false

    companion object {
        const val EXTRA_DISCUSSION = "ru.cynetro.vseinstrumenti.extras.EXTRA_DISCUSSION"

        /**
         * Stores the discussion under EXTRA_DISCUSSION; the two handlers are kept only in fields,
         * not in the arguments bundle.
         */
        fun newInstance(
            discussion: Discussion,
            onShowAllClick: () -> Unit,
            onAnswerToDiscussionClick: (Discussion) -> Unit
        ): DiscussionBottomDialog {
            return DiscussionBottomDialog().apply {
                this.onShowAllClick = onShowAllClick
                this.onAnswerToDiscussionClick = onAnswerToDiscussionClick
                arguments = Bundle().apply {
                    putParcelable(EXTRA_DISCUSSION, discussion)
                }
            }
        }
    }

    private var viewBinding: DialogDiscussionBottomBinding? = null
    /**
     * Throws if read before onCreateView has set viewBinding.
     */
    private val binding: DialogDiscussionBottomBinding
        get() = requireNotNull(viewBinding)

    private var adapter: AnswersAdapter? = null

    private lateinit var discussion: Discussion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws when the arguments lack EXTRA_DISCUSSION, and the cast fails if another
            // Parcelable type is stored there. Without arguments, discussion stays unset and
            // setupLayout fails on its first access.
            discussion = requireNotNull(it.getParcelable<Parcelable>(EXTRA_DISCUSSION)) as Discussion
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogDiscussionBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
    }

    private fun expandWindow() {
        // Posting defers the change until the root has been attached and laid out. isResumed skips
        // it if the fragment has left the resumed state by then. The peek height is the full
        // display height, so the sheet's collapsed state is as tall as the screen.
        binding.root.post {
            if (isResumed) {
                behaviorOf(this).setPeekHeight(resources.displayMetrics.heightPixels)
            }
        }
    }

    private fun setupLayout() = with(binding) {
        userName.text = discussion.userName
        date.text = discussion.date.toDate().formatDate()
        comment.text = discussion.comment
        answerButton.setOnClickListener {
            onAnswerToDiscussionClick(discussion)
        }
        showAllButton.setOnClickListener {
            onShowAllClick?.invoke()
        }
        setupAnswers()
        expandWindow()
        // The dialog already exists here, since a DialogFragment builds its dialog before its
        // view, so this listener is in place before the first show.
        dialog?.setOnShowListener {
            if (isNeedShowWriteCommentSuccessDialog) {
                showWriteCommentSuccessDialog()
                isNeedShowWriteCommentSuccessDialog = false
            }
        }
    }

    private fun setupAnswers() {
        with(binding) {
            // With no answers nothing is set up, and the recycler keeps the visibility the layout
            // gives it.
            if (discussion.answers.isNullOrEmpty()) {
                return
            } else {
                setupRecyclerView()
            }
        }
    }

    private fun setupRecyclerView() {
        if (discussion.answers.isNullOrEmpty()) {
            binding.answersRecyclerView.visibility = View.GONE
            return
        } else {
            binding.answersRecyclerView.visibility = View.VISIBLE
        }

        // adminMode = true lets ADMIN_ANSWER items be highlighted. Replies go to the handler the
        // dialog holds at this moment, and later reassignment of the dialog's property is not
        // seen. requireNotNull cannot fail, because the check above returned on null.
        adapter = AnswersAdapter(requireNotNull(discussion.answers), adminMode = true).apply {
            onAnswerToDiscussionClick = this@DiscussionBottomDialog.onAnswerToDiscussionClick
        }
        val answersRecyclerView = binding.answersRecyclerView
        answersRecyclerView.adapter = this@DiscussionBottomDialog.adapter
        answersRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Without an item animator, list updates are drawn with no change animations.
        answersRecyclerView.setItemAnimator(null)
    }

    /**
     * Builds a separate MaterialDialog whose custom view carries the success message, adds an OK
     * button and shows it at once.
     */
    private fun showWriteCommentSuccessDialog() = MaterialDialog(requireContext())
        .apply {
            WriteCommentDialogBinding
                .inflate(layoutInflater)
                .apply {
                    message.text = getString(R.string.hint_write_commend_success)
                }
                .root
                .let { view ->
                    customView(view = view)
                }

            positiveButton(android.R.string.ok)
        }.show()
}
