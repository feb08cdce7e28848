/*
 * No-argument callback that cancels the view model's compare job.
 */
package ru.cynetro.vseinstrumenti.ui.compare

internal class ComparisonRetryAction(private val fragment: ComparisonFragment) : () -> Unit {
    override operator fun invoke() = fragment.vm.cancelCompareJob()
}
