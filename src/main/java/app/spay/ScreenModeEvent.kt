package app.spay

/** Effect: switch the order screen to a mode; result drops the selected card in the BNPL flow. */
data class ScreenModeEvent(val screenMode: ScreenActions, val result: Boolean) : AbstractStub()
