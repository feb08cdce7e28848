/*
 * Wraps an inflated SearchInputBinding as one framed text field: an EditText inside a
 * TextInputLayout, with title, hint, error and counter texts and end icons. Most listeners, the
 * text watcher, the input mask, the filters and the sizes are installed only in configure, so the
 * state setters and focus handling rely on configure having run. The visual state lives in
 * currentState and changes mostly through setEnabledState, setDisabledState, setErrorState and
 * setSuggestionState, which repaint the frame, the colors and the helper texts. uiState and
 * restoreUiState, and the Bundle save/restore overrides, carry the text and state across
 * recreation.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SearchInputBinding
import com.google.android.material.textfield.TextInputLayout
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import ru.cynetro.vseinstrumenti.ui.base.ToggleState as TextInputState
import kotlin.properties.Delegates
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.floatDpToPx
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.getDrawableCompat
import ru.cynetro.vseinstrumenti.extensions.getIndeterminateDrawable
import ru.cynetro.vseinstrumenti.extensions.isShortText
import ru.cynetro.vseinstrumenti.ui.utils.EmptyFieldKeyListenerGuard
import ru.cynetro.vseinstrumenti.ui.utils.ExtendedInputEditText
import ru.cynetro.vseinstrumenti.ui.utils.PhoneMaskSlots
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots

/**
 * ClickableViewAccessibility is suppressed because configure installs raw touch listeners that
 * forward events between children.
 */
@SuppressLint("ClickableViewAccessibility")
@Suppress("TooManyFunctions")
class TextInputLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become direct children of
     * this ConstraintLayout.
     */
    private val binding: SearchInputBinding = SearchInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created on first use; only consulted when shouldEllipsize is set and no mask was passed to
     * configure.
     */
    private val ellipsizeUtil: EmptyFieldKeyListenerGuard by lazy { EmptyFieldKeyListenerGuard() }

    val editText: ExtendedInputEditText get() = binding.input
    val textInput: TextInputLayout get() = binding.inputLayout
    /**
     * Never null: a missing Editable yields an empty string.
     */
    val text: String get() = binding.input.text?.toString().orEmpty()
    /**
     * Frame style (Stroke or Solid), not the EditText's input type flags; read by setDisabledState
     * to pick the frame and padding.
     */
    private var inputType: PaintStyle = PaintStyle.Stroke
    private var progressDrawable: Drawable? = null
    /**
     * Default phone mask; configure replaces it when a mask is passed, and it is only installed on
     * the EditText through maskFormatter.
     */
    private var mask: MaskImpl = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER)
    private var maskFormatter: MaskFormatWatcher? = null
    /**
     * Set by setText just before it writes to the EditText, so the next afterTextChanged pass
     * knows the change came from code; cleared by that pass.
     */
    private var settingText = false
    /**
     * When true the field masks its characters (PasswordTransformationMethod) and the toggle icon
     * shows the open eye; every tap on the toggle flips it.
     */
    private var passwordVisible = true
    /**
     * Stays true while configure runs, so text changes made during configuration do not reset an
     * Error state to Enabled in the watcher.
     */
    private var updating = true

    /**
     * Receives the new state and the current text each time currentState actually changes.
     */
    var stateChangeListener: (TextInputState, String) -> Unit = { _, _ -> }

    /**
     * The observer reassigns the property; that nested set sees old equal to new, so
     * stateChangeListener runs once per real change. Setting the same state again does not notify.
     */
    private var currentState: TextInputState by Delegates.observable<TextInputState>(TextInputState.Enabled) { _, oldState, newState ->
        if (oldState != newState) {
            currentState = newState
            stateChangeListener.invoke(newState, text)
        }
    }

    /**
     * Snapshot for restoreUiState; isPasswordHidden carries passwordVisible unchanged, so a round
     * trip keeps the masking as it was.
     */
    val uiState: TextInputUiState
        get() = TextInputUiState(
            text = text,
            state = currentState,
            isPasswordHidden = passwordVisible
        )

    /**
     * Colors and drawables are resolved lazily on first use, once the context is available.
     */
    private val successColor: Int by lazy {
        context.getColorCompat(R.color.systemGreen60)
    }
    private val errorColor: Int by lazy {
        context.getColorCompat(R.color.systemRed60)
    }
    private val gray60: Int by lazy {
        context.getColorCompat(R.color.gray60)
    }
    private val gray90: Int by lazy {
        context.getColorCompat(R.color.gray90)
    }

    private val enabledFocused: Drawable by lazy {
        // Non-null asserted: the first access throws if the resource lookup returns null.
        context.getDrawableCompat(R.drawable.rounded_input_focused)!!
    }

    private val enabledUnfocused: Drawable by lazy {
        context.getDrawableCompat(R.drawable.rounded_input_unfocused)!!
    }

    private val disabled: Drawable by lazy {
        context.getDrawableCompat(R.drawable.rounded_input_disabled)!!
    }

    private val noFrame: Drawable by lazy {
        context.getDrawableCompat(R.drawable.rounded_input_no_frame)!!
    }

    private val errorFocused: Drawable by lazy {
        context.getDrawableCompat(R.drawable.rounded_input_error_focused)!!
    }

    private val errorUnfocused: Drawable by lazy {
        context.getDrawableCompat(R.drawable.rounded_input_error_unfocused)!!
    }

    private val successFocused: Drawable by lazy {
        context.getDrawableCompat(R.drawable.rounded_input_success_focused)!!
    }

    private val successUnfocused: Drawable by lazy {
        context.getDrawableCompat(R.drawable.rounded_input_success_unfocused)!!
    }

    fun addTextWatcher(textWatcher: TextWatcher) {
        binding.input.addTextChangedListener(textWatcher)
    }

    /**
     * Reverses onSaveInstanceState: reads the text and the nested super state from the Bundle,
     * writes the text back, then passes only the nested state to super. Any other Parcelable goes
     * to super unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        var parcelable = state
        if (parcelable is Bundle) {
            val text = parcelable.getString(TEXT_KEY)
            parcelable = parcelable.getParcelable(STATE_KEY)
            binding.input.setText(text)
        }
        super.onRestoreInstanceState(parcelable)
    }

    // The field keeps its inner views' state in its own Bundle: they share ids with screens' fields
    // (inputLayout), so their own states would overwrite the Bundle and fail its restore.
    override fun dispatchSaveInstanceState(container: android.util.SparseArray<Parcelable>) = dispatchFreezeSelfOnly(container)

    /**
     * Pairs with dispatchFreezeSelfOnly, so on restore only this view's own onRestoreInstanceState
     * runs, not the children's.
     */
    override fun dispatchRestoreInstanceState(container: android.util.SparseArray<Parcelable>) = dispatchThawSelfOnly(container)

    /**
     * Wraps the default view state together with the current text; onRestoreInstanceState expects
     * exactly these two keys.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable(STATE_KEY, super.onSaveInstanceState())
        bundle.putString(TEXT_KEY, binding.input.text.toString())
        return bundle
    }

    private fun setHintText(hint: String, isRequired: Boolean) {
        val inputLayout = binding.inputLayout
        // A blank hint turns the floating label off entirely rather than showing an empty label.
        inputLayout.isHintEnabled = !hint.isBlank()
        // For required fields the asterisk string resource is parsed as compact HTML and appended
        // to the hint text.
        inputLayout.hint = if (isRequired) {
            TextUtils.concat(
                hint,
                Html.fromHtml(
                    inputLayout.context.getString(R.string.asterisk_space),
                    Html.FROM_HTML_MODE_COMPACT
                )
            )
        } else {
            hint
        }
    }

    /**
     * Shows the separate title above the frame and pushes the layout up by IMAGE_ASPECT scaled dp,
     * e.g. 16 * 1.5 fontScale = 24dp.
     */
    private fun setPlaceholderText(placeholder: String, isRequired: Boolean, fontScale: Float) {
        val inputLayout = binding.inputLayout
        binding.titleText.visibility = View.VISIBLE
        (binding.inputLayout.layoutParams as LayoutParams).apply {
            bottomMargin = floatDpToPx((IMAGE_ASPECT * fontScale))
            binding.inputLayout.layoutParams = this
        }
        binding.titleText.text = if (isRequired) {
            TextUtils.concat(
                placeholder,
                Html.fromHtml(
                    inputLayout.context.getString(R.string.asterisk_space),
                    Html.FROM_HTML_MODE_COMPACT
                )
            )
        } else {
            placeholder
        }
    }

    /**
     * Solid fields always render as disabled, whatever state is requested; only Stroke fields map
     * each state to its setter.
     */
    private fun applyTextInputState(textInputState: TextInputState, textInputType: PaintStyle) {
        when (textInputType) {
            PaintStyle.Stroke ->
                when (textInputState) {
                    TextInputState.Enabled -> setEnabledState()
                    TextInputState.Disabled -> setDisabledState()
                    is TextInputState.Success -> setSuggestionState(textInputState.suggestion, textInputState.asDisabled)
                    is TextInputState.Error -> setErrorState(textInputState.error)
                }
            PaintStyle.Solid -> setDisabledState()
        }
    }

    /**
     * Applies every option in one pass; the order of steps matters, e.g. the mask is installed
     * before the initial text is set, and the state is applied after the frame is sized. Filters
     * and text watchers are added on top of those already present, not replaced.
     */
    @Suppress("LongParameterList")
    fun configure(
        params: ItemPlaceholderSize = ItemPlaceholderSize.Compact(),
        text: String? = null,
        maxLength: Int? = null,
        filters: Array<InputFilter>? = null,
        mask: Mask? = null,
        suggestion: String? = null,
        textInputType: PaintStyle = PaintStyle.Stroke,
        textInputState: TextInputState = TextInputState.Enabled,
        fixedTitle: String? = null,
        hint: String? = null,
        placeholder: String? = null,
        required: ViewState? = null,
        inputTypes: List<Number> = emptyList(),
        hasPasswordIcon: Boolean = true,
        hasProgressIcon: Boolean = false,
        hasClearIcon: Boolean = false,
        shouldEllipsize: Boolean = true,
        imeOption: Int? = null,
        endIcon: Int? = null,
        onEndClickListener: (() -> Unit)? = null,
        afterTextChangedListener: ((String) -> Unit)? = null,
        onFocusChangedListener: ((Boolean) -> Unit)? = null,
        actionNextListener: (() -> Unit)? = null,
        actionDoneListener: (() -> Unit)? = null,
        onClearIconClickListener: (() -> Unit)? = null,
        onDisabledTouchListener: (() -> Unit)? = null
    ) {
        // Guards the watcher's Error-to-Enabled reset until configuration finishes.
        updating = true
        binding.errorText.movementMethod = LinkMovementMethod.getInstance()
        binding.counterText.movementMethod = LinkMovementMethod.getInstance()
        // With a disabled-touch callback, touches on the icon, the EditText and the layout are
        // handed to the frame and consumed, so the frame's click listener fires instead of the
        // field taking focus.
        if (onDisabledTouchListener != null) {
            binding.frame.setOnClickListener {
                onDisabledTouchListener()
            }
            binding.searchIcon.setOnTouchListener { _, event ->
                binding.frame.onTouchEvent(event)
                true
            }
            editText.setOnTouchListener { _, event ->
                binding.frame.onTouchEvent(event)
                true
            }
            textInput.setOnTouchListener { _, event ->
                binding.frame.onTouchEvent(event)
                true
            }
        } else {
            // Without that callback, touches on the frame area are forwarded to the EditText, so
            // the whole frame acts as the input.
            binding.frame.setOnTouchListener { _, event ->
                binding.input.onTouchEvent(event)
                true
            }
        }

        inputType = textInputType
        val fontScale = resources.configuration.fontScale
        // Padding order is left, top, right, bottom, taken from the params fields as they are
        // named here.
        binding.container.setPadding(
            params.paddingBottom,
            params.spacing,
            params.height,
            params.spacing
        )

        // Sets the state early, notifying stateChangeListener if it differs; applyTextInputState
        // below then paints it.
        currentState = textInputState

        maxLength?.let {
            // Appends a length limit to whatever filters the EditText already has.
            binding.input.filters = binding.input.filters + InputFilter.LengthFilter(it)
        }

        filters?.let {
            binding.input.filters = binding.input.filters + it
        }

        binding.input.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                // Inside this watcher, mask refers to configure's parameter, not the field, so the
                // ellipsize branch runs only for unmasked fields and only once per programmatic
                // setText.
                override fun afterTextChanged(s: Editable?) {
                    if (shouldEllipsize) {
                        if (settingText && mask == null) {
                            settingText = false
                            ellipsizeUtil.onFocusChange(binding.input)
                        }
                    }
                    // The title text is shown only while the field is blank.
                    binding.titleText.visibility = when (this@TextInputLayoutView.text.isBlank()) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
                    // Small fields grow line by line up to MAX_LINES; past that they stop growing,
                    // show a scrollbar and reserve IMAGE_DIMENSION dp of right padding for it.
                    if (params is ItemPlaceholderSize.Small) {
                        val lineCount = binding.input.lineCount
                        binding.input.isVerticalScrollBarEnabled = lineCount > MAX_LINES
                        binding.input.setPadding(
                            binding.input.paddingLeft,
                            binding.input.paddingTop,
                            if (lineCount > MAX_LINES) dpToPx(IMAGE_DIMENSION) else 0,
                            binding.input.paddingBottom
                        )
                        if (lineCount <= MAX_LINES) {
                            binding.frame.layoutParams.apply {
                                // Height is the base width times the font scale (never below 1),
                                // plus one line height per extra line: width 48, lineHeight 20 and
                                // 3 lines give 48 + 40 = 88.
                                height = maxOf(
                                    params.width * maxOf(fontScale, MIN_FONT_SCALE),
                                    (params.width * maxOf(fontScale, MIN_FONT_SCALE) + binding.input.lineHeight * (
                                        lineCount - 1
                                        ))
                                ).toInt()
                                binding.frame.layoutParams = this
                            }
                        }
                    }

                    // With no fixed title or placeholder, the layout keeps room for the collapsed
                    // label only while the field is unfocused and blank: 14 * 1.2 fontScale =
                    // 16.8dp, otherwise 0.
                    if (fixedTitle == null && placeholder == null) {
                        (binding.inputLayout.layoutParams as LayoutParams).apply {
                            bottomMargin =
                                if (binding.input.hasFocus() || this@TextInputLayoutView.text.isNotBlank()) {
                                    0
                                } else {
                                    floatDpToPx(INPUT_FONT_SIZE * fontScale)
                                }
                            binding.inputLayout.layoutParams = this
                        }
                    }

                    // For a phone mask, text of at most MAX_PHONE_SIZE characters counts as
                    // unfilled, e.g. "+7 (" (4 chars) keeps an Error state, while "+7 (9" (5
                    // chars) clears it.
                    val phoneNumberFilled =
                        mask == Mask.PHONE && this@TextInputLayoutView.text.length <= MAX_PHONE_SIZE
                    // Typing after an error resets the field to Enabled, except during configure
                    // or while a phone field still holds only the prefix.
                    if (!updating && currentState is TextInputState.Error && !phoneNumberFilled) {
                        setEnabledState()
                    }
                    val text = this@TextInputLayoutView.text
                    binding.clearIcon.visibility = when (hasClearIcon && text.isNotEmpty() && binding.input.hasFocus()) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
                    afterTextChangedListener?.invoke(text)
                }
            }
        )

        // Each known mask builds a fresh terminated MaskImpl and a watcher installed on the
        // EditText; maskFormatter stays set for the focus listener to install and remove later.
        when (mask) {
            Mask.PHONE -> {
                this.mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER)
                maskFormatter = MaskFormatWatcher(this.mask)
                maskFormatter?.installOn(editText)
            }
            Mask.ORDER_NUMBER -> {
                this.mask = MaskImpl.createTerminated(PhoneMaskSlots.slots)
                maskFormatter = MaskFormatWatcher(this.mask)
                maskFormatter?.installOn(editText)
            }
            else -> Unit
        }

        // Runs after the mask watcher is installed, so the initial text goes through the mask.
        text?.let { setText(it) }

        binding.frame.layoutParams.apply {
            // Non-small heights: a fixed title forces INPUT_HEIGHT_SMALL dp, otherwise
            // params.width, each times the font scale clamped to at least 1, e.g. 48 * 1.3 = 62.4,
            // truncated to 62.
            if (params !is ItemPlaceholderSize.Small) {
                height = ((fixedTitle?.let {
                    dpToPx(INPUT_HEIGHT_SMALL)
                } ?: params.width) * maxOf(fontScale, MIN_FONT_SCALE)).toInt()
            } else {
                // Small fields need lineCount, which is only known once the text has been laid
                // out, so their height is computed in a posted runnable.
                binding.frame.post {
                    binding.frame.layoutParams.apply {
                        height = (maxOf(
                            params.width,
                            params.width + binding.input.lineHeight * (binding.input.lineCount - 1)
                        ) * maxOf(fontScale, MIN_FONT_SCALE)).toInt()
                        binding.frame.layoutParams = this
                    }
                }
            }
            binding.frame.layoutParams = this
        }

        // A fixed title always keeps the label margin, regardless of focus or text.
        if (fixedTitle != null) {
            (binding.inputLayout.layoutParams as LayoutParams).apply {
                bottomMargin = floatDpToPx(INPUT_FONT_SIZE * fontScale)
                binding.inputLayout.layoutParams = this
            }
        }

        // Paints the requested state only after sizes and the mask are set; for Solid fields this
        // always ends in setDisabledState.
        applyTextInputState(textInputState, textInputType)

        binding.input.textSize = params.textSize

        // All three icons are squares whose side is params.paddingTop.
        binding.clearIcon.layoutParams.apply {
            height = params.paddingTop
            width = params.paddingTop
            binding.clearIcon.layoutParams = this
        }

        binding.searchIcon.layoutParams.apply {
            height = params.paddingTop
            width = params.paddingTop
            binding.searchIcon.layoutParams = this
        }

        binding.backIcon.layoutParams.apply {
            height = params.paddingTop
            width = params.paddingTop
            binding.backIcon.layoutParams = this
        }

        // The suggestion passed to configure is shown in errorText, not counterText; the state
        // setters use counterText for their own messages.
        binding.errorText.visibility =
            if (suggestion.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.errorText.text = suggestion

        // Multi-line Small fields scroll inside themselves; the touch listener asks the parent not
        // to intercept, so a scrolling container does not steal the gesture, and returns false so
        // the EditText still handles the touch.
        if (params is ItemPlaceholderSize.Small) {
            binding.input.isVerticalScrollBarEnabled = binding.input.lineCount > MAX_LINES
            binding.input.movementMethod = ScrollingMovementMethod()
            binding.input.setOnTouchListener { _, _ ->
                binding.input.parent.requestDisallowInterceptTouchEvent(true)
                false
            }
            binding.input.apply {
                this.isSingleLine = false
                this.maxLines = MAX_LINES
                // this here is the EditText, so inputType is its input type flags, not this
                // class's PaintStyle field.
                this.inputType = this.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            }
        } else {
            binding.input.isVerticalScrollBarEnabled = false
        }

        // Handles focus changes: it checks for a missing required value, repaints the frame for
        // the current state and focus, adjusts the label margin and clear icon, and toggles the
        // phone mask.
        binding.input.setOnFocusChangeListener { _, isFocused ->
            val isEmpty = this@TextInputLayoutView.text.isBlank()
            if (isFocused && isEmpty) {
                binding.input.setSelection(0)
            }
            // Leaving a required field blank, or a phone field with only PHONE_PREFIX, sets Error
            // with the string resource whose id is required.offset.
            if (!isFocused && (isEmpty || (mask == Mask.PHONE && this@TextInputLayoutView.text == PHONE_PREFIX)) &&
                required != null
            ) {
                setErrorState(context.getString(required.offset))
            }
            if (shouldEllipsize && mask == null) {
                ellipsizeUtil.onFocusChange(binding.input)
            }
            binding.clearIcon.visibility = if (!hasClearIcon || isEmpty || !isFocused) View.GONE else View.VISIBLE
            if (fixedTitle == null && placeholder == null) {
                (binding.inputLayout.layoutParams as LayoutParams).apply {
                    bottomMargin = if (isFocused || !isEmpty) {
                        0
                    } else {
                        floatDpToPx(INPUT_FONT_SIZE * fontScale)
                    }
                    binding.inputLayout.layoutParams = this
                }
            }

            // Focused and unfocused drawables differ per state; Disabled instead picks by frame
            // style.
            val drawable = when (val state = currentState) {
                TextInputState.Enabled ->
                    if (isFocused) enabledFocused else enabledUnfocused

                TextInputState.Disabled ->
                    if (textInputType == PaintStyle.Solid) noFrame else disabled

                is TextInputState.Success ->
                    if (isFocused) successFocused else successUnfocused

                is TextInputState.Error ->
                    if (isFocused) errorFocused else errorUnfocused
            }

            binding.frame.background = drawable

            // For a phone mask, the formatter is installed when the field gains focus while empty
            // or when the EditText is disabled. When an enabled field loses focus with isShortText
            // true, the formatter is removed and the text cleared.
            if (mask == Mask.PHONE) {
                when {
                    isFocused && this@TextInputLayoutView.text.isEmpty() ||
                        !editText.isEnabled ->
                        maskFormatter?.installOn(editText)
                    !isFocused && editText.isShortText() && editText.isEnabled -> {
                        maskFormatter?.removeFromTextView()
                        editText.setText("")
                    }
                }
            }
            onFocusChangedListener?.invoke(isFocused)
        }

        // A hint goes into the floating label and takes precedence; a placeholder is used only
        // when there is no hint.
        if (hint != null) {
            setHintText(hint, required?.isVisible ?: false)
        } else if (placeholder != null) {
            setPlaceholderText(placeholder, required?.isVisible ?: false, fontScale)
        }

        binding.hintText.visibility =
            if (fixedTitle.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.hintText.text = fixedTitle

        // The clear icon needs all three: the option enabled, non-empty text and focus on the
        // EditText.
        binding.clearIcon.visibility =
            if (hasClearIcon && this.text.isNotEmpty() && binding.input.hasFocus()) View.VISIBLE else View.GONE
        // Runs on every touch event the icon receives, calling the callback and clearing the text
        // each time; returning false lets the event continue after it is forwarded to the
        // EditText.
        binding.clearIcon.setOnTouchListener { _, event ->
            onClearIconClickListener?.invoke()
            clearText()
            binding.input.onTouchEvent(event)
            false
        }

        imeOption?.let { binding.input.imeOptions = it }
        // Only Next and Done are consumed; other actions return false and fall back to the default
        // editor handling.
        binding.input.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    actionNextListener?.invoke()
                    true
                }
                EditorInfo.IME_ACTION_DONE -> {
                    actionDoneListener?.invoke()
                    true
                }
                else -> false
            }
        }
        /** Отключаем подсказки клавиатуры */
        binding.input.inputType = binding.input.inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        // Each requested flag is ORed into the existing type, so flags accumulate and none are
        // removed.
        inputTypes.forEach { binding.input.inputType = it.toInt() or binding.input.inputType }

        if (hasProgressIcon) {
            // Only this branch creates progressDrawable; without it, startProgress and
            // stopProgress only toggle the icon's visibility.
            progressDrawable = context.getIndeterminateDrawable()
            binding.backIcon.setImageDrawable(progressDrawable)
        }

        // Password fields turn the search icon into a visibility toggle; it flips passwordVisible,
        // reapplies the transformation and keeps the cursor at the end.
        if (inputTypes.contains(InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            updatePasswordToggle()
            binding.searchIcon.visibility = if (hasPasswordIcon) View.VISIBLE else View.GONE
            binding.searchIcon.setOnTouchListener { _, event ->
                binding.searchIcon.clearFocus()
                passwordVisible = !passwordVisible
                updatePasswordToggle()
                moveCursorToEnd()
                binding.input.onTouchEvent(event)
                false
            }
        } else {
            // Non-password fields show endIcon with its click callback, or hide the icon when none
            // is given.
            if (endIcon != null) {
                binding.searchIcon.visibility = View.VISIBLE
                binding.searchIcon.setImageResource(endIcon)
                binding.searchIcon.setOnClickListener {
                    onEndClickListener?.invoke()
                }
            } else {
                binding.searchIcon.visibility = View.GONE
            }
        }

        // Applied once after setup so the initial text is handled as well, not only later focus
        // changes.
        if (shouldEllipsize && mask == null) {
            ellipsizeUtil.onFocusChange(binding.input)
        }

        // From here on, user edits may reset an Error state in the watcher.
        updating = false
    }

    /**
     * Clearing fires the text watchers, so afterTextChanged listeners see the empty string.
     */
    fun clearText() {
        binding.input.text?.clear()
        moveCursorToEnd()
    }

    fun setText(
        text: String?
    ) {
        // Skips the write when the text is unchanged, so no watcher fires; only the title
        // visibility is refreshed.
        val isChanged = binding.input.text.toString() != text
        if (isChanged) {
            // Hint animation is turned off while the text is set so the label does not animate,
            // then restored to its previous setting.
            val isHintAnimationEnabled = binding.inputLayout.isHintAnimationEnabled
            binding.inputLayout.isHintAnimationEnabled = false
            settingText = true
            binding.titleText.visibility =
                when ((!text.isNullOrBlank()) || binding.titleText.text == null || binding.titleText.text.isNullOrBlank()) {
                    true -> View.GONE
                    else -> View.VISIBLE
                }
            binding.input.setText(text)
            binding.inputLayout.isHintAnimationEnabled = isHintAnimationEnabled
        } else {
            binding.titleText.visibility =
                when (this.text.isNotBlank() || binding.titleText.text == null || binding.titleText.text.isNullOrBlank()) {
                    true -> View.GONE
                    else -> View.VISIBLE
                }
        }
    }

    /**
     * Always repaints with Stroke, whatever style configure used; the password toggle is refreshed
     * only when the input type variation is password.
     */
    fun restoreUiState(textInputUiState: TextInputUiState) {
        setText(textInputUiState.text)
        applyTextInputState(textInputUiState.state, PaintStyle.Stroke)
        passwordVisible = textInputUiState.isPasswordHidden
        if ((binding.input.inputType and InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            updatePasswordToggle()
        }
    }

    fun setSelection(index: Int) {
        binding.input.setSelection(index)
    }

    /**
     * Stopping before starting restarts the animation from its beginning if it is already running.
     */
    fun startProgress() {
        binding.backIcon.visibility = View.VISIBLE
        when (val drawable = progressDrawable) {
            is Animatable -> {
                drawable.stop()
            }
        }
        when (val drawable = progressDrawable) {
            is Animatable -> {
                drawable.start()
            }
        }
    }

    fun stopProgress() {
        binding.backIcon.visibility = View.GONE
        when (val drawable = progressDrawable) {
            is Animatable -> {
                drawable.stop()
            }
        }
    }

    fun removeTextWatcher(textWatcher: TextWatcher) {
        binding.input.removeTextChangedListener(textWatcher)
    }

    /**
     * A suggestion disables the field; asDisabled chooses a gray frame and text over the success
     * frame, while the suggestion and labels still use the success color.
     */
    fun setSuggestionState(suggestion: String?, asDisabled: Boolean) {
        binding.input.apply {
            this.isEnabled = false
            this.isFocusable = false
        }
        // The stored suggestion is never null: null becomes an empty string.
        currentState = TextInputState.Success(suggestion.orEmpty(), asDisabled)

        if (asDisabled) {
            binding.frame.background = disabled
            binding.input.setTextColor(gray60)
        } else {
            binding.input.setTextColor(gray90)
            binding.frame.background = if (binding.input.hasFocus()) successFocused else successUnfocused
        }
        binding.errorText.visibility = View.GONE
        binding.counterText.text = suggestion
        binding.counterText.visibility =
            if (suggestion.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.counterText.setTextColor(successColor)
        binding.inputLayout.defaultHintTextColor = ColorStateList.valueOf(successColor)
        binding.inputLayout.hintTextColor = ColorStateList.valueOf(successColor)
    }

    /**
     * Blank text such as "  " is cleared first; an empty field stays as is, because setText skips
     * an unchanged value.
     */
    fun setErrorState(error: CharSequence?) {
        val text = this.text
        if (text.isBlank()) {
            setText("")
        }
        binding.input.apply {
            this.isEnabled = true
            this.isFocusable = true
            this.isFocusableInTouchMode = true
        }
        // Makes the field editable again and stores the message, with null stored as an empty
        // string; the message goes to counterText in the error color.
        currentState = TextInputState.Error(error ?: "")
        binding.errorText.visibility = View.GONE
        binding.frame.background = if (binding.input.hasFocus()) errorFocused else errorUnfocused
        binding.counterText.setTextColor(errorColor)
        binding.counterText.visibility =
            if (error.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.counterText.text = error
        binding.input.setTextColor(gray90)
        // Decided on the text read before any clearing: the label turns red only if the field had
        // characters, otherwise it stays gray.
        if (text.isNotEmpty()) {
            binding.inputLayout.defaultHintTextColor = ColorStateList.valueOf(errorColor)
            binding.inputLayout.hintTextColor = ColorStateList.valueOf(errorColor)
        } else {
            binding.inputLayout.defaultHintTextColor = ColorStateList.valueOf(gray60)
            binding.inputLayout.hintTextColor = ColorStateList.valueOf(gray60)
        }
    }

    /**
     * Restores editing and the neutral colors; errorText (the configure suggestion) reappears only
     * if it holds text.
     */
    fun setEnabledState() {
        currentState = TextInputState.Enabled
        binding.input.apply {
            this.isEnabled = true
            this.isFocusable = true
            this.isFocusableInTouchMode = true
        }
        binding.frame.background = if (binding.input.hasFocus()) enabledFocused else enabledUnfocused
        binding.errorText.visibility =
            if (binding.errorText.text.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.counterText.visibility = View.GONE
        binding.input.setTextColor(gray90)
        binding.inputLayout.defaultHintTextColor = ColorStateList.valueOf(gray60)
        binding.inputLayout.hintTextColor = ColorStateList.valueOf(gray60)
    }

    /**
     * Solid fields also drop the container's horizontal padding and keep dark text; Stroke fields
     * get the disabled frame and gray text.
     */
    fun setDisabledState() {
        binding.input.apply {
            this.isEnabled = false
            this.isFocusable = false
        }

        currentState = TextInputState.Disabled
        binding.errorText.visibility =
            if (binding.errorText.text.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.counterText.visibility = View.GONE
        when (inputType) {
            PaintStyle.Stroke -> {
                binding.frame.background = disabled
                binding.input.setTextColor(gray60)
            }
            PaintStyle.Solid -> {
                binding.frame.background = noFrame
                binding.input.setTextColor(gray90)
                binding.container.setPadding(
                    0,
                    binding.container.paddingTop,
                    0,
                    binding.container.paddingBottom
                )
            }
        }
        binding.inputLayout.defaultHintTextColor = ColorStateList.valueOf(gray60)
        binding.inputLayout.hintTextColor = ColorStateList.valueOf(gray60)
    }

    /**
     * Places the cursor after the last character; an empty field puts it at 0.
     */
    fun moveCursorToEnd() {
        binding.input.setSelection(binding.input.text?.toString().orEmpty().length)
    }

    /**
     * When passwordVisible is true, the field masks characters, the icon shows the open eye and
     * its description is the show_password string.
     */
    private fun updatePasswordToggle() {
        binding.searchIcon.contentDescription =
            if (passwordVisible) {
                context.getString(R.string.show_password)
            } else {
                context.getString(R.string.hide_password)
            }
        binding.searchIcon.setImageResource(if (passwordVisible) R.drawable.ic_eye_open else R.drawable.ic_eye)
        binding.input.transformationMethod =
            when (passwordVisible) {
                true -> PasswordTransformationMethod.getInstance()
                else -> HideReturnsTransformationMethod.getInstance()
            }
    }

    companion object {
        const val IMAGE_DIMENSION = 16
        const val INPUT_FONT_SIZE = 14f
        const val INPUT_HEIGHT_SMALL = 40
        const val IMAGE_ASPECT = 16
        /**
         * Font scales below 1 are clamped to 1 in the height math, so fields never shrink below
         * their base size.
         */
        const val MIN_FONT_SCALE = 1f
        const val MAX_LINES = 10
        const val PHONE_PREFIX = "+7 ("
        /**
         * Equals the length of PHONE_PREFIX; used as the limit at or below which a phone field
         * counts as unfilled.
         */
        const val MAX_PHONE_SIZE = 4
        /**
         * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
         */
        private const val STATE_KEY = "state_key"
        private const val TEXT_KEY = "text_key"
    }
}
