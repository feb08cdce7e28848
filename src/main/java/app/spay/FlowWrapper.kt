package app.spay

/** The state of a payment screen: its current stage, and whether that stage is an error. */
data class FlowWrapper(@JvmField val stage: Stage, val hasErrorStage: Boolean = false)
