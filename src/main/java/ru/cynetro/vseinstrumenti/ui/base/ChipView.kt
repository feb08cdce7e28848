/*
 * A FrameLayout chip that shows either a text chip (bind) or a chip with a color swatch
 * (bindWithColor). It hides itself when the text is null or blank. Both bind methods store the
 * stroke style, set padding to fit the visible icons, then assign chipState. The chipState setter
 * maps each ButtonState to one private styling routine, which sets the background, text color,
 * icon tints, swatch blocking and enabled flag. chipType must be stored before chipState is
 * assigned, because the Enabled routine reads it to choose the background.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.ui.binding.ColorPickerBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.doubleDpToPx
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.getDrawableCompat

/**
 * Кастомный чип, наследуемый от FrameLayout для кастомных
 * нажатий на чип, его состояния и тд.
 */
class ChipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is attached to this view at construction, so every styling method works on its
     * children directly.
     */
    private val binding = ColorPickerBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Applied for ButtonState.Enabled: the background follows chipType (Solid, Stroke or Dash),
     * the left icon gets the disabled tint, the text turns black, the swatch is unblocked and the
     * chip stays clickable.
     */
    private fun setNormalState() {
        binding.layoutColorPicker.background =
            context.getDrawableCompat(
                when (chipType) {
                    is StrokeStyle.Solid -> R.drawable.signup_normal_chip_bg
                    is StrokeStyle.Stroke -> R.drawable.signup_normal_stroke_chip_bg
                    is StrokeStyle.Dash -> R.drawable.dash_border_chip_bg
                }
            )
        binding.firstTextView.run {
            setChipCloseIconTint(false)
            setRegularChipIconTint(ButtonState.Enabled, false)
            setTextColor(this@ChipView.context.getColorCompat(R.color.black))
        }
        unblockItem()
        binding.layoutColorPicker.isEnabled = true
    }

    /**
     * The right icon is gray unless isError is true; every call in this class passes false.
     */
    private fun setChipCloseIconTint(isError: Boolean) {
        binding.secondImageView.imageTintList = ColorStateList.valueOf(
            binding.secondImageView.context.getColorCompat(if (isError) R.color.icon_error else R.color.gray_6)
        )
    }

    /**
     * Цвет ошибки ставится, только если чип не в состоянии Disabled или ActivatedNotClickable.
     * Иначе иконка серая во всех состояниях, кроме Activated.
     */
    private fun setRegularChipIconTint(chipState: ButtonState, isError: Boolean) {
        // Branches are checked top to bottom, so Activated is the only state that reaches the
        // final blue branch when isError is false. Example: setErrorState passes Activated with
        // false, so the left icon becomes blue.
        binding.firstImageView.imageTintList = ColorStateList.valueOf(
            binding.firstImageView.context.run {
                when {
                    isError && (chipState !is ButtonState.Disabled && chipState !is ButtonState.ActivatedNotClickable) -> getColorCompat(
                        R.color.icon_error
                    )
                    chipState is ButtonState.Enabled || chipState is ButtonState.Disabled || chipState is ButtonState.ActivatedNotClickable -> getColorCompat(
                        R.color.icon_disabled
                    )
                    else -> getColorCompat(R.color.blue)
                }
            }
        )
    }


    /**
     * Applied for ButtonState.Activated: the error stroke background is used whatever chipType is,
     * the left icon turns blue, the text stays black and the chip remains enabled.
     */
    private fun setErrorState() {
        binding.layoutColorPicker.run {
            background = context.getDrawableCompat(R.drawable.error_signup_normal_stroke_chip_bg)
            // Kept so the text color below is resolved with the layout's context rather than the
            // text view's own.
            val layoutContext = context

            binding.firstTextView.run {
                setChipCloseIconTint(false)
                setRegularChipIconTint(ButtonState.Activated, false)
                setTextColor(layoutContext.getColorCompat(R.color.black))
            }
            unblockItem()
            binding.layoutColorPicker.isEnabled = true
        }
    }

    /**
     * Applied for ButtonState.ActivatedNotClickable: gray text and icons, the swatch is blocked
     * and the layout is disabled so it ignores taps.
     */
    private fun setDisabledState() {
        binding.firstTextView.run {
            binding.layoutColorPicker.run {
                background = binding.firstTextView.context.getDrawableCompat(R.drawable.error_signup_normal_stroke_chip_bg)

                binding.firstTextView.run {
                    setTextColor(context.getColorCompat(R.color.gray_6))
                }
                setChipCloseIconTint(false)
                setRegularChipIconTint(ButtonState.ActivatedNotClickable, false)
                blockItem()
                binding.layoutColorPicker.isEnabled = false
            }
        }
    }

    /**
     * Applied for ButtonState.Disabled and after a failed color parse. The background reflects
     * isSelected, text and icons go gray, the swatch is blocked, and isClickable alone decides
     * whether the layout takes clicks.
     */
    private fun setDefaultState(isClickable: Boolean, isSelected: Boolean) {
        binding.layoutColorPicker.apply {
            background = this@ChipView.context.getDrawableCompat(
                if (isSelected) R.drawable.selected_search_custom_chip
                else R.drawable.search_custom_chip
            )
            binding.firstTextView.setTextColor(this@ChipView.context.getColorCompat(R.color.gray_6))
            setChipCloseIconTint(false)
            // Disabled() is built with its default arguments; only its type matters to the tint
            // check.
            setRegularChipIconTint(ButtonState.Disabled(), false)
            blockItem()
            isEnabled = isClickable
        }
    }

    /**
     * Задать иконку чипа.
     */
    fun setIcon(
        @DrawableRes icon: Int,
        @ColorInt tintColor: Int? = null,
        onIconClick: (() -> Unit)? = null,
    ) {
        binding.apply {
            // Replaces the right icon and reserves 28dp of right padding for it, keeping the other
            // three sides as they are.
            secondImageView.setImageDrawable(context.getDrawableCompat(icon))
            layoutColorPicker.setPadding(
                layoutColorPicker.paddingLeft,
                layoutColorPicker.paddingTop,
                28.dpToPx(),
                layoutColorPicker.paddingBottom,
            )
            secondImageView.isVisible = true

            // A null tint keeps whatever tint the current state last applied.
            tintColor?.let { color ->
                secondImageView.imageTintList = ColorStateList.valueOf(color)
            }

            // Overwrites the close listener set by bind or bindWithColor; a later bind call
            // overwrites this one in turn.
            secondImageView.setOnClickListener {
                onIconClick?.invoke()
            }

        }

    }

    /**
     * The setter runs on every assignment, even of the current value, so assigning it again
     * restyles the chip after chipType changes.
     */
    var chipState: ButtonState = ButtonState.Enabled
        set(value) {
            field = value
            when (value) {
                is ButtonState.Enabled -> setNormalState()
                is ButtonState.Disabled -> setDefaultState(value.isClickable, value.isSelected)
                is ButtonState.Activated -> setErrorState()
                is ButtonState.ActivatedNotClickable -> setDisabledState()
            }
        }

    /**
     * Only setNormalState reads this; the other state routines ignore it.
     */
    private var chipType: StrokeStyle = StrokeStyle.Stroke

    /**
     * True only when the stored state equals Activated. A parse failure in bindWithColor restyles
     * the view without changing this value.
     */
    fun isError() = chipState == ButtonState.Activated

    /**
     * Привязка данных.
     * Данный метод задает чип, используя кастомные параметры.
     *
     * @param text текст на чипе.
     * @param grayText текст внутри чипа, который выглядит серым (для главной).
     * @param chipState состояние чипа.
     * @param chipSize размер чипа.
     * @param chipType тип чипа.
     * @param chipIcon иконка в левом отделе чипа.
     * @param chipIconVisible состояние видимости иконки в левом отделе чипа.
     * @param closeIconVisible состояние видимости иконки в правом отеделе чипа.
     * @param onCloseClickListener лямбда, выполняемая при нажатии на иконку в правом отделе чипа.
     * @param onChipClickListener лямбда, выполняемая при нажатии на чип.
     */
    @SuppressLint("SetTextI18n")
    fun bind(
        text: String?,
        grayText: String? = null,
        chipState: ButtonState = ButtonState.Enabled,
        chipSize: ChipSize = ChipSize.NORMAL,
        chipType: StrokeStyle = StrokeStyle.Stroke,
        chipIconVisible: Boolean = false,
        @DrawableRes chipIcon: Int? = null,
        closeIconVisible: Boolean = false,
        onCloseClickListener: () -> Unit = {},
        onChipClickListener: () -> Unit = {}
    ) {
        // A blank chip hides the whole root and returns before any state or listener is touched,
        // so the previous listeners stay attached.
        if (text.isNullOrBlank()) {
            binding.root.isVisible = false
            return
        }


        binding.root.isVisible = true
        binding.apply {
            // The swatch is used only by bindWithColor, so a plain chip hides it.
            colorPicker.isVisible = false
            this@ChipView.chipType = chipType
            // Only the main text is trimmed; grayText is shown as given.
            firstTextView.text = text.trim()

            secondTextView.run {
                setText(grayText)
                isVisible = !grayText.isNullOrBlank()
            }

            secondImageView.isVisible = closeIconVisible
            firstImageView.isVisible = chipIconVisible

            // Left padding is 36dp with the left icon or 12dp without it; right padding is 28dp
            // with the close icon or 12dp without it. Example: NORMAL with an icon and no close
            // icon gives 36, 6.5, 12 and 6.5 dp and a 32dp minimum height. SMALL changes only the
            // vertical padding to 2.5dp and the height to 24dp.
            when (chipSize) {
                ChipSize.NORMAL -> {
                    layoutContainer.minimumHeight = 32.dpToPx()
                    layoutColorPicker.setPadding(
                        if (chipIconVisible) 36.dpToPx() else 12.dpToPx(),
                        6.5.doubleDpToPx(),
                        if (closeIconVisible) 28.dpToPx() else 12.dpToPx(),
                        6.5.doubleDpToPx()
                    )
                }
                ChipSize.SMALL -> {
                    layoutContainer.minimumHeight = 24.dpToPx()
                    layoutColorPicker.setPadding(
                        if (chipIconVisible) 36.dpToPx() else 12.dpToPx(),
                        2.5.doubleDpToPx(),
                        if (closeIconVisible) 28.dpToPx() else 12.dpToPx(),
                        2.5.doubleDpToPx()
                    )
                }
            }

            // A null chipIcon keeps the previous drawable in the left icon.
            chipIcon?.let { icon ->
                binding.firstImageView.setImageDrawable(context.getDrawableCompat(icon))
            }

            // Assigned after chipType so that setNormalState sees the new style.
            this@ChipView.chipState = chipState

            layoutColorPicker.setOnClickListener {
                onChipClickListener()
            }
            secondImageView.setOnClickListener {
                onCloseClickListener()
            }
        }


    }

    fun bindWithColor(
        text: String?,
        color: String,
        newItemSize: Int = 24,
        newItemColorCircleRadius: Int = 10,
        chipState: ButtonState = ButtonState.Enabled,
        chipType: StrokeStyle = StrokeStyle.Stroke,
        closeIconVisible: Boolean = false,
        disableOnParseError: Boolean = true,
        onCloseClickListener: () -> Unit = {},
        onChipClickListener: () -> Unit = {}
    ) {
        if (text.isNullOrBlank()) {
            binding.root.isVisible = false
            return
        }

        binding.root.isVisible = true
        binding.apply {
            this@ChipView.chipType = chipType
            // Unlike bind, the text is not trimmed and the gray text view is left untouched.
            firstTextView.text = text

            secondImageView.isVisible = closeIconVisible

            colorPicker.apply {
                isVisible = true
                setIsNewDesign(true)
                setItemSize(newItemSize, newItemColorCircleRadius)
            }

            // Applied before parsing, so a parse failure below overrides this styling.
            this@ChipView.chipState = chipState

            // Color.parseColor accepts forms such as #RRGGBB or a named color and throws on
            // anything else. disableOnParseError then chooses between a white swatch on a grayed,
            // non-clickable chip and simply hiding the swatch.
            try {
                binding.colorPicker.setItemColor(Color.parseColor(color))
            } catch (e: Exception) {
                if (disableOnParseError) {
                    binding.colorPicker.setItemColor(Color.WHITE)
                    setDefaultState(false, false)

                } else {
                    binding.colorPicker.isVisible = false
                }
            }

            // Always uses the NORMAL height with 36dp left padding, which leaves room for the
            // swatch on the left.
            layoutContainer.minimumHeight = 32.dpToPx()
            layoutColorPicker.setPadding(
                36.dpToPx(),
                6.5.doubleDpToPx(),
                (if (closeIconVisible) 28.dpToPx() else 12.dpToPx()),
                6.5.doubleDpToPx()
            )

            layoutColorPicker.setOnClickListener {
                onChipClickListener()
            }
            secondImageView.setOnClickListener {
                onCloseClickListener()
            }
        }


    }


    /**
     * These helpers forward the flag to the color picker; the state routines call them so the
     * swatch's blocked state follows the chip's state.
     */
    private fun blockItem() {
        binding.colorPicker.setItemBlocked(true)
    }

    private fun unblockItem() {
        binding.colorPicker.setItemBlocked(false)
    }

    /**
     * Установить максимальную ширину первой метки.
     */
    fun setMaxWidth(value: Int) {
        // Limits the main label only; the gray text and icons are not constrained.
        binding.firstTextView.maxWidth = value
    }

    companion object

}
