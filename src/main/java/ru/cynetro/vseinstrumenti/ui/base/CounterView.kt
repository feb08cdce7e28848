/*
 * Shows an editable quantity between a decrement and an increment button, sized and styled from a
 * CounterParameters given to bind. The buttons' isEnabled flags are the only record of which side
 * is active. The enable and disable helpers read the opposite flag to decide whether the whole
 * background and text colour must change too. Clicks change the value by the multiplicity step and
 * pass it through updateValue for clamping, formatting and visibility. Each click then restarts
 * one shared delayed job that reports the new value.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.content.Context
import android.graphics.PorterDuff
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.binding.SearchBarBinding
import kotlin.math.max
import kotlinx.coroutines.Job
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.delayActionSafe
import ru.cynetro.vseinstrumenti.extensions.dpToPx

class CounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * backButton acts as the decrement button and clearButton as the increment button. searchField
     * holds the displayed value and labelView the suggestion text.
     */
    private val binding = SearchBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This is null until bind, so getMaximum falls back to 9999 and decrement limiting is off.
     */
    private var counterParameters: CounterParameters? = null
    /**
     * Step applied on each click; null means 1.
     */
    private var multiplicity: Int? = null
    /**
     * Remembers the length filter installed by bind, so a later bind can remove it by identity
     * instead of stacking filters.
     */
    private var valueLengthFilter: InputFilter? = null

    /**
     * Read straight from the button, so no separate flag has to be kept in step with it.
     */
    private val isDecrementEnabled: Boolean
        get() = binding.backButton.isEnabled

    private val isIncrementEnabled: Boolean
        get() = binding.clearButton.isEnabled

    /**
     * The whole counter turns grey only when the increment side is already off. Otherwise just the
     * minus icon is dimmed.
     */
    private fun disableDecrement() {
        if (!isIncrementEnabled) {
            setDisabledBackground()
            setDecrementDisabledStyle()
        } else setDecrementDisabledStyle()
    }

    private fun setDecrementDisabledStyle() {
        with(binding.backButton) {
            isEnabled = false
            setColorFilter(ContextCompat.getColor(context, R.color.dark_gray_text_color), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Mirror of disableDecrement: the grey background is applied only when decrement is already
     * off.
     */
    private fun disableIncrement() {
        if (!isDecrementEnabled) {
            setDisabledBackground()
            setIncrementDisabledStyle()
        } else {
            setIncrementDisabledStyle()
        }
    }

    private fun setIncrementDisabledStyle() {
        with(binding.clearButton) {
            isEnabled = false
            setColorFilter(ContextCompat.getColor(context, R.color.dark_gray_text_color), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Grey background and grey value text, used when both buttons are off.
     */
    private fun setDisabledBackground() {
        with (binding) {
            root.background = ContextCompat.getDrawable(context, R.drawable.bg_disabled_buy_button)
            searchField.setTextColor(ContextCompat.getColor(context, R.color.dark_gray_text_color))
        }
    }

    /**
     * Sets the grey background first, then turns both sides off. Enabling either side afterwards
     * restores the enabled background.
     */
    fun disableButtons() {
        setDisabledBackground()
        disableDecrement()
        disableIncrement()
    }

    /**
     * If increment is off, this side is the first to come back on, so the enabled background and
     * text colour are restored as well.
     */
    private fun enableDecrement() {
        if (!isIncrementEnabled) {
            setEnabledBackground()
            setDecrementEnabledStyle()
        } else setDecrementEnabledStyle()
    }

    private fun setDecrementEnabledStyle() {
        with(binding.backButton) {
            isEnabled = true
            setColorFilter(ContextCompat.getColor(context, R.color.enabled_icon_color), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Mirror of enableDecrement: the background is restored only when decrement is off.
     */
    private fun enableIncrement() {
        if (!isDecrementEnabled) {
            setEnabledBackground()
            setIncrementEnabledStyle()
        } else setIncrementEnabledStyle()
    }

    private fun setIncrementEnabledStyle() {
        with(binding.clearButton) {
            isEnabled = true
            setColorFilter(ContextCompat.getColor(context, R.color.enabled_icon_color), PorterDuff.Mode.SRC_IN)
        }
    }

    private fun setEnabledBackground() {
        with(binding) {
            root.background = ContextCompat.getDrawable(context, R.drawable.bg_enabled_add_to_cart)
            searchField.setTextColor(ContextCompat.getColor(context, R.color.enabled_icon_color))
        }
    }

    /**
     * Compares the parsed displayed value, not a stored number, with the limit.
     */
    fun isAtMaximum(): Boolean {
        return getValue() >= getMaximum()
    }

    /**
     * Обновляет значение счетчика и состояние кнопок
     * @param quantity встанавливаемое значение счетчика
     * @param isVisible определяет видимость счетчика
     */
    fun updateValue(quantity: Int, isVisible: Boolean = true): Boolean {
        // Values from 1 to maximum-1 are shown as given. Anything at or above maximum is clamped:
        // 150 with DIGITS_2 shows 99 and turns increment off. Zero or a negative value gives null,
        // which clears the text and hides the view.
        val maximum = getMaximum()
        val multiplicity = multiplicity ?: 1
        val newValue = when {
            quantity in 1 until maximum -> {
                enableIncrement()
                quantity
            }
            quantity in maximum..Int.MAX_VALUE -> {
                disableIncrement()
                maximum
            }
            else -> null
        }

        when {
            // Decrement is turned off only when limiting is on and the value is at or below one
            // step, for example multiplicity 5 and value 5. A null value leaves decrement on.
            newValue == null || newValue > multiplicity || counterParameters?.isDecrementLimited != true -> {
                enableDecrement()
            }
            else -> {
                disableDecrement()
            }
        }
        // Null becomes an empty string, so the field is cleared.
        val quantityNotNull = newValue?.toString().orEmpty()
        // Четырехзначное значение выводится с пробелом после первой цифры
        val formattedValue = if (quantityNotNull.length == 4) {
            "${quantityNotNull.first()} ${quantityNotNull.substring(1)}"
        } else {
            quantityNotNull
        }
        // getValue strips this spaced form again. The length filter set in bind allows room for
        // the extra space character.
        binding.searchField.setText(formattedValue)
        // Visibility changes in a later pass of the UI message loop. The returned Boolean is
        // post's result, true when the runnable was queued.
        return post {
            visibility = if (newValue != null && isVisible) View.VISIBLE else View.GONE
        }
    }

    fun getMaximum(): Int {
        // Falls back to 9999 before bind.
        return counterParameters?.maxCount?.value ?: MaxCount.DIGITS_4.value
    }
    fun getMaximumFractional(): Double {
        // Every decoration, including null, yields 99.99.
        return when (counterParameters?.decoration) {
            else -> DoubleMaxCount.DIGITS_2.value
        }
    }

    fun getValue(): Int {
        // Spaces from the four-digit format are removed, so "1 234" reads as 1234. Text that does
        // not parse gives 0.
        return binding.searchField.text.toString().replace(" ", "").toIntOrNull() ?: 0
    }

    fun getValueFractional(): Double {
        // Spaces are not removed here, so text that is not a plain decimal, such as "1 234", reads
        // as 0.0.
        return binding.searchField.text.toString().toDoubleOrNull() ?: 0.0
    }

    /**
     * One pending delayed action shared by both buttons. Each click cancels it and schedules a new
     * one, so only the last click within the delay is reported.
     */
    private var delayJob: Job? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the pending delayed action so it does not run after the view leaves the window.
        delayJob?.cancel()
    }

    /**
     * Routes through the same helpers, so background changes follow the other button's state.
     */
    fun setDecrementEnabled(isEnabled: Boolean) {
        if (isEnabled) enableDecrement() else disableDecrement()
    }

    fun setIncrementEnabled(isEnabled: Boolean) {
        if (isEnabled) enableIncrement() else disableIncrement()
    }

    /**
     * Устанавливает текст сниппета под кнопками счетчика
     * @param text текст сниппета
     */
    fun setSuggestion(text: String?) {
        // Null or blank text hides the label.
        binding.labelView.apply {
            this.visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE
            this.text = text
        }
    }

    /**
     * Инициализирует кнопки для изменения значения счетчика и их размеры
     * @param onDecrementClick действие которое происходит при клике на кнопку минус (выполняется сразу)
     * @param onIncrementClick действие которое происходит при клике на кнопку плюс (выполняется сразу)
     * @param incrementDelayAction аналог onIncrementClick, выполняющийся спустя время delay после обновления значения счетчика
     * @param decrementDelayAction аналог onDecrementClick, выполняющийся спустя время delay после обновления значения счетчика
     * @param delay интервал времени, через который выполняется incrementDelayAction / decrementDelayAction
     * (отсчет начинается заново при каждом нажатии на кнопку счетчика)
     * @param multiplicity параметр для обработки счетчиков с заданной кратностью (если заполнен)
     */
    fun bind(
        fragment: Fragment,
        counterParameters: CounterParameters,
        onDecrementClick: (() -> Unit)? = null,
        onIncrementClick: (() -> Unit)? = null,
        incrementDelayAction: ((Int) -> Unit)? = null,
        decrementDelayAction: ((Int) -> Unit)? = null,
        delay: Long = 750,
        multiplicity: Int? = null
    ) {
        // Stored before the listeners are wired, because the click handlers and updateValue read
        // these fields later.
        this.counterParameters = counterParameters
        this.multiplicity = multiplicity
        (binding.container.layoutParams as LinearLayout.LayoutParams).height = counterParameters.buttonSize
        with(binding) {
            with(counterParameters) {
                labelView.textSize = suggestionTextSize
                searchField.textSize = valueTextSize
                // Keeps the other filters, drops the one from any previous bind, and adds a length
                // limit one longer than the maximum's digit count. For 9999 the limit is 5, enough
                // for "9 999".
                searchField.filters = searchField.filters.filter { it !== this@CounterView.valueLengthFilter }.toTypedArray() +
                    InputFilter.LengthFilter(this.maxCount.value.toString().length + 1).also { this@CounterView.valueLengthFilter = it }
                clearButton.maxWidth = buttonSize
                backButton.maxWidth = buttonSize
                // LISTING rounding picks the listing button background; any other type uses the
                // standard counter background.
                if (roundingType == RoundingType.LISTING) {
                    clearButton.setBackgroundResource(R.drawable.bg_enabled_add_to_cart_listing)
                    backButton.setBackgroundResource(R.drawable.bg_enabled_add_to_cart_listing)
                } else {
                    clearButton.setBackgroundResource(R.drawable.bg_add_to_cart_counter)
                    backButton.setBackgroundResource(R.drawable.bg_add_to_cart_counter)
                }
            }
            // onDecrementClick runs before the value changes. The step is then subtracted and the
            // result floored at 0.
            backButton.setOnClickListener {
                onDecrementClick?.invoke()
                enableIncrement()
                val delta = multiplicity ?: 1
                val newValue = max(getValue() - delta, 0)

                // With limiting on, reaching 1 turns decrement off.
                if (newValue == 1 && counterParameters.isDecrementLimited) {
                    disableDecrement()
                }
                // A result of 0, for example 1 minus 1, leaves the displayed value unchanged, yet
                // the delayed action still receives 0.
                if (newValue >= 1) {
                    updateValue(newValue)
                }
                // Restarts the delay, so decrementDelayAction sees only the last value once delay
                // ms pass without another click.
                delayJob?.cancel()
                delayJob = fragment.delayActionSafe(delay) { decrementDelayAction?.invoke(newValue) }
            }
            clearButton.setOnClickListener {
                // The sum is not checked against the limit here; updateValue clamps only the
                // display. With maximum 99, value 98 and step 5, the sum 103 is shown as 99 while
                // the delayed action receives 103.
                enableDecrement()
                val delta = multiplicity ?: 1
                val newValue = getValue() + delta
                if (newValue == counterParameters.maxCount.value) disableIncrement()
                updateValue(newValue)
                // Unlike decrement, the immediate callback runs after the value is updated.
                onIncrementClick?.invoke()
                delayJob?.cancel()
                delayJob = fragment.delayActionSafe(delay) { incrementDelayAction?.invoke(newValue) }
            }
            // In full width, the buttons take their full size and the field gets totalWidth minus
            // two buttons and 16dp. For example, 400px total, 80px buttons and 16dp as 32px leave
            // 208px.
            if (counterParameters.isFullWidth) {
                with (clearButton.layoutParams as ConstraintLayout.LayoutParams) {
                    width = counterParameters.buttonSize
                }
                with (backButton.layoutParams as ConstraintLayout.LayoutParams) {
                    width = counterParameters.buttonSize
                }
                val searchBarWidth = counterParameters.totalWidth - (counterParameters.buttonSize * 2 + dpToPx(16))
                binding.searchField.width = searchBarWidth
            } else {
                // Otherwise the field keeps inputWidth, and each button gets half of what remains,
                // capped at buttonSize. For example, 200px total, a 60px input and 16dp as 40px
                // give 50px per button when buttonSize is 72px.
                val buttonWidth = minOf((counterParameters.totalWidth - counterParameters.inputWidth - dpToPx(16)) / 2, counterParameters.buttonSize)
                with (clearButton.layoutParams as ConstraintLayout.LayoutParams) {
                    width = buttonWidth
                }
                with (backButton.layoutParams as ConstraintLayout.LayoutParams) {
                    width = buttonWidth
                }
                binding.searchField.width = counterParameters.inputWidth
            }
        }
    }

    companion object
}
