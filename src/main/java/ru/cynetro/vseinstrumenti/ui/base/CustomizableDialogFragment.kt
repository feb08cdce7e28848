/*
 * A configurable dialog fragment that takes all its content from an arguments Bundle built by
 * create or createDefermentFailureDialog and renders it into one inflated layout. onCreateView
 * reads the arguments into private fields, or fills them with fixed deferment-failure content,
 * then sets cancelability and calls setupLayout, which fills each view from those fields. For most
 * text slots setupLayout tries a non-blank literal string first, then a resource id other than -1,
 * then a fallback or hides the view. Callers assign the listener properties directly on the
 * instance; they are not kept in the arguments.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.ceil
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.databinding.FragmentCustomizableDialogBinding
import ru.cynetro.vseinstrumenti.extensions.dialPhone
import ru.cynetro.vseinstrumenti.extensions.dpToPx

@AndroidEntryPoint
class CustomizableDialogFragment : Hilt_CustomizableDialogFragment() {

    /**
     * Runs before dismiss() when the positive button is tapped.
     */
    var onPositiveClickListener: (() -> Unit)? = null
    var onNegativeClickListener: (() -> Unit)? = null
    /**
     * Tapping the third button runs this listener but does not dismiss the dialog.
     */
    var onThirdButtonClickListener: (() -> Unit)? = null
    /**
     * Invoked from onDismiss, so it also fires after the positive or negative button dismisses the
     * dialog.
     */
    var onDismissListener: (() -> Unit)? = null

    /**
     * Its presence at layout time decides the highlight style: when set, the matched part is
     * clickable; when null, the part is only coloured green.
     */
    var onSpannablePartClickListener: (() -> Unit)? = null
    /**
     * Receives the tapped row's adapter position from StringListAdapter.
     */
    var onItemListClickListener: ((position: Int) -> Unit)? = null


    /**
     * Only setupDefermentFailureDialog fills this, and setupLayout shows it only when both message
     * and messageResId are absent.
     */
    private var messageSpannable: Spannable? = null
    /**
     * Substring of message to highlight; used only when message is non-blank.
     */
    private var messageSpannablePart: String? = null

    var orderNumber: String? = null

    /**
     * The resource id fields stay null until onCreateView reads the arguments, after which -1
     * means "not set".
     */
    private var iconResId: Int? = null
    private var titleResId: Int? = null
    private var messageResId: Int? = null
    private var buttonPositiveResId: Int? = null
    private var buttonNegativeResId: Int? = null
    private var buttonThirdResId: Int? = null
    private var buttonPositive: String? = null
    private var buttonNegative: String? = null
    private var buttonThird: String? = null
    private var title: String? = null
    private var message: String? = null
    private var isVerticalButtons = false
    private var isDefermentFailureDialog = false
    /**
     * Nullable, but it is only compared with == true, so null behaves like false.
     */
    private var showProgressBar: Boolean? = false
    private var withEdit: Boolean? = false
    private var showButtons: Boolean = true
    private var isAboveBottomSheet: Boolean = false
    private var listItems: ArrayList<String>? = null

    /**
     * Builds the hotline text, a newline and the phone number, with the number in the primary
     * colour and tappable to dial it. The two buttons come from fixed resources and both dismiss
     * on tap, like any positive or negative button here.
     */
    private fun setupDefermentFailureDialog() {
        val mainColor = ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
        val phoneNumber = getString(R.string.deferment_failure_dialog_hotline_number)
        val scText = getString(R.string.deferment_failure_dialog_hotline_info)
        val ss = SpannableStringBuilder(scText)

        val phoneSpannable = SpannableString(phoneNumber).apply {
            setSpan(
                object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        // Suppresses the default link underline; the colour comes from the
                        // ForegroundColorSpan set below.
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        requireContext().dialPhone(phoneNumber)
                    }

                }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            setSpan(ForegroundColorSpan(mainColor), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        ss.append("\n").append(phoneSpannable)

        iconResId = R.drawable.ic_no_connection
        titleResId = R.string.deferment_failure_dialog_title
        // Kept in messageSpannable, which setupLayout shows with LinkMovementMethod so the
        // ClickableSpan receives taps.
        messageSpannable = SpannableString.valueOf(ss)
        buttonPositiveResId = R.string.cancel
        buttonNegativeResId = R.string.dialog_retry_one_more_time
        // onCreateView forces false only for non-deferment dialogs, so this true stays in effect.
        isCancelable = true
    }

    private fun setupLayout() {
        // Width is 72% of the screen width rounded up, e.g. 1080 px * 0.72 = 777.6, giving 778 px.
        binding.layoutContent.updateLayoutParams<ViewGroup.LayoutParams> {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width =
                ceil(resources.displayMetrics.widthPixels * SCREEN_WIDTH_PERCENT).toInt()
        }

        // Any exception while setting the image hides the icon rather than failing the dialog.
        if (iconResId != null && iconResId != -1) {
            try {
                binding.imageViewIcon.setImageResource(iconResId!!)
                binding.imageViewIcon.visibility = View.VISIBLE
            } catch (e: Exception) {
                binding.imageViewIcon.visibility = View.GONE
            }
        } else {
            binding.imageViewIcon.visibility = View.GONE
            // Without an icon, the title's start margin is dropped so the title is not indented.
            binding.textViewTitle.updateLayoutParams<LinearLayout.LayoutParams> {
                marginStart = 0
            }
        }

        // The list appears only when it has at least one item, and the button row then loses its
        // top margin.
        if (listItems?.isNotEmpty() == true) {
            binding.recyclerViewList.visibility = View.VISIBLE
            val adapter = StringListAdapter()
            adapter.setClickListener { position ->
                onItemListClickListener?.invoke(position as Int)
            }
            adapter.submitList(listItems ?: emptyList<String>())
            binding.layoutButtons.updateLayoutParams<LinearLayout.LayoutParams> {
                topMargin = 0
            }
            binding.recyclerViewList.adapter = adapter
        }

        // A blank literal title falls through to the resource id, so "  " with a valid titleResId
        // shows the resource text.
        if (title?.isNotBlank() == true) {
            binding.textViewTitle.text = title
            binding.textViewTitle.visibility = View.VISIBLE
        } else if (titleResId != null && titleResId != -1) {
            binding.textViewTitle.setText(titleResId!!)
            binding.textViewTitle.visibility = View.VISIBLE
        } else {
            binding.textViewTitle.visibility = View.GONE
        }

        // The message source is chosen in order: non-blank message (optionally with a highlighted
        // part), messageResId, messageSpannable, else hidden. The deferment dialog leaves message
        // and messageResId null, so it reaches the messageSpannable branch.
        if (message?.isNotBlank() == true) {
            if (messageSpannablePart != null) {
                setupSpannableMessage()
            } else {
                binding.textViewMessage.text = message
            }
            binding.textViewMessage.visibility = View.VISIBLE
        } else if (messageResId != null && messageResId != -1) {
            binding.textViewMessage.setText(messageResId!!)
            binding.textViewMessage.visibility = View.VISIBLE
        } else if (messageSpannable != null) {
            binding.textViewMessage.text = messageSpannable
            binding.textViewMessage.visibility = View.VISIBLE
            // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
            binding.textViewMessage.movementMethod = LinkMovementMethod.getInstance()
            binding.textViewMessage.highlightColor =
                Color.TRANSPARENT // prevent TextView change background when highlight
        } else {
            binding.textViewMessage.visibility = View.GONE
        }

        binding.buttonPositive.setOnClickListener {
            onPositiveClickListener?.invoke()
            dismiss()
        }

        // Hiding the row hides every button in it, whatever visibility the branches below give
        // each button.
        binding.layoutButtons.isVisible = showButtons

        if (buttonThird?.isNotBlank() == true) {
            binding.buttonThird.text = buttonThird
            binding.buttonThird.visibility = View.VISIBLE
        } else if (buttonThirdResId != null && buttonThirdResId != -1) {
            binding.buttonThird.setText(buttonThirdResId!!)
            binding.buttonThird.visibility = View.VISIBLE
        } else {
            binding.buttonThird.visibility = View.GONE
        }

        // The positive button is always visible. create writes -1 when no id is passed, so getInt
        // returns -1 instead of android.R.string.ok and the final branch shows R.string.dialog_ok.
        if (buttonPositive?.isNotBlank() == true) {
            binding.buttonPositive.text = buttonPositive
            binding.buttonPositive.visibility = View.VISIBLE
        } else if (buttonPositiveResId != null && buttonPositiveResId != -1) {
            binding.buttonPositive.setText(buttonPositiveResId!!)
            binding.buttonPositive.visibility = View.VISIBLE
        } else {
            binding.buttonPositive.setText(R.string.dialog_ok)
            binding.buttonPositive.visibility = View.VISIBLE
        }

        binding.buttonThird.setOnClickListener {
            onThirdButtonClickListener?.invoke()
        }

        binding.buttonNegative.setOnClickListener {
            onNegativeClickListener?.invoke()
            dismiss()
        }

        // Unlike the positive button, the negative button has no fallback text and is hidden when
        // neither string nor id is given.
        if (buttonNegative?.isNotBlank() == true) {
            binding.buttonNegative.text = buttonNegative
            binding.buttonNegative.visibility = View.VISIBLE
        } else if (buttonNegativeResId != null && buttonNegativeResId != -1) {
            binding.buttonNegative.setText(buttonNegativeResId!!)
            binding.buttonNegative.visibility = View.VISIBLE
        } else {
            binding.buttonNegative.visibility = View.GONE
        }

        // getEditText exposes this field, so callers can read its text while it is shown.
        binding.editText.isVisible = withEdit == true

        // Every child of the button row is detached and re-added in reversed order in a vertical
        // row, so the view last in the horizontal row ends up on top.
        if (isVerticalButtons) {
            with(binding) {
                val allButtons = layoutButtons.children.toList()
                layoutButtons.removeAllViews()
                layoutButtons.orientation = LinearLayout.VERTICAL
                // buttons are stacked in reverse order of the horizontal layout
                allButtons.reversed().forEachIndexed { index, view ->
                    view.updateLayoutParams<LinearLayout.LayoutParams> {
                        marginEnd = 0
                        // The first stacked view sits flush at the top and each later one gets 12
                        // dp above it.
                        topMargin = if (index == 0) 0 else dpToPx(12)
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    layoutButtons.addView(view)
                }
            }
        }

        binding.progressBar.isVisible = showProgressBar == true
    }

    /**
     * Highlights the first case-sensitive occurrence of messageSpannablePart in message. For
     * message "Read the terms here" and part "terms", index is 9 and the span covers 9 to 14.
     */
    private fun setupSpannableMessage() {
        val ss = SpannableStringBuilder(message)
        val color = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.green))
        val index = messageSpannablePart?.let { part ->
            message?.indexOf(part, ignoreCase = false)
        }
        // Plain text is set first, so the message still shows unstyled when the part is not found
        // and index is -1.
        binding.textViewMessage.text = message
        if (index != null && index >= 0) {
            // Whether the span is clickable is decided here, but the click handler reads
            // onSpannablePartClickListener again when tapped, so it invokes whichever lambda is
            // set at that moment.
            onSpannablePartClickListener?.let {
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onSpannablePartClickListener?.invoke()
                    }
                }
                ss.setSpan(
                    clickableSpan,
                    index,
                    index + (messageSpannablePart?.length ?: 0),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                binding.textViewMessage.text = SpannableString.valueOf(ss)
                // Without this movement method the ClickableSpan would not receive taps.
                binding.textViewMessage.movementMethod = LinkMovementMethod.getInstance()
            } ?: run {
                ss.setSpan(
                    color,
                    index,
                    index + (messageSpannablePart?.length ?: 0),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                // No click listener at layout time, so the part is only coloured green.
                binding.textViewMessage.text = SpannableString.valueOf(ss)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentCustomizableDialogBinding.inflate(inflater, container, false)

        // Read ahead of the other arguments because it decides the transparent backgrounds set
        // just below.
        isAboveBottomSheet =
            arguments?.getBoolean(EXTRA_IS_ABOVE_BOTTOM_SHEET, false) ?: false

        // Removes the platform dialog title so only the inflated layout's own title shows.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (isAboveBottomSheet) {
            binding.root.background = ColorDrawable(Color.TRANSPARENT)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // With no arguments at all every field keeps its initial value, so title and message are
        // hidden and the positive button falls back to R.string.dialog_ok.
        arguments?.run {
            isDefermentFailureDialog = getBoolean(EXTRA_IS_DEFERMENT_FAILURE, false)
            if (isDefermentFailureDialog) {
                setupDefermentFailureDialog()
            } else {
                // Missing keys give -1 for the ids, meaning "not set" to setupLayout.
                iconResId = getInt(EXTRA_ICON_RES_ID, -1)
                title = getString(EXTRA_TITLE)
                titleResId = getInt(EXTRA_TITLE_RES_ID, -1)
                message = getString(EXTRA_MESSAGE)
                messageResId = getInt(EXTRA_MESSAGE_RES_ID, -1)
                buttonPositive = getString(EXTRA_BUTTON_POSITIVE)
                buttonPositiveResId =
                    getInt(EXTRA_BUTTON_POSITIVE_RES_ID, android.R.string.ok)
                buttonNegative = getString(EXTRA_BUTTON_NEGATIVE)
                buttonNegativeResId = getInt(EXTRA_BUTTON_NEGATIVE_RES_ID, -1)
                buttonThird = getString(EXTRA_THIRD_BUTTON)
                buttonThirdResId = getInt(EXTRA_THIRD_BUTTON_RES_ID, -1)
                showProgressBar = getBoolean(EXTRA_SHOW_PROGRESS_BAR, false)
                withEdit = getBoolean(EXTRA_WITH_EDIT, false)
                isVerticalButtons = getBoolean(EXTRA_IS_VERTICAL_BUTTONS, false)
                // Read before setupLayout runs, which passes it to setupSpannableMessage only when
                // message is non-blank.
                messageSpannablePart = getString(EXTRA_MESSAGE_SPANNABLE_PART)
                showButtons = getBoolean(EXTRA_SHOW_BUTTONS, true)
                listItems = getStringArrayList(EXTRA_LIST_ITEMS)
                orderNumber = getString(EXTRA_ORDER_NUMBER)
            }
        }

        // Runs after setupDefermentFailureDialog; the deferment dialog keeps the true it sets and
        // every other dialog from this class starts non-cancelable.
        if (!isDefermentFailureDialog) isCancelable = false

        // Must run after the fields above are filled, since it reads them to fill the views.
        setupLayout()

        return binding.root
    }

    /**
     * The listener runs before the base class handles the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener?.invoke()
        super.onDismiss(dialog)
    }

    /**
     * Goes through binding, so it is only usable after onCreateView has inflated the view.
     */
    fun getEditText(): EditText {
        return binding.editText
    }

    /**
     * Casts the base class's viewBinding, which onCreateView assigns before setupLayout reads it.
     */
    private val binding: FragmentCustomizableDialogBinding
        get() = viewBinding as FragmentCustomizableDialogBinding

    companion object {

        /**
         * Share of the screen width used for the content layout in setupLayout.
         */
        const val SCREEN_WIDTH_PERCENT = 0.72

        const val EXTRA_ICON_RES_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_ICON_RES_ID"
        const val EXTRA_TITLE = "ru.cynetro.vseinstrumenti.extras.EXTRA_TITLE"
        const val EXTRA_TITLE_RES_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_TITLE_RES_ID"
        const val EXTRA_MESSAGE = "ru.cynetro.vseinstrumenti.extras.EXTRA_MESSAGE"
        const val EXTRA_MESSAGE_RES_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_MESSAGE_RES_ID"
        const val EXTRA_BUTTON_POSITIVE = "ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_POSITIVE"
        const val EXTRA_BUTTON_POSITIVE_RES_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_POSITIVE_RES_ID"
        const val EXTRA_BUTTON_NEGATIVE = "ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_NEGATIVE"
        const val EXTRA_BUTTON_NEGATIVE_RES_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_NEGATIVE_RES_ID"
        const val EXTRA_THIRD_BUTTON = "ru.cynetro.vseinstrumenti.extras.EXTRA_THIRD_BUTTON"
        const val EXTRA_THIRD_BUTTON_RES_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_THIRD_BUTTON_RES_ID"
        const val EXTRA_IS_DEFERMENT_FAILURE = "ru.cynetro.vseinstrumenti.extras.EXTRA_IS_DEFERMENT_FAILURE"
        const val EXTRA_SHOW_PROGRESS_BAR = "ru.cynetro.vseinstrumenti.extras.EXTRA_SHOW_PROGRESS_BAR"
        const val EXTRA_MESSAGE_SPANNABLE_PART = "ru.cynetro.vseinstrumenti.extras.EXTRA_MESSAGE_SPANNABLE_PART"

        const val EXTRA_WITH_EDIT = "ru.cynetro.vseinstrumenti.extras.EXTRA_WITH_EDIT"
        const val EXTRA_IS_VERTICAL_BUTTONS = "ru.cynetro.vseinstrumenti.extras.EXTRA_IS_VERTICAL_BUTTONS"
        const val EXTRA_SHOW_BUTTONS = "ru.cynetro.vseinstrumenti.extras.EXTRA_SHOW_BUTTONS"
        const val EXTRA_LIST_ITEMS = "ru.cynetro.vseinstrumenti.extras.EXTRA_LIST_ITEMS"
        const val EXTRA_ORDER_NUMBER = "ru.cynetro.vseinstrumenti.extras.EXTRA_ORDER_NUMBER"
        /**
         * Read first in onCreateView, separately from the other keys, because it controls the
         * window background.
         */
        const val EXTRA_IS_ABOVE_BOTTOM_SHEET = "ru.cynetro.vseinstrumenti.extras.IS_ABOVE_BOTTOM_SHEET"
        /**
         * Writes every parameter into the arguments so onCreateView can read them back. Nullable
         * Booleans are collapsed with == true, so null becomes false. Listeners must be assigned
         * on the returned instance.
         */
        fun create(
            iconResId: Int = -1,
            title: String? = null,
            titleResId: Int = -1,
            message: String? = null,
            messageResId: Int = -1,
            buttonPositive: String? = null,
            buttonPositiveResId: Int = -1,
            buttonNegative: String? = null,
            buttonNegativeResId: Int = -1,
            buttonThird: String? = null,
            buttonThirdResId: Int = -1,
            showProgressBar: Boolean? = false,
            withEdit: Boolean? = false,
            isVerticalButtons: Boolean = false,
            messageSpannablePart: String? = null,
            showButtons: Boolean = true,
            listItems: ArrayList<String>? = null,
            orderNumber: String? = null,
            isAboveBottomSheet: Boolean = false
        ): CustomizableDialogFragment {
            return CustomizableDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_ICON_RES_ID, iconResId)
                    putString(EXTRA_TITLE, title)
                    putInt(EXTRA_TITLE_RES_ID, titleResId)
                    putString(EXTRA_MESSAGE, message)
                    putInt(EXTRA_MESSAGE_RES_ID, messageResId)
                    putString(EXTRA_BUTTON_POSITIVE, buttonPositive)
                    putInt(EXTRA_BUTTON_POSITIVE_RES_ID, buttonPositiveResId)
                    putString(EXTRA_BUTTON_NEGATIVE, buttonNegative)
                    putInt(EXTRA_BUTTON_NEGATIVE_RES_ID, buttonNegativeResId)
                    putString(EXTRA_THIRD_BUTTON, buttonThird)
                    putInt(EXTRA_THIRD_BUTTON_RES_ID, buttonThirdResId)
                    putBoolean(EXTRA_SHOW_PROGRESS_BAR, showProgressBar == true)
                    putBoolean(EXTRA_WITH_EDIT, withEdit == true)
                    putBoolean(EXTRA_IS_VERTICAL_BUTTONS, isVerticalButtons)
                    putString(EXTRA_MESSAGE_SPANNABLE_PART, messageSpannablePart)
                    putBoolean(EXTRA_SHOW_BUTTONS, showButtons)
                    putStringArrayList(EXTRA_LIST_ITEMS, listItems)
                    putString(EXTRA_ORDER_NUMBER, orderNumber)
                    putBoolean(EXTRA_IS_ABOVE_BOTTOM_SHEET, isAboveBottomSheet)
                }
            }
        }

        /**
         * Sets only the flag; onCreateView then ignores all other keys and takes icon, title,
         * message and buttons from setupDefermentFailureDialog.
         */
        fun createDefermentFailureDialog(): CustomizableDialogFragment {
            return CustomizableDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_IS_DEFERMENT_FAILURE, true)
                }
            }
        }
    }

}
