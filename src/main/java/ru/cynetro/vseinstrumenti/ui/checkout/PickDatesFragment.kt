/*
 * Shows a non-cancelable dialog where the user picks a delivery date and, when intervals are
 * requested, a time interval within that date, then hands the pair to the activity-scoped
 * CheckoutViewModel. newInstance packs the date list and the interval flag into arguments.
 * onCreateView unpacks them, reads the current date and interval ids from the view model, and only
 * then calls setupLayout. setupLayout fills both NumberPickers, preselects the stored choice and
 * wires the buttons. The pickers hold indexes into dates and its intervals, which the confirm
 * handler maps back to objects.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.NumberPicker
import androidx.lifecycle.ViewModelProviders
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.databinding.DialogPickDatesDeliveryBinding
import ru.cynetro.vseinstrumenti.data.model.DeliveryDate
import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment

class PickDatesFragment : BaseDialogFragment() {

    /**
     * When false, the time picker is hidden and confirm always sends a null interval.
     */
    private var withIntervals: Boolean = false
    private lateinit var dates: ArrayList<DeliveryDate>

    private var selectedDateId: String? = null
    private var selectedIntervalId: String? = null

    /**
     * Activity-scoped, so it is the same instance other users of that activity get. Null without
     * an activity. The host activity has made it with its own factory in onCreate, so none is
     * needed here.
     */
    val checkoutViewModel: CheckoutViewModel? by lazy {
        activity?.let { activity ->
            ViewModelProviders.of(activity).get(CheckoutViewModel::class.java)
        }
    }

    private val binding: DialogPickDatesDeliveryBinding
        get() = viewBinding as DialogPickDatesDeliveryBinding

    /**
     * Fills the time picker with the labels of the date's intervals and selects index value. A
     * date without intervals leaves the picker invisible, so it still takes its space.
     */
    private fun populateNumberPickerTime(view: NumberPicker, deliveryDate: DeliveryDate, value: Int = 0) {
        if (deliveryDate.intervals.isNotEmpty()) {
            val times = deliveryDate.intervals
            with(view) {
                // The range is collapsed to one item first because NumberPicker rejects displayed
                // values shorter than its current range, for example when going from 5 intervals
                // to 3.
                minValue = 0
                maxValue = 0
                displayedValues = times.map { it.label }.toTypedArray()
                maxValue = times.size - 1
                this.value = value
                wrapSelectorWheel = false
                visibility = View.VISIBLE
            }
        } else {
            view.visibility = View.INVISIBLE
        }
    }

    private fun setupLayout() {
        // Falls back to the first date when no stored id matches.
        var date = dates.firstOrNull { it.id == selectedDateId } ?: dates.first()

        with(binding.numberPickerDate) {
            minValue = 0
            maxValue = dates.size - 1
            displayedValues = dates.map { it.label }.toTypedArray()
            // Changing the date repopulates the intervals with the default index 0, so an earlier
            // interval choice is not carried over.
            setOnValueChangedListener { _, _, newVal ->
                if (withIntervals) {
                    populateNumberPickerTime(binding.numberPickerTime, dates[newVal])
                }
            }
            // Setting value in code does not fire the listener above, so the time picker is filled
            // explicitly below.
            value = dates.indexOf(date)
            wrapSelectorWheel = false
        }

        if (withIntervals) {
            val intervals = date.intervals
            val time = intervals.firstOrNull { it.id == selectedIntervalId }
            // An unmatched or absent interval id selects index 0. An id matching the third
            // interval selects 2.
            populateNumberPickerTime(binding.numberPickerTime, date, time?.let { intervals.indexOf(time) } ?: 0)
            binding.title.text = getString(R.string.alert_dates_pickup_title)
        } else {
            binding.numberPickerTime.visibility = View.GONE
            binding.title.text = getString(R.string.dates_pickup_title)
        }

        binding.confirmButton.setOnClickListener {
            val selectedDate = dates[binding.numberPickerDate.value]
            // Null when intervals are off or the chosen date has none.
            val selectedTime = if (withIntervals && selectedDate.intervals.isNotEmpty()) {
                selectedDate.intervals[binding.numberPickerTime.value]
            } else null
            checkoutViewModel?.selectDeliveryDateAndInterval(Pair(selectedDate, selectedTime), true)
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewBinding = DialogPickDatesDeliveryBinding.inflate(inflater, container, false)
        val view = binding.root

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog closes only through the two buttons.
        isCancelable = false

        arguments?.let {
            dates = it.getParcelableArrayList(EXTRA_DATES) ?: arrayListOf()
            withIntervals = it.getBoolean(EXTRA_WITH_INTERVALS)
        }

        // Preselects whatever the view model already holds, so reopening the dialog shows the
        // previous choice.
        selectedDateId = checkoutViewModel?.deliveryDateLiveData?.value?.id
        selectedIntervalId = checkoutViewModel?.deliveryIntervalLiveData?.value?.id

        // Must follow the reads above, since setupLayout uses dates and both selected ids.
        setupLayout()
        return view
    }

    companion object {
        const val EXTRA_DATES = "ru.cynetro.vseinstrumenti.extras.EXTRA_DATES"
        const val EXTRA_WITH_INTERVALS = "ru.cynetro.vseinstrumenti.extras.EXTRA_WITH_INTERVALS"

        fun newInstance(dates: ArrayList<DeliveryDate>, withTimes : Boolean): BaseDialogFragment {
            val fragment = PickDatesFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(EXTRA_DATES, dates)
            bundle.putBoolean(EXTRA_WITH_INTERVALS, withTimes)
            fragment.arguments = bundle
            return fragment
        }
    }

}
