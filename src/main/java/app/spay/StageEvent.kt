package app.spay

/** Effect: apply an error stage (other stages are ignored by EffectHandler). */
data class StageEvent(val stage: Stage) : AbstractStub()
