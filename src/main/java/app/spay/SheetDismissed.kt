package app.spay

/** Why the payment sheet's view model lets go of its work: the sheet was dismissed. */
object SheetDismissed : AbstractStub()
