package ru.cynetro.vseinstrumenti.ui.catalog

/**
 * Object (think static class in Java) permitting us to construct a "do nothing" lambda.
 */
internal object NoOpAction : () -> Unit {
    /**
     * Left empty so it can be passed wherever a no-argument callback is required.
     */
    override fun invoke() {}
}
