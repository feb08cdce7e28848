/*
 * Presents a bottom sheet for picking a delivery date and, optionally, one of that date's time
 * intervals, each on a NumberPicker wheel that shows labels. create packs the dates, the interval
 * flag and the preselected ids into arguments and attaches the callback. onCreateView reads them
 * back and builds the wheels. Moving the date wheel refills the interval wheel. OK passes the
 * chosen date and interval to the callback and then dismisses, and the callback is cleared on
 * dismiss.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.NumberPicker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.TimePickerDialogBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.DeliveryDate
import ru.cynetro.vseinstrumenti.data.model.Interval

@AndroidEntryPoint
class PickDatesBottomSheetDialog : Hilt_PickDatesBottomSheetDialog() {

    /**
     * Filled from arguments in onCreateView just before setupLayout reads it. The date wheel's
     * value is an index into this list.
     */
    private lateinit var dates: ArrayList<DeliveryDate>
    private var selectedDateId: String? = null
    private var selectedIntervalId: String? = null
    /**
     * When false, the interval wheel is hidden and confirming passes a null interval.
     */
    private var withIntervals = false

    var onDateSelectedListener: ((deliveryDate: DeliveryDate, interval: Interval?) -> Unit)? = null

    private var viewBinding: TimePickerDialogBinding? = null
    /**
     * Throws if read before onCreateView has inflated the binding.
     */
    private val binding: TimePickerDialogBinding get() = requireNotNull(viewBinding)

    /**
     * Fills the interval wheel with this date's labels, or hides it while keeping its space when
     * the date has none. value must lie within the date's intervals.
     */
    private fun populateNumberPickerTime(view: NumberPicker, deliveryDate: DeliveryDate, value: Int = 0) {
        if (deliveryDate.intervals.isNotEmpty()) {
            val intervals = deliveryDate.intervals
            view.minValue = 0
            // maxValue drops to 0 before new labels are set because NumberPicker rejects
            // displayedValues shorter than its range. Moving from a date with 4 intervals to one
            // with 2 would otherwise throw.
            view.maxValue = 0
            view.displayedValues = intervals.map { it.label }.toTypedArray()
            view.maxValue = intervals.size - 1
            view.value = value
            view.wrapSelectorWheel = false
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.INVISIBLE
        }
    }

    private fun setupLayout() = with(binding) {
        // Falls back to the first date when the preselected id is null or not found. An empty list
        // makes first() throw.
        val deliveryDate: DeliveryDate = (dates.firstOrNull { it.id == selectedDateId } ?: dates.first())
        numberPickerHour.apply {
            minValue = 0
            maxValue = dates.size - 1
            displayedValues = dates.map { it.label }.toTypedArray()
            setOnValueChangedListener { _, _, i -> onHoursChanged(i) }
            value = dates.indexOf(deliveryDate)
            wrapSelectorWheel = false
        }

        if (withIntervals) {
            val intervals = deliveryDate.intervals
            val interval = intervals.firstOrNull { it.id == selectedIntervalId }
            // Position of the preselected interval, or 0 when it is absent. For example, the third
            // interval's id gives 2 and an unknown id gives 0.
            val value = interval?.let { intervals.indexOf(it) }?.takeIf { it != -1 } ?: 0
            populateNumberPickerTime(numberPickerMinute, deliveryDate, value)
            title.text = getString(R.string.pick_delivery_interval)
        } else {
            numberPickerMinute.visibility = View.GONE
            title.text = getString(R.string.pick_delivery_date)
        }

        buttonOk.setOnClickListener { onConfirmClicked() }
        buttonCancel.setOnClickListener { dismiss() }
    }

    /**
     * index is the new date wheel value. The interval wheel restarts at that date's first
     * interval.
     */
    private fun onHoursChanged(index: Int) {
        if (withIntervals) {
            populateNumberPickerTime(binding.numberPickerMinute, dates[index])
        }
    }

    private fun onConfirmClicked() = with(binding) {
        // Valid as an index because the date wheel's range is 0 to dates.size - 1.
        val deliveryDate = dates[numberPickerHour.value]
        // The interval is null when intervals are off or the date has none. Otherwise
        // numberPickerMinute.value indexes this date's intervals, kept in step by onHoursChanged.
        val interval = takeIf { withIntervals && deliveryDate.intervals.isNotEmpty() }?.let { deliveryDate.intervals[numberPickerMinute.value] }
        onDateSelectedListener?.invoke(deliveryDate, interval)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = TimePickerDialogBinding.inflate(inflater, container, false)
        val view = binding.root
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With this off, only OK and Cancel close the sheet; back presses and outside taps do not.
        isCancelable = false

        arguments?.let { args ->
            dates = args.getParcelableArrayList(EXTRA_DATES) ?: arrayListOf()
            withIntervals = args.getBoolean(EXTRA_WITH_INTERVALS)
            selectedDateId = args.getString(EXTRA_SELECTED_DATE_ID)
            selectedIntervalId = args.getString(EXTRA_SELECTED_INTERVAL_ID)
        }
        setupLayout()
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cleared so the dialog stops holding the caller's callback after it closes.
        onDateSelectedListener = null
        super.onDismiss(dialog)
    }

    companion object {
        const val EXTRA_DATES = "ru.cynetro.vseinstrumenti.extras.EXTRA_DATES"
        const val EXTRA_SELECTED_DATE_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_SELECTED_DATE_ID"
        const val EXTRA_SELECTED_INTERVAL_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_SELECTED_INTERVAL_ID"
        const val EXTRA_WITH_INTERVALS = "ru.cynetro.vseinstrumenti.extras.EXTRA_WITH_INTERVALS"

        /**
         * Values go into the arguments bundle so they survive fragment recreation. The callback
         * cannot be bundled and is set as a field, so a recreated dialog has no listener.
         */
        fun create(
            deliveryDates: ArrayList<DeliveryDate>,
            withIntervals: Boolean = false,
            selectedDateId: String? = null,
            selectedIntervalId: String? = null,
            onDateSelectedListener: ((deliveryDate: DeliveryDate, interval: Interval?) -> Unit) = { _, _ -> }
        ): BottomSheetDialogFragment {
            return PickDatesBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(EXTRA_DATES, deliveryDates)
                    putBoolean(EXTRA_WITH_INTERVALS, withIntervals)
                    putString(EXTRA_SELECTED_DATE_ID, selectedDateId)
                    putString(EXTRA_SELECTED_INTERVAL_ID, selectedIntervalId)
                }
                this.onDateSelectedListener = onDateSelectedListener
            }
        }
    }

}
