/*
 * A row with a label and a checkbox that does not toggle itself on click. A click restores the box
 * to the stored state, swaps the box for a progress bar and asks the listener for the opposite
 * state. The owner answers later through setChecked or toggle, which store the new state and bring
 * the checkbox back. The title text and its start margin come from XML attributes, with dimension
 * resources as defaults.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import app.ui.binding.CheckableRowBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.setPressedOnTouch

class ProgressCheckboxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), Checkable {

    private var checked = false

    /**
     * This init block runs before the binding initializer below, because Kotlin runs initializers
     * in declaration order. That is why the inflated children exist when bind looks them up.
     */
    init {
        inflate(context, R.layout.checkable_row, this)
    }

    private val binding = CheckableRowBinding.bind(this)

    private val title: String?

    private val titleMarginStart: Int

    private val indicatorSize: Float

    private var checkRequestListener: ((isChecked: Boolean) -> Unit)? = null

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressCheckboxView, defStyleAttr, 0)

        title = attributes.getString(R.styleable.ProgressCheckboxView_title_text)

        titleMarginStart = attributes.getDimensionPixelSize(
            R.styleable.ProgressCheckboxView_title_margin_start,
            attributes.resources.getDimensionPixelSize(R.dimen.default_margin_normal)
        )

        indicatorSize = attributes.getDimension(
            R.styleable.ProgressCheckboxView_indicator_size,
            attributes.resources.getDimension(R.dimen.product_sorting_item_checker_size)
        )

        // The typed array must be recycled once it has been read, so every value is copied into a
        // field before this call.
        attributes.recycle()

        bindTitle()

        binding.checkBox.setOnClickListener {
            // Undoes the checkbox's own toggle. The visible state changes only when the owner
            // calls setChecked or toggle.
            binding.checkBox.isChecked = checked
            setLoadingState(true)
            checkRequestListener?.invoke(!checked)
            // Describes the stored state, which this click has not changed yet.
            contentDescription = if (checked) {
                binding.root.resources.getString(R.string.common_content_description_selected)
            } else {
                binding.root.resources.getString(R.string.common_content_description_unselected)
            }
        }
    }

    private fun updateCheckedState() {
        binding.checkBox.isChecked = checked
        setLoadingState(false)
    }

    private fun bindTitle() {
        with(binding.labelText) {
            text = title
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            (layoutParams as LinearLayout.LayoutParams).marginStart = titleMarginStart
        }

        binding.checkBox.setPressedOnTouch(rootView)

        // A null or empty title collapses the label with GONE, so it takes no space in the row.
        if (!title.isNullOrEmpty()) {
            binding.labelText.visibility = View.VISIBLE
        } else {
            binding.labelText.visibility = View.GONE
        }
    }

    override fun isChecked(): Boolean = checked

    /**
     * A call that matches the current state does nothing, so in that case the progress bar stays
     * shown.
     */
    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            updateCheckedState()
        }
    }

    /**
     * Unlike setChecked, this always flips the state and always hides the progress bar.
     */
    override fun toggle() {
        checked = !checked
        updateCheckedState()
    }

    /**
     * Exactly one of the checkbox and the progress bar is visible after each call.
     */
    fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.checkBox.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.checkBox.visibility = View.VISIBLE
        }
    }

    fun setOnCheckRequestListener(callback: (isChecked: Boolean) -> Unit) {
        checkRequestListener = callback
    }

}
