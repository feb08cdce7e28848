package app.spay

/** Stage: the screen, loading or not, at the given opacity. */
data class ScreenStage(val isLoading: Boolean, val opacity: Float) : Stage()
