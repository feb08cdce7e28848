package app.spay

/** Effect: run the given action. */
class PerformAction(val action: () -> Unit) : AbstractStub()
