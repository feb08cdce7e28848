package app.spay

/** Effect: the screen shows the loading stage with this text (EffectHandler: LoadingState). */
data class ResultChannel(val loadingStatus: ScreenFactory) : AbstractStub()
