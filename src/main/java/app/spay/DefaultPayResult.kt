package app.spay

/** The payment's outcome is not known (time-outs or unknown answers, and no retry is left). */
object DefaultPayResult : PayResult()
