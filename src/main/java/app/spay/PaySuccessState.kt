package app.spay

/** The payment went through (the order was paid, or its one-time code was confirmed). */
object PaySuccessState : PayResult()
