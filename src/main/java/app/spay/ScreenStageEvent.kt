package app.spay

/** Effect: show the screen stage with a loading flag and the given opacity. */
data class ScreenStageEvent(val isLoading: Boolean, val opacity: Float) : AbstractStub()
