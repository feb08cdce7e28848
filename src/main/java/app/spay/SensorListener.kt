package app.spay

/** The payment sheet's motion-sensor listener; `listener` holds the sheet it reports to (PaymentBottomSheetFragment.initSensors). */
internal class SensorListener {
    var listener: StateHolder? = null
}
